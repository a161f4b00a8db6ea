/*
 * Item click handler for the war voice audience list. It has the same seat and forbid branches as
 * the mic action handler, but it logs no events and does not collapse the notice text. Each branch
 * first requires a network connection.
 */
package war.channel.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DeviceUtils;

public class WarMicClickListener implements BaseListAdapter.ItemClickListener {

    public final WarVoiceActivity activity;

    public WarMicClickListener(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        ChatVideoStatusBean statusBean = (ChatVideoStatusBean) WarVoiceActivity.getAudienceAdapter(activity).getItems().get(position);
        ChatVideoStatusBean selfStatus = WarVoiceActivity.getPresenter(activity).buildSelfStatus();
        WarVoiceActivity.getAudienceAdapter(activity).getItems().size();

        switch (v.getId()) {
            case R.id.layout_war_mic_head:
                // When offline, a network tip is shown and no presenter call is made.
                if (!DeviceUtils.isNetworkConnected(activity)) {
                    ToastUtil.showResShort(R.string.announcement_network_txt);
                    return;
                }

                // Type 1 asks to speak for the local user unless they are already speaking, and
                // type 2 sets member type 8. Any other type opens ban dialog mode 1, and only for
                // the local user's own seat.
                if (statusBean.type == 1) {
                    if (WarVoiceActivity.getPresenter(activity).isSelfSpeaking()) {
                        return;
                    }
                    WarVoiceActivity.getPresenter(activity).requestSpeak(selfStatus.userName);
                } else if (statusBean.type == 2) {
                    WarVoiceActivity.getPresenter(activity).updateMemberType(8);
                } else {
                    if (WarVoiceActivity.getPresenter(activity).isSelf(statusBean)) {
                        WarVoiceActivity.showBanDialogFor(activity, 1, statusBean, "");
                    }
                }
                break;

            case R.id.txt_war_mic_forbidden:
                if (!DeviceUtils.isNetworkConnected(activity)) {
                    ToastUtil.showResShort(R.string.announcement_network_txt);
                    return;
                }

                // An empty-named type 1 seat sets member type 9; any other seat opens ban dialog
                // mode 4, not the mode 2 the mic action handler uses.
                if (TextUtils.isEmpty(statusBean.userName) && statusBean.type == 1) {
                    WarVoiceActivity.getPresenter(activity).updateMemberType(9);
                } else {
                    WarVoiceActivity.showBanDialogFor(activity, 4, statusBean, "");
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses are consumed with no action.
        return true;
    }
}
