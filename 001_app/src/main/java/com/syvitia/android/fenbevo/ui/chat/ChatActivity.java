/*
 * Hosts a chat screen whose conversation comes from a ParamBean in the launching intent or from a
 * friend name saved in the instance state, and shows it through a ChatNavigator. currentFriendName
 * is the shared state: the restore path and handleIntent set it, onSaveInstanceState stores it,
 * and handleIntent finds the chat fragment by a tag derived from it. Back presses run through a
 * chain of consumers before the activity finishes. NotifyManager is enabled between onResume and
 * onPause, and is disabled again in onDestroy.
 */
package com.syvitia.android.fenbevo.ui.chat;

import app.analytics2.IGGAgent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.skin.MeetingSkinManager;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatNavigator;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.BaseSkinActivity;
import com.syvitia.app.framework.lm.skin.SkinDelegate;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.d.skin.resource.SkinManager;

public class ChatActivity extends BaseSkinActivity implements BindingProvider {
    private ChatNavigator chatController;
    private String currentFriendName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.activity_chat);
        chatController = new ChatNavigator();
        // showAnim starts false, so a restored chat is shown without animation. It is then reused
        // to record that the restore path showed a chat.
        boolean showAnim = false;
        chatController.isFromOutside = false;

        if (savedInstanceState != null) {
            currentFriendName = savedInstanceState.getString("chat_state_username");

            if (!TextUtils.isEmpty(currentFriendName)) {
                ParamBean bean = new ParamBean();
                bean.isAnim = showAnim;
                bean.chatFriendName = currentFriendName;
                chatController.showChat(this, bean);
                showAnim = true;
            }
        }
        // The intent is read only when nothing was restored, so a recreated activity keeps its
        // saved chat. An empty saved name falls through to the intent.
        if (!showAnim) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the friend name is kept, and onCreate rebuilds a fresh ParamBean from it.
        outState.putString("chat_state_username", currentFriendName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key enters the chain; other keys go straight to the base
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ChatNavigator chatController = this.chatController;
            boolean handled;
            // Let the chat fragment, the outside entry, the photo browser and the bottom panel consume the back key in turn
            String tag = ChatNavigator.getChatFragmentTag(chatController.userName);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible() && fragment instanceof ChatBaseFragment
                    && ((ChatBaseFragment) fragment).handleBackPressed()) {
                handled = true;
            } else if (chatController.isFromOutside) {
                ActivityStack.getInstance();
                ActivityStack.finishAll();
                chatController.isFromOutside = false;
                handled = true;
            } else if (ChatNavigator.closePhotoBrowse(this)) {
                handled = true;
            } else {
                // The layout must hold a ChatBottomFragment under R.id.fragment_bottom, since it
                // is cast and used without a null check.
                ChatBottomFragment bottomFragment = (ChatBottomFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_bottom);
                if (bottomFragment.hideCollectionLayout()) {
                    handled = true;
                } else if (bottomFragment.hideSoftInput()) {
                    handled = true;
                } else if (bottomFragment.bottomContainer.getVisibility() != View.GONE) {
                    bottomFragment.resetInputState();
                    handled = true;
                } else {
                    handled = false;
                }
            }
            if (handled) {
                return true;
            }

            // Nothing consumed the press, so MainActivity is started when no instance of it is in
            // the stack, and this activity then finishes.
            ActivityStack.getInstance();
            if (!ActivityStack.hasActivityOf(MainActivity.class)) {
                MainActivity.startMain(this);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (chatController != null) {
            ChatNavigator.restartChatFragments(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotifyManager.getInstance(this).enabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        NotifyManager.getInstance(this).enabled = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotifyManager.getInstance(this).enabled = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChatNavigator.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent closes any open photo browser and replaces the stored intent before
        // handling, so later getIntent calls see it.
        ChatNavigator.closePhotoBrowse(this);

        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Without an intent or a chat_msg_param extra there is no chat to show, so the activity
        // finishes.
        if (intent == null) {
            finish();
            return;
        }

        ParamBean paramBean = intent.getParcelableExtra("chat_msg_param");
        if (paramBean == null) {
            finish();
            return;
        }

        // A goto_tyoe extra of 1000 logs an analytics event through IGGAgent.
        if (intent.getIntExtra("goto_tyoe", 0) == 1000) {
            IGGAgent.getInstance().onEvent("01080115");
        }

        // isSame holds when the stored name is non-empty and equals the new one. For example, the
        // same friend with msgType 0 shows the chat and returns, while msgType 3 also refreshes a
        // visible fragment.
        boolean isSame = false;
        if (!TextUtils.isEmpty(currentFriendName) && currentFriendName.equals(paramBean.chatFriendName)) {
            isSame = true;
        }

        // The name is stored before the lookup below, which builds the fragment tag from it.
        currentFriendName = paramBean.chatFriendName;
        chatController.showChat(this, paramBean);
        if (isSame && paramBean.msgType <= 0) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChatNavigator.getChatFragmentTag(currentFriendName));
        if (fragment != null && fragment.isVisible()) {
            ((ChatBaseFragment) fragment).refreshMessages();
        }
    }

    public final ChatNavigator getChatController() {
        if (chatController == null) {
            chatController = new ChatNavigator();
        }
        return chatController;
    }

    @Override
    public final SkinDelegate createSkin() {
        // Wraps the skin installed on this activity's layout inflater in a MeetingSkinManager, the
        // type that getBinding casts the skin field to.
        return new MeetingSkinManager(SkinManager.install(getLayoutInflater()));
    }

    @Override
    public final MeetingSkinManager getBinding() {
        return (MeetingSkinManager) skin;
    }

}
