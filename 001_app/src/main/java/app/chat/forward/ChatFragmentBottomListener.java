/*
 * Supplies the one-to-one chat's bottom input panel with its gating answers, reading state from
 * the ChatFragment it is built with. onAdditionalItem blocks a fixed set of item indices unless
 * either side is a special account or the peer is a friend, and shows a dialog when it blocks.
 * isInputLocked reports locked when there is no online info or the fragment's receive-restriction
 * check holds. onPanelShown scrolls the message list to its end, and several callbacks are empty.
 */
package app.chat.forward;

import android.text.InputFilter;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.pelvobex.R;

import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;

public class ChatFragmentBottomListener implements ChatBottomFragment.InputListener {
    private final ChatFragment chatFragment;

    public ChatFragmentBottomListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onGroupRestricted() {
    }

    @Override
    public void onInputDismissed() {

    }

    @Override
    public boolean canOpenMedia() {
        return true;
    }

    /**
     * 非好友時限制部分功能
     *
     * @param itemIndex 菜單ID
     * @return false不觸發打開功能
     */
    @Override
    public boolean onAdditionalItem(int itemIndex) {
        // A null status host activity refuses every index, even those the default branch would
        // allow.
        if (ChatFragment.getStatusHostActivity(chatFragment) == null) {
            return false;
        }
        // Items 0, 2, 3, 4, 12 and 15 share the friend check and any other index passes straight
        // through; for example index 7 returns true for a stranger, while index 3 for a stranger
        // shows the dialog and returns false.
        switch (itemIndex) {
            case 0:
            case 2:
            case 12:
            case 15:
            case 4:
            case 3:
                if (isSpecialAccount(chatFragment.getParamBean().chatFriendName)
                        || isSpecialAccount(CoreProvider.getInstance().getCurrentUser().getUserName())
                        || chatFragment.getPresenter().isFriend(chatFragment.getParamBean().chatFriendName)){
                    return true;
                }else{
                    DialogFactory.createMessageResSingleButtonDialog(ChatFragment.getListHostActivity(chatFragment),
                            R.string.chat_msg_stranger_fail_photo, R.string.login_txt_account_locked_i_know, null).show();
                    return false;
                }
            default:
                return true;
        }
    }

    @Override
    public InputFilter[] getInputFilters() {
        return new InputFilter[0];
    }

    @Override
    public boolean isInputLocked() {
        // The null test short-circuits, so the two field reads only run after a non-null first
        // lookup.
        return ChatFragment.getOnlineInfo(chatFragment) == null || ChatFragment.checkReceiveRestrictionFor(chatFragment, ChatFragment.getOnlineInfo(chatFragment).iFuncSwitch, ChatFragment.getOnlineInfo(chatFragment).iContactRelation);
    }

    @Override
    public void onUserMissing() {
    }

    @Override
    public void onPanelShown() {
        // The scroll is posted with a 30 ms delay rather than run at once, and scrolling by the
        // whole vertical range is at least the remaining distance, so the list lands at its
        // bottom.
        chatFragment.recyclerView.postDelayed(() -> {
            chatFragment.recyclerView.scrollBy(0, chatFragment.recyclerView.computeVerticalScrollRange());
        }, 30);
    }

    //判斷是否为特殊账号
    public final boolean isSpecialAccount(String nameId) {

        // The four ContactHelper checks are or-ed, so the first match makes the account special
        // and skips the rest.
        boolean isSpecial = ContactHelper.isAtNotice(nameId)
                || ContactHelper.isOfflineName(nameId)
                || ContactHelper.isServiceName(nameId)
                || ContactHelper.isPublicName(nameId);

        return isSpecial;
    }
}
