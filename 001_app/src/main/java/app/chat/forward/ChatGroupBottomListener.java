/*
 * Answers the group chat's bottom input panel. Opening media needs loaded group info, extra items
 * and the input lock always return true, and a missing user turns on the loading indicator and
 * fetches group info. Showing the panel scrolls the list to its end and, at most once every five
 * minutes by a timestamp kept in MingleConfig, asks the presenter for the war-channel join count.
 * The fragment field is package-visible so ChatGroupScrollRunnable can reach it.
 */
package app.chat.forward;

import android.text.InputFilter;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.pelvobex.R;

import app.game.storage.MingleConfig;
import app.parse.util.ToastUtil;
import com.syvitia.util2.LogUtils;

public class ChatGroupBottomListener implements ChatBottomFragment.InputListener {

    final ChatGroupFragment chatGroupFragment;

    public ChatGroupBottomListener(ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public void onUserMissing() {
        chatGroupFragment.showLoading(true);
        chatGroupFragment.getPresenter().fetchGroupInfo(chatGroupFragment.getParamBean().chatFriendName);
    }

    @Override
    public void onInputDismissed() {
        chatGroupFragment.bottomFragment.hideKeyboardPanel();
        chatGroupFragment.getPresenter().handleInputDismissed(chatGroupFragment.getParamBean().chatFriendName);
    }

    @Override
    public boolean canOpenMedia() {
        // Without group info a short toast is shown and opening is refused.
        if(ChatGroupFragment.getGroupInfo(chatGroupFragment) == null){
            ToastUtil.showResShort(R.string.chat_msg_stranger_fail_voice);
            return false;
        }else{
            return true;
        }
    }

    @Override
    public InputFilter[] getInputFilters() {
        return new InputFilter[0];
    }

    @Override
    public boolean onAdditionalItem(int type) {
        return true;
    }

    @Override
    public boolean isInputLocked() {
        return true;
    }

    @Override
    public void onGroupRestricted() {
    }

    @Override
    public void onPanelShown() {
        chatGroupFragment.recyclerView.postDelayed(new ChatGroupScrollRunnable(this), 30);
        // Returns when the group has no war channel or the stored time is 300000 ms old or less;
        // for example a stamp 200 seconds old blocks, while one 301 seconds old lets the request
        // through.
        if (!chatGroupFragment.getPresenter().hasWarChannel(chatGroupFragment.getParamBean().chatFriendName) || !((System.currentTimeMillis() - MingleConfig.getInstance().getWarVoiceChatNum()) > 1000 * 60 * 5)) {
            return;
        }
        LogUtils.debug("ChatGroupFragment", "getJoinWarChannelCount");
        // The timestamp is stored before the request is made, so a request that fails still waits
        // another five minutes.
        MingleConfig.getInstance().setWarVoiceChatNum(System.currentTimeMillis());//五分钟才上报一次
        chatGroupFragment.getPresenter().getJoinWarChannelCount(chatGroupFragment.getParamBean().chatFriendName);
    }
}
