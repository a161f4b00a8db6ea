/*
 * Dispatches a tap in a moment's action menu by the key string stored at the tapped position, so
 * menuKeys must follow the order of the shown rows. Most keys act at once through the fragment or
 * its presenters. Remove and block first open a notice dialog, whose OK handler receives this
 * listener and reads its fragment and moment. Top and best pick one of two presenters from flags
 * captured at construction, then stamp the last action time.
 */
package app.ui.sns.game.listener;

import app.analytics2.IGGAgent;
import android.view.View;
import android.widget.AdapterView;

import app.ui.dialog.DialogFactory;
import app.moment.interact.MomentPresenter;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 菜单点击事件
 */
public class MomentMenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Raw list whose elements are cast to String. A non-String element, or a position past its
     * end, throws.
     */
    public final List menuKeys;
    public final Moment moment;
    public final BaseGameMonentFragment fragment;
    public final boolean isTopped;
    public final boolean isBest;

    public MomentMenuItemClickListener(BaseGameMonentFragment fragment, List menuKeys, Moment moment, boolean isTopped, boolean isBest) {
        this.fragment = fragment;
        this.menuKeys = menuKeys;
        this.moment = moment;
        this.isTopped = isTopped;
        this.isBest = isBest;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keys that match no branch are ignored.
        String key = (String) menuKeys.get(position);
        if (key.equals("MENU_KEY_DEL")) {// 删除
            fragment.confirmDelete(moment);
        } else if (key.equals("MENU_KEY_TRANSLATE")) { // 翻译
            // The analytics event is logged before the toggle, and only when translation is
            // currently hidden and the fragment flag is 8.
            if (!moment.isTranslationShow() && fragment.getFlag() == 8) {
                IGGAgent.getInstance().onEvent("01060404");
            }
            fragment.toggleTranslation(moment);
        } else if (key.equals("MENU_KEY_REPORT")) {
            BaseGameMonentFragment.reportMoment(fragment, moment);
        } else if (key.equals("MENU_KEY_REMOVE")) {
            // Only the OK button gets a handler; null is passed for the other button.
            DialogFactory.createNoticeDialog(fragment.getContext(),
                    fragment.getContext().getString(R.string.gamepage_txt_manage_17),
                    R.string.btn_ok,
                    R.string.btn_cancel,
                    new ConfirmRemoveMomentClickListener(this), null).show();
        } else if (key.equals("MENU_KEY_TOP")) {
            BaseGameMonentFragment.resetMenuState(fragment);
            // A topped moment goes to the top presenter with 2; otherwise the untop presenter gets
            // 1. The best branch below follows the same pattern with 4 and 3.
            if (isTopped) {
                ((MomentPresenter) BaseGameMonentFragment.getTopPresenter(fragment)).loadComments(moment, 2);
            } else {
                ((MomentPresenter) BaseGameMonentFragment.getUntopPresenter(fragment)).loadComments(moment, 1);
            }
            BaseGameMonentFragment.setLastActionTime(fragment, System.currentTimeMillis());
        } else if (key.equals("MENU_KEY_BEST")) {
            BaseGameMonentFragment.resetMenuState(fragment);
            if (isBest) {
                ((MomentPresenter) BaseGameMonentFragment.getBestPresenter(fragment)).loadComments(moment, 4);
            } else {
                ((MomentPresenter) BaseGameMonentFragment.getUnbestPresenter(fragment)).loadComments(moment, 3);
            }
            BaseGameMonentFragment.setLastActionTime(fragment, System.currentTimeMillis());
        } else if (key.equals("MENU_KEY_BLOCK")) {
            DialogFactory.createNoticeDialog(fragment.getContext(),
                    fragment.getContext().getString(R.string.sns_txt_block2),
                    R.string.btn_ok, R.string.btn_cancel,
                    new ConfirmBlockUserClickListener(this), null).show();
        } else if (key.equals("MENU_KEY_ADD_TO")) {
            LinkedHashMap<Long, String> collections = fragment.buildTagMap(moment);
            // Nothing is bound when buildTagMap returns null or an empty map.
            if (collections != null && !collections.isEmpty()) {
                fragment.bindTags(moment, collections);
            }
        }
    }
}
