/*
 * Handles taps on mic seat items in the war voice audience list. It first collapses the notice
 * text. It then acts on the tapped view: the seat itself (request to speak, change member type, or
 * open a ban dialog for the local user's own seat) or its forbid control. Most actions log an
 * event, and both branches first require a network connection.
 */
package war.channel.ui.listeners;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.adapter.WarMicAdapter;
import app.util.DeviceUtils;

public class WarMicActionListener implements WarMicAdapter.WarMicItemClickListener {

    public final WarVoiceActivity activity;

    public WarMicActionListener(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The tapped bean comes from the audience adapter by position; the self status is built on
        // every tap, though only the speak request reads it.
        ChatVideoStatusBean statusBean = (ChatVideoStatusBean) WarVoiceActivity.getAudienceAdapter(activity).getItems().get(position);
        ChatVideoStatusBean selfStatus = WarVoiceActivity.getPresenter(activity).buildSelfStatus();

        // The notice is collapsed before the switch, so it stays hidden even when the tap then
        // returns early for lack of network or hits neither handled view.
        WarVoiceActivity.getContentText(activity).setVisibility(View.GONE);
        WarVoiceActivity.getChatText(activity).setBackgroundResource(R.drawable.btn_war_voice_notice);
        switch (v.getId()) {
            case R.id.layout_war_mic_head:
                if (!DeviceUtils.isNetworkConnected(activity)) {
                    ToastUtil.showResShort(R.string.announcement_network_txt);
                    return;
                }

                // Seat type 1 requests speaking for the local user unless they are already
                // speaking. Type 2 sets member type 8. Any other type opens ban dialog mode 1, and
                // only when the seat is the local user's.
                if (statusBean.type == 1) {
                    if (WarVoiceActivity.getPresenter(activity).isSelfSpeaking()) {
                        return;
                    }

                    IGGAgent.getInstance().onEvent("01080117");
                    activity.showTipRes(R.string.groupchat_warchannel_txt_cncmic, true);
                    WarVoiceActivity.getPresenter(activity).requestSpeak(selfStatus.userName);
                } else if (statusBean.type == 2) {
                    IGGAgent.getInstance().onEvent("01080119");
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

                // An empty-named seat of type 1 sets member type 9 and returns; every other seat
                // opens ban dialog mode 2.
                if (TextUtils.isEmpty(statusBean.userName) && statusBean.type == 1) {
                    IGGAgent.getInstance().onEvent("01080120");
                    WarVoiceActivity.getPresenter(activity).updateMemberType(9);
                    return;
                }
                WarVoiceActivity.showBanDialogFor(activity, 2, statusBean, "");
                break;
        }
    }
}
