/*
 * Places chat screens inside a host FragmentActivity. showChat picks a fragment tag from the
 * friend ID, reuses or creates a ChatFragment or ChatGroupFragment for it, swaps it into the chat
 * frame and then shows the bottom fragment. The other helpers open, close or refresh the photo
 * viewer stored under the tag "ChatPhotoBrowseFragment", show or hide the bottom fragment, and
 * forward restart and activity-result events to whichever chat fragment is visible. The instance
 * fields record the last chat shown, so finishChat knows whether to close every activity. Each
 * transaction is committed with commitAllowingStateLoss, so it is not rejected after the activity
 * has saved its state.
 */
package com.syvitia.android.fenbevo.ui.chat.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;
import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ChatIdUtil;

public final class ChatNavigator {

    /**
     * These are the two values getChatFragmentTag can return; restartChatFragments and
     * dispatchActivityResult look up both.
     */
    public static final String[] FRAGMENT_TAGS = {"chat_tag", "chat_group_tag"};

    /**
     * Set from the bean in showChat and cleared by finishChat once it has closed every tracked
     * activity.
     */
    public boolean isFromOutside;
    public String userName;


    public final void showChat(FragmentActivity activity, ParamBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.chatFriendName)) {
            return;
        }
        // Both fields are written before the activity check, so they update even when activity is
        // null and nothing is shown.
        userName = bean.chatFriendName;
        isFromOutside = bean.isFromOutside;
        if (activity == null) {
            return;
        }
        userName = bean.chatFriendName;
        String tag = getChatFragmentTag(bean.chatFriendName);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment chatFragment = fragmentManager.findFragmentByTag(tag);

        //新建Fragment
        if (bean.isNewFragment || chatFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("chat_msg_param", bean);
            // The tag decides the class: "chat_tag" builds a ChatFragment, and "chat_group_tag"
            // (admin channels and rooms) builds a ChatGroupFragment.
            if (tag.equals("chat_tag")) {
                chatFragment = ChatFragment.newInstance(bundle);
            } else {
                chatFragment = ChatGroupFragment.newInstance(bundle);
            }
        } else {//不是新建Fragment
            Bundle args = chatFragment.getArguments();
            if (args != null) {
                args.putParcelable("chat_msg_param", bean);
            }
        }
        ((ChatBaseFragment) chatFragment).reloadPending = true;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //转场动画选择
        if (bean.isNewFragment) {
            boolean isAdminChannel = ChatIdUtil.isAdminChannelId(bean.chatFriendName);
            transaction.setCustomAnimations(
                    bean.isNewFragment ? (isAdminChannel ? R.anim.slide_left_in : R.anim.back_left_in) : R.anim.push_left_in,
                    bean.isNewFragment ? (isAdminChannel ? R.anim.slide_right_out : R.anim.back_right_out) : R.anim.push_right_out);
        }
        transaction.replace(R.id.frame_chat, chatFragment, tag);
        transaction.commitAllowingStateLoss();
        // Because alwaysAnim is false, no animation is set and the bottom fragment simply appears.
        attachBottomFragment(activity, R.anim.push_left_in, R.anim.push_right_out, false);
    }

    public static boolean isPhotoBrowseVisible(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        ChatPhotoBrowseFragment photoBrowseFragment = (ChatPhotoBrowseFragment) activity.getSupportFragmentManager().findFragmentByTag("ChatPhotoBrowseFragment");
        return photoBrowseFragment != null && photoBrowseFragment.isVisible();
    }

    public static void showPhotoBrowse(FragmentActivity activity, ChatMsg chatMsg, ChatPhotoBrowseFragment.DismissListener dismissListener) {
        // An open viewer is closed first, then a new one is built from the message's friend and
        // client message ID. Because it is added to the back stack, a Back press removes it, and
        // the zoom animations run both on entry and on that pop. Nothing happens when chatMsg is
        // null.
        if (chatMsg != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            ChatPhotoBrowseFragment fragmentToClose = (ChatPhotoBrowseFragment) fragmentManager.findFragmentByTag("ChatPhotoBrowseFragment");
            if (fragmentToClose != null) {
                fragmentToClose.close();
            }

            ChatPhotoBrowseFragment photoBrowseFragment = new ChatPhotoBrowseFragment();
            Bundle args = new Bundle();
            args.putString("friendName", chatMsg.getChatFriend());
            args.putString("clientMsgId", chatMsg.getClientMsgID());
            photoBrowseFragment.setArguments(args);
            photoBrowseFragment.dismissListener = dismissListener;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.zoomin, R.anim.zoomin, R.anim.zoomout, R.anim.zoomout);
            transaction.replace(R.id.fragment_photo_browse_view, photoBrowseFragment, "ChatPhotoBrowseFragment");
            transaction.addToBackStack(null);
            transaction.show(photoBrowseFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public final void finishChat(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // If ActivityStack holds no MainActivity, one is started with 0 before this activity
        // finishes. For a chat marked as from outside, the flag is reset and finishAll closes
        // every activity ActivityStack tracks.
        if (!ActivityStack.getInstance().hasActivityOf(MainActivity.class)) {
            MainActivity.startWithFragment(activity, 0);
        }
        activity.finish();

        if (isFromOutside) {
            isFromOutside = false;
            ActivityStack.getInstance().finishAll();
        }
    }

    public static void attachBottomFragment(FragmentActivity activity, int enterAnim, int exitAnim, boolean alwaysAnim) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ChatBottomFragment chatBottomFragment = (ChatBottomFragment) fragmentManager.findFragmentById(R.id.fragment_bottom);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // enterAnim and exitAnim are applied only when alwaysAnim is true.
        if (alwaysAnim) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.show(chatBottomFragment);
        transaction.commitAllowingStateLoss();
    }

    public static void hideBottomFragment(FragmentActivity activity, boolean alwaysFadeout) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ChatBottomFragment chatBottomFragment = (ChatBottomFragment) fragmentManager.findFragmentById(R.id.fragment_bottom);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The bottom fragment's input state is reset before it is hidden.
        chatBottomFragment.resetInputState();
        transaction.hide(chatBottomFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 关闭聊天大图
     */
    public static boolean closePhotoBrowse(FragmentActivity activity) {
        ChatPhotoBrowseFragment browseFragment = (ChatPhotoBrowseFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ChatPhotoBrowseFragment");
        // Returns true only when a viewer was found, was visible and was closed; it returns false
        // when there is none or it is hidden.
        if (browseFragment != null && browseFragment.isVisible()) {
            browseFragment.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据好友ID 生成hashTag
     */
    public static String getChatFragmentTag(String chatFriendName) {
        // Admin channel IDs and room IDs both map to "chat_group_tag" and every other ID to
        // "chat_tag", so all other chats share one tag and therefore one fragment slot.
        return ChatIdUtil.isAdminChannelId(chatFriendName) ?
                "chat_group_tag" : (ChatIdUtil.isRoomId(chatFriendName) ?
                "chat_group_tag" : "chat_tag");
    }

    public static void restartChatFragments(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        for (String tag : FRAGMENT_TAGS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // Only visible fragments are told; a hidden or absent one under either tag is skipped.
            if (fragment != null && fragment.isVisible()) {
                ((ChatBaseFragment) fragment).onRestart();
            }
        }
    }

    public static void dispatchActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        for (String tag : FRAGMENT_TAGS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // The result goes only to visible chat fragments, so a hidden one under the other tag
            // never receives it.
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** Redraws the open photo viewer (after a photo was collected from it); nothing when none is open. */
    public static void refreshPhotoBrowse(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment browseFragment = fragmentManager.findFragmentByTag("ChatPhotoBrowseFragment");
        if (browseFragment != null && browseFragment.isAdded()) {
            // Detaching and re-attaching in one transaction tears down and rebuilds the fragment's
            // view, while the same fragment instance and its arguments stay in place.
            fragmentManager.beginTransaction().detach(browseFragment).attach(browseFragment).commitAllowingStateLoss();
        }
    }
}
