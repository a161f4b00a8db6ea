/*
 * Shows the image messages of one chat in a grid and opens a tapped one in a
 * ChatPhotoBrowseFragment stacked over the grid. In group mode the friendName field holds a group
 * id, and the grid also takes in the image messages of the room's admin channel when one exists.
 * Before opening, the tapped message is looked up again by its client id. A missing message, or
 * one of type 10000, gets a dialog that reloads the grid instead. Back closes an open browse
 * fragment first and otherwise finishes with RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syvitia.android.fenbevo.adapter.PhotoCollectAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ChatIdUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * friendName doubles as the group id in group mode; groupMode decides which chat module and which
 * fragment argument it feeds.
 */
public class PhotoCollectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String friendName;
    private boolean groupMode;
    private PhotoCollectAdapter adapter;
    private ArrayList<ChatMsg> messages;

    /**
     * Starts for a result under request code 20.
     */
    public static void startPersonal(Activity activity, String friendName, int reqcode){
        Intent intent = new Intent();
        intent.setClass(activity, PhotoCollectActivity.class);
        intent.putExtra("friendName", friendName);
        intent.putExtra("group_mode", false);
        activity.startActivityForResult(intent, 20);
    }

    /**
     * The group id travels under the friendName key, with group_mode set to true.
     */
    public static void startGroup(Activity activity, String groupId, int reqcode){
        Intent intent = new Intent();
        intent.setClass(activity, PhotoCollectActivity.class);
        intent.putExtra("friendName", groupId);
        intent.putExtra("group_mode", true);
        activity.startActivityForResult(intent, 20);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_collect);
        // Saved state takes over from the intent after recreation, so the same chat is listed
        // again.
        if(savedInstanceState == null) {
            friendName = getIntent().getStringExtra("friendName");
            groupMode = getIntent().getBooleanExtra("group_mode", false);
        }else {
            friendName = savedInstanceState.getString("friendName");
            groupMode = savedInstanceState.getBoolean("group_mode", false);
        }

        setTitle(R.string.photo_txt_collect_title);
        GridView gridView = (GridView) findViewById(R.id.gv_photo);
        adapter = new PhotoCollectAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        setBackFinish();
        // Image loading pauses while the grid scrolls or flings, as the two true flags ask.
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, null));
        setBackClickListener(this);

        // Loads synchronously here and again after each failed open.
        loadMessages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("friendName", friendName);
        outState.putBoolean("group_mode", groupMode);
        super.onSaveInstanceState(outState);
    }

    void loadMessages() {
        // The admin channel's images are appended after the room's own images in the list handed
        // to the adapter.
        if(groupMode) {
            messages= CoreModuleHolder.getInstance().getGroupChatModule().getImageMsgs(friendName);
            String adminChannelId = ChatIdUtil.getAdminChannelIdByRoom(friendName);
            if(adminChannelId!=null) {
                List<ChatMsg> msgs = CoreModuleHolder.getInstance().getGroupChatModule().getImageMsgs(adminChannelId);
                if(msgs.size() > 0){
                    messages.addAll(msgs);
                }
            }
        } else {
            messages= CoreModuleHolder.getInstance().getChatModule().getImageMsgs(friendName);
        }
        // onItemClick indexes messages by grid position, so this list must match what the adapter
        // shows.
        adapter.replaceAll2(messages);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_bar_back) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position maps straight into messages, which the last loadMessages call filled.
        ChatMsg item = messages.get(position);

        // The stored copy is fetched through the chat module even in group mode, keyed by the
        // item's friend and client id, so a message that changed since the grid loaded is caught
        // here.
        ChatMsg chatMsg = CoreModuleHolder.getInstance().getChatModule().getChatMsgManager().getMsgByClientId(item.getChatFriend(), item.getClientMsgID());
        boolean canOpen = chatMsg != null && chatMsg.getMsgType() != 10000;
        if(!canOpen) {
            // A missing or secret message gets one text and any other case gets the other.
            // Pressing OK reloads the grid so the list reflects the stored messages.
            DialogUtils.createOkDialog(this, chatMsg == null || chatMsg.getSecret() ? getString(R.string.chat_destroy_extreme_txt_fail) : getString(R.string.chat_retract_extreme_txt_fail),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadMessages();
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

        if(canOpen && item != null) {
            FragmentManager fm=getSupportFragmentManager();
            ChatPhotoBrowseFragment fragment = new ChatPhotoBrowseFragment();
            Bundle args = new Bundle();
            // The fragment gets either the friend or the group id, plus the client message id and
            // the from_collect flag.
            if(!groupMode) {
                args.putString("friendName", item.getChatFriend());
            }else {
                args.putString("groupId", friendName);
            }
            args.putString("clientMsgId", item.getClientMsgID());
            args.putBoolean("from_collect", true);
            fragment.setArguments(args);
            FragmentTransaction fmTransaction=fm.beginTransaction();
            fmTransaction.add(R.id.chat_photo_browse_view, fragment, "ChatPhotoBrowseFragment");
            // The back-stack entry and the tag used here are what onKeyDown relies on to find and
            // pop the fragment.
            fmTransaction.addToBackStack(null);
            fmTransaction.setCustomAnimations(R.anim.zoomin, R.anim.zoomin, R.anim.zoomout, R.anim.zoomout);
            fmTransaction.show(fragment);

            fmTransaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm= getSupportFragmentManager();
            Fragment cf=fm.findFragmentByTag("ChatPhotoBrowseFragment");
            // While the browse fragment is present and not being removed, back pops the whole back
            // stack (null name with flag 1, inclusive). Otherwise the activity finishes with
            // RESULT_OK.
            if(cf!=null && !cf.isRemoving()) {
                fm.popBackStackImmediate(null, 1);
            } else {
                setResult(RESULT_OK);
                finish();
            }
            // Returning false after handling back means super.onKeyDown never sees the key, so the
            // base activity's own back handling does not run.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
