/*
 * Handles the copy and translate list for one moment. The first row copies text to the clipboard,
 * the second row toggles translation, and other positions do nothing.
 */
package app.ui.sns.game.listener;

import android.view.View;
import android.widget.AdapterView;

import app.ui.util.IntentUtils;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.im.core.dao.model.Moment;

/**
 * 动态点击，翻译，复制
 */
public class MomentItemClickListener implements AdapterView.OnItemClickListener {
    public final Moment moment;
    public final String shareText;
    public final BaseGameMonentFragment fragment;

    public MomentItemClickListener(BaseGameMonentFragment fragment, Moment moment, String shareText) {
        this.fragment = fragment;
        this.moment = moment;
        this.shareText = shareText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the share text given at construction when the moment's can-view flag is set.
        // Otherwise, it copies text built by getMomentShareText.
        if (position == 0) {
            if (moment.isCanViewFlag()) {
                IntentUtils.copyToClipboard(fragment.getContext(), shareText);
            } else {
                IntentUtils.copyToClipboard(fragment.getContext(), BaseGameMonentFragment.getMomentShareText(moment));
            }
        }
        // Translation toggles only for another user's moment: that is, when the account or its
        // user name is null, or the name differs from the author's.
        if (!(fragment.accountInfo != null && fragment.accountInfo.getUserName() != null && fragment.accountInfo.getUserName().equals(moment.getUserName()))&&position==1) {
            fragment.toggleTranslation(moment);
        }
    }
}
