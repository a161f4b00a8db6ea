/*
 * Dispatches taps in a moment's popup menu by the string key stored at the tapped position. Direct
 * actions call the binder's action listener, most of them after callShowLoading. Remove and block
 * first show a confirmation dialog. Its OK handler, DeleteConfirmListener or BlockConfirmListener,
 * reads binder and moment back from this object. Top and best send a set or cancel code chosen by
 * the flags given at construction. Add-to builds a custom type map from the collect id and tag and
 * shows it as a submenu.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.ui.dialog.DialogFactory;

import java.util.LinkedHashMap;
import java.util.List;

public class MomentMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final MomentViewBinder binder;
    /**
     * Must line up with the adapter rows, with one non-null String key per position.
     */
    public final List menuKeys;
    public final String collectTag;
    public final String collectId;
    public final Moment moment;
    public final boolean isTop;
    public final boolean isBest;

    public MomentMenuItemClickListener(MomentViewBinder binder, List menuKeys, Moment moment,
                                       boolean hideTopMenu, boolean hideBestMenu, String collectId, String collectTag) {
        this.binder = binder;
        this.menuKeys = menuKeys;
        this.moment = moment;
        // isTop receives hideTopMenu and isBest receives hideBestMenu; when true, the menu sends
        // the cancel code instead of the set code.
        this.isTop = hideTopMenu;
        this.isBest = hideBestMenu;
        this.collectId = collectId;
        this.collectTag = collectTag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null entry makes the equals calls below throw NullPointerException, and a non-String
        // entry throws ClassCastException here.
        String key = (String) menuKeys.get(position);
        // Without an action listener every key is ignored, including report and the two dialogs,
        // which do not call it directly.
        if (binder.actionListener == null) {
            return;
        }
        if (key.equals("MENU_KEY_DEL")) {  //删除
            binder.actionListener.removeMoment(moment);
        } else if (key.equals("MENU_KEY_TRANSLATE")) {  //翻译
            binder.actionListener.updateMomentTime(moment);
        } else if (key.equals("MENU_KEY_REPORT")) {   //举报
            binder.showReportDialog(moment);
        } else if (key.equals("MENU_KEY_REMOVE")) {
            // Nothing happens on this tap itself; the update waits for OK, and the dialog's
            // confirm listener receives this object so it acts on the same binder and moment.
            DialogFactory.createNoticeDialog(
                    MomentViewBinder.getContext(binder),
                    MomentViewBinder.getContext(binder).getString(R.string.gamepage_txt_manage_17),
                    R.string.btn_ok, R.string.btn_cancel, new DeleteConfirmListener(this),
                    null
            ).show();
        } else if (key.equals("MENU_KEY_TOP")) {   //置顶取消、
            MomentViewBinder.callShowLoading(binder);
            // With isTop true the code is 2, otherwise 1; for example, a listener built with
            // hideTopMenu false sends 1.
            if (isTop){
                binder.actionListener.updateMomentLikes(moment, 2);//取消
            }else {
                binder.actionListener.updateMomentLikes(moment, 1);//置顶
            }
        } else if (key.equals("MENU_KEY_COLLECT")){
            MomentViewBinder.callShowLoading(binder);
            if (binder.actionListener != null) {
                binder.actionListener.clearMoments();
            }
        } else if (key.equals("MENU_KEY_BEST")) {   //最佳
            MomentViewBinder.callShowLoading(binder);
            // Same pattern as top: 4 when isBest is true, 3 when false.
            if (this.isBest){
                binder.actionListener.updateMomentLikes(moment, 4);//取消最佳
            } else{
                binder.actionListener.updateMomentLikes(moment, 3);//设为最佳
            }
        } else if (key.equals("MENU_KEY_BLOCK")){  //block
            // Block follows the remove pattern: the dialog is shown now, and updateMomentStatus
            // runs only on OK through BlockConfirmListener.
            DialogFactory.createNoticeDialog(
                    MomentViewBinder.getContext(binder),
                    MomentViewBinder.getContext(binder).getString(R.string.sns_txt_block2),
                    R.string.btn_ok, R.string.btn_cancel, new BlockConfirmListener(this),
                    null
            ).show();
        }else if (key.equals("MENU_KEY_ADD_TO")){
            // The LinkedHashMap keeps the order in which entries were inserted, and the submenu is
            // shown only for a non-null, non-empty map; otherwise the tap does nothing and no
            // loading state is shown.
            LinkedHashMap<Long, String> map = binder.buildCustomTypeMap(this.collectId, this.collectTag);
            if (map != null && !map.isEmpty()) {
                binder.showCustomTypeMenu(moment, map,collectId);
            }
        }
    }
}
