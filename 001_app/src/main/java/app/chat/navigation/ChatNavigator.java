/*
 * Manages the chat screen's fragments. It picks which of three fragment kinds serves a
 * conversation name, swaps that fragment into the chat frame, shows or hides the input bar
 * fragment, and overlays a full-screen photo browser. openChat or openChatFragment records the
 * current name in userName, which handleBackPressed later uses to find the live chat fragment by
 * tag. The isFromOutside flag, copied from the launch parameters, makes back and exit finish every
 * activity in the stack, and it is cleared once used. Every fragment transaction is committed with
 * commitAllowingStateLoss, so it still runs after the activity has saved its state.
 */
package app.chat.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import app.chat.room.ChatRoomUtils;
import app.ui.util.ActivityStack;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;
import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

public class ChatNavigator {

    /**
     * The three tags getFragmentTag can return; restartChatFragments and dispatchActivityResult
     * walk them to reach whichever chat fragment is visible.
     */
    public static final String[] TAGS = {"chat_tag", "chat_group_tag", "chat_room_tag"};

    /**
     * Name of the conversation opened last. openChat and openChatFragment set it, and
     * handleBackPressed reads it back to find the current fragment.
     */
    public String userName;
    /**
     * Copied from the launch parameters; while it is true, back and exit tear down the whole
     * activity stack.
     */
    public boolean isFromOutside;

    /**
     * The order of checks matters. An admin channel is tested first, so a name that also counts as
     * a big room still maps to the group tag. Names that match none of the three checks get the
     * one-to-one tag.
     */
    public String getFragmentTag(String userName) {
        if (ChatRoomUtils.isAdminChannel(userName)) {
            return "chat_group_tag";
        } else if (ChatRoomUtils.isBigRoom(userName)) {
            return "chat_room_tag";
        } else if (ChatRoomUtils.isRoomId(userName)) {
            return "chat_group_tag";
        } else {
            return "chat_tag";
        }
    }

    /**
     * Ignores a null parameter object or an empty name. Otherwise it stores the name and the
     * outside flag, then opens the fragment without animation.
     */
    public void openChat(FragmentActivity activity, ParamBean param) {
        if (param == null || TextUtils.isEmpty(param.chatFriendName))
            return;

        setUserName(param.chatFriendName);
        setFromOutside(param.isFromOutside);
        openChatFragment(activity, param, false);
    }

    /**
     * Tries each back handler in turn and returns true as soon as one consumes the press. The
     * order is a visible chat fragment with skin enabled, then the outside-launch teardown, then
     * the photo browser, then the bottom bar. False means none of them acted.
     */
    public boolean handleBackPressed(FragmentActivity activity) {
        if (activity == null)
            return false;

        // Depends on userName from the last open to locate the current chat fragment.
        final String tag = getFragmentTag(getUserName());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null && fragment.isVisible() && fragment instanceof ChatBaseFragment) {
            ChatBaseFragment chatFragment = (ChatBaseFragment) fragment;
            if (chatFragment.isSkinEnabled())
                return true;
        }

        // The flag is cleared after finishing all activities, so a later back press does not
        // repeat the teardown.
        if (isFromOutside()) {
            ActivityStack.getInstance().finishAll();
            setFromOutside(false);
            return true;
        }

        // check full screen photo browse
        if (dismissPhotoBrowse(activity))
            return true;

        // check bottom bar
        if (handleBottomBackPressed(activity))
            return true;
        return false;
    }

    /**
     * Unwinds one bottom-bar state per press: the soft keyboard first, then the collection layout,
     * then any open bottom panel via resetInputState. The bottom fragment is expected to be
     * present in the layout.
     */
    public boolean handleBottomBackPressed(FragmentActivity activity) {
        ChatBottomFragment bottomFragment = (ChatBottomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_bottom);
        if (bottomFragment.hideSoftInput()) {
            return true;
        } else {
            if (bottomFragment.hideCollectionLayout()) {
                return true;
            } else if (bottomFragment.isBottomShown()) {
                bottomFragment.resetInputState();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * MainActivity is started before this activity finishes, so a main screen exists when none is
     * left in the stack. With the outside flag set, every activity is then finished and the flag
     * is cleared.
     */
    public void exitChat(FragmentActivity activity) {
        if (activity == null)
            return;

        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            MainActivity.startWithFragment(activity, 2);
        }

        activity.finish();
        if (isFromOutside()) {
            setFromOutside(false);
            ActivityStack.getInstance().finishAll();
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isFromOutside() {
        return isFromOutside;
    }

    public void setFromOutside(boolean fromOutside) {
        isFromOutside = fromOutside;
    }

    /**
     * Precondition: param is non-null, since only openChat checks it. The fragment registered
     * under the tag is reused unless isNewFragment is set. A reused fragment gets the new
     * parameters written into its existing arguments; a null arguments bundle leaves them
     * undelivered.
     */
    public final void openChatFragment(FragmentActivity activity, ParamBean param, boolean animated) {
        if (activity == null)
            return;

        setUserName(param.chatFriendName);

        final String tag = getFragmentTag(param.chatFriendName);
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (param.isNewFragment || fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("chat_msg_param", param);
            // The tag decides the class: the one-to-one tag makes a ChatFragment, the big-room tag
            // a ChatRoomFragment, and the group tag falls to the else branch.
            if (tag.equals("chat_tag")) {
                fragment = ChatFragment.newInstance(bundle);
            } else if (tag.equals("chat_room_tag")) {
                fragment = ChatRoomFragment.newInstance(bundle);
            } else {
                fragment = ChatGroupFragment.newInstance(bundle);
            }
        } else {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                bundle.putParcelable("chat_msg_param", param);
            }
        }
        ChatBaseFragment chatFragment = (ChatBaseFragment) fragment;
        // Set on both new and reused fragments, so each open is treated as a first load.
        chatFragment.initialLoad = true;

        FragmentTransaction transaction = fm.beginTransaction();
        // Animations are set only when needed. A new fragment gets the admin or regular slide,
        // while an animated reuse gets the push animation.
        if (param.isNewFragment || animated) {
            boolean isAdminPage = ChatRoomUtils.isAdminChannel(param.chatFriendName);
            setTransitionAnimation(transaction, param.isNewFragment, isAdminPage);
        }
        // Replacing under the tag is what lets later findFragmentByTag calls locate this fragment.
        transaction.replace(R.id.frame_chat, fragment, tag);
        transaction.commitAllowingStateLoss();

        // The bottom bar is shown after every open, and it is animated only when requested.
        slideChatIn(activity, animated);
    }

    /**
     * For example, newFragment false with any isAdminPage gives push_left_in and push_right_out.
     * newFragment true with isAdminPage true gives slide_left_in and slide_right_out.
     */
    public final void setTransitionAnimation(FragmentTransaction transaction, boolean newFragment, boolean isAdminPage) {
        if (!newFragment) {
            setPushAnimation(transaction);
            return;
        }

        if (isAdminPage) {
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
        } else {
            transaction.setCustomAnimations(R.anim.back_left_in, R.anim.back_right_out);
        }
    }

    public void slideChatIn(FragmentActivity activity, boolean animated) {
        animateBottomBar(activity, R.anim.push_left_in, R.anim.push_right_out, animated);
    }

    /**
     * Any photo browser already registered is closed before a new one replaces it. The new one
     * learns which message to show from the friend name and client message id in its arguments.
     */
    public void showPhotoBrowse(FragmentActivity activity, ChatMsg chatMsg,
                                ChatPhotoBrowseFragment.DismissListener closeListener) {
        if (chatMsg == null || activity == null)
            return;

        FragmentManager fm = activity.getSupportFragmentManager();
        ChatPhotoBrowseFragment photoFragment = (ChatPhotoBrowseFragment) fm.findFragmentByTag("ChatPhotoBrowseFragment");
        if (photoFragment != null) {
            photoFragment.close();
        }

        photoFragment = new ChatPhotoBrowseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("friendName", chatMsg.getChatFriend());
        bundle.putString("clientMsgId", chatMsg.getClientMsgID());
        photoFragment.setArguments(bundle);
        photoFragment.dismissListener = closeListener;

        FragmentTransaction transaction = fm.beginTransaction();
        // The four-argument form sets the enter, exit, pop-enter and pop-exit animations, so
        // popping the back stack plays zoomout.
        transaction.setCustomAnimations(R.anim.zoomin, R.anim.zoomin, R.anim.zoomout, R.anim.zoomout);
        transaction.replace(R.id.fragment_photo_browse_view, photoFragment, "ChatPhotoBrowseFragment");
        // Adding the transaction to the back stack lets a back-stack pop remove this overlay.
        transaction.addToBackStack(null);
        transaction.show(photoFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes the browser only when it is visible, so a hidden but still attached fragment leaves
     * back handling to the bottom bar.
     */
    public boolean dismissPhotoBrowse(FragmentActivity activity) {
        // If the photo browse is displaying, hide it first
        FragmentManager fm = activity.getSupportFragmentManager();
        ChatPhotoBrowseFragment photoFragment = (ChatPhotoBrowseFragment) fm.findFragmentByTag("ChatPhotoBrowseFragment");
        if (photoFragment != null && photoFragment.isVisible()) {
            photoFragment.close();
            return true;
        } else {
            return false;
        }
    }

    public void resetFromOutside(FragmentActivity activity) {
        setFromOutside(false);
    }

    public boolean isPhotoBrowseShowing(FragmentActivity activity) {
        if (activity == null)
            return false;

        FragmentManager fm = activity.getSupportFragmentManager();
        ChatPhotoBrowseFragment photoFragment = (ChatPhotoBrowseFragment) fm.findFragmentByTag("ChatPhotoBrowseFragment");
        return photoFragment != null && photoFragment.isVisible();
    }

    /**
     * Shows the bottom fragment in its own transaction; the in and out animations apply only when
     * animated is true.
     */
    public void animateBottomBar(FragmentActivity activity, int inAnim, int outAnim, boolean animated) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ChatBottomFragment bottomFragment = (ChatBottomFragment) fm.findFragmentById(R.id.fragment_bottom);
        FragmentTransaction transaction = fm.beginTransaction();
        if (animated) {
            setCustomAnimation(transaction, inAnim, outAnim);
        }
        transaction.show(bottomFragment);
        transaction.commitAllowingStateLoss();
    }

    public void hideBottomBar(FragmentActivity activity, boolean animated) {
        FragmentManager fm = activity.getSupportFragmentManager();
        ChatBottomFragment bottomFragment = (ChatBottomFragment) fm.findFragmentById(R.id.fragment_bottom);
        FragmentTransaction transaction = fm.beginTransaction();
        // Input state is reset before the bar is hidden, using the same reset
        // handleBottomBackPressed applies to an open panel.
        bottomFragment.resetInputState();

        if (animated) {
            setPushAnimation(transaction);
        }
        transaction.hide(bottomFragment);
        transaction.commitAllowingStateLoss();
    }

    public void setPushAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
    }

    public void setCustomAnimation(FragmentTransaction transaction, int inAnim, int outAnim) {
        transaction.setCustomAnimations(inAnim, outAnim);
    }

    /**
     * Calls onRestart only on visible chat fragments. The cast holds for fragments that
     * openChatFragment registered under these tags, since it casts each of them to
     * ChatBaseFragment.
     */
    public void restartChatFragments(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        for (String tag: TAGS) {
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                ChatBaseFragment baseFragment = (ChatBaseFragment) fragment;
                baseFragment.onRestart();
            }
        }
    }

    /**
     * Forwards the result only to chat fragments that are currently visible; a hidden one does not
     * receive it.
     */
    public void dispatchActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        FragmentManager fm = activity.getSupportFragmentManager();
        for (String tag: TAGS) {
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Looks up the fragment by the given name rather than the stored userName, and updates it only
     * when it is visible.
     */
    public void refreshChatFragment(ChatActivity activity, String chatFriendName, ParamBean paramBean) {
        Fragment fragment = activity
                .getSupportFragmentManager()
                .findFragmentByTag(getFragmentTag(chatFriendName));
        if (fragment != null && fragment.isVisible()) {
            ((ChatBaseFragment) fragment).updateParam(true, paramBean);
        }
    }
}
