/*
 * Shows a discussion group reached by a QR code and lets the user join it. The group id, creator,
 * time, name, member count and avatar URLs arrive as intent extras from start. onSaveInstanceState
 * stores them under the same keys, and onCreate reads them back from the bundle on recreation. An
 * id of 0 shows the empty layout instead of the details. The join button asks the group module to
 * enter the group, and the onLoadError and onSessionExpired callbacks open the group chat or show
 * an error before closing this screen.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.qrcode.login.QrLoginPresenter;
import com.syvitia.android.fenbevo.utils.AvatarLoader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;

public class DiscussionGroupProfileActivity extends BaseActivity implements View.OnClickListener,
        QrLoginPresenter.QrLoginListener {

    /**
     * Extra and bundle keys shared by start, onCreate and onSaveInstanceState; the group id uses
     * the literal "groupId" key instead.
     */
    private static String           timeKey     = "time";        //加群时间
    private static String           userKey     = "user";        //用户名
    private static String           nameKey     = "name";        //群名
    private static String           countKey    = "count";       //群成员人数
    private static String           headsKey    = "heads";       //群头像,多个用","分割

    private TextView joinButton;
    private TextView memberCountView;
    private AvatarImageView avatarView;
    private TextView groupNameView;

    private long groupId;
    private String creatorName;
    private long time;
    private String groupName;
    private long    memberCount;
    /**
     * Avatar URLs: a comma-joined string in the intent, but kept as an array in the saved state.
     */
    private String[] headUrls;

    /**
     * The activity itself, held so the delayed Runnable and the callbacks can pass it to
     * ChatLauncher.
     */
    private BaseActivity activity;

    /**
     * Created with the activity, so it posts to the main thread's looper and the delayed work runs
     * there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("groupId", groupId);
        outState.putLong(timeKey, time);
        outState.putString(userKey, creatorName);
        outState.putString(nameKey, groupName);
        outState.putLong(countKey, memberCount);
        outState.putStringArray(headsKey, headUrls);
    }

    public static void start(Activity activity, long groupId, String creator, long time, String name,
                             long memberCount, String headUrls) {
        Intent intent = new Intent();
        intent.setClass(activity, DiscussionGroupProfileActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra(timeKey, time);
        intent.putExtra(userKey, creator);
        intent.putExtra(nameKey, name);
        intent.putExtra(countKey, memberCount);
        intent.putExtra(headsKey, headUrls);
        activity.startActivity(intent);
    }

    /**
     * 获取控制器实例
     */
    @Override
    protected ActivityPresenter createPresenter() {
        return new QrLoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discussion_group_profile);
        activity = this;

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            groupId = intent.getLongExtra("groupId", 0);
            time = intent.getLongExtra(timeKey, 0);
            creatorName = intent.getStringExtra(userKey);
            groupName = intent.getStringExtra(nameKey);
            memberCount = intent.getLongExtra(countKey, 0);
            // The comma-joined extra is split here, so "a,b" becomes two URLs; the restore branch
            // reads the array directly.
            headUrls = intent.getStringExtra(headsKey).split(",");
        } else {
            groupId = savedInstanceState.getLong("groupId");
            time = savedInstanceState.getLong(timeKey, 0);
            creatorName = savedInstanceState.getString(userKey);
            groupName = savedInstanceState.getString(nameKey);
            memberCount = savedInstanceState.getLong(countKey);
            headUrls = savedInstanceState.getStringArray(headsKey);
        }

        setTitle(R.string.groupchat_txt_title_single);
        // Id 0 comes from a missing extra or a zero value. Only the empty layout shows, and the
        // detail views stay unassigned, so the join button never gets its listener.
        if (groupId == 0) {
            findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_content).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_empty).setVisibility(View.GONE);
            findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
            groupNameView = (TextView) findViewById(R.id.tv_discussion_group_name);
            memberCountView = (TextView) findViewById(R.id.tv_discussion_group_people);
            avatarView = (AvatarImageView) findViewById(R.id.iv_discuss);
            joinButton = (TextView) findViewById(R.id.tv_joingroup);

            QrLoginPresenter presenter = (QrLoginPresenter) getPresenter();
            AvatarLoader.loadAvatar(avatarView, groupId, presenter.createAvatarCallback(), headUrls);

            groupNameView.setText(groupName);
            // With memberCount 12, the text is "(12", then the member word, then ")".
            memberCountView.setText(String.format("(%s%s)", memberCount, getString(R.string.groupchat_txt_member)));
            joinButton.setOnClickListener(this);
        }

        // title_bar
        setBackFinish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_joingroup://确定加入群组
                getPresenter();
                // A nonzero return is an immediate failure and is shown as a toast; zero shows
                // nothing here.
                int ret = CoreModuleHolder.getInstance().getGroupModule().enterGroupByQrcode(groupId, creatorName, time);
                if (ret != 0) {
                    ErrorMessages.tryShowErrorToast(ret);
                }
                break;
        }
    }

    @Override
    public void onGroupInfoLoaded(long groupId, String image, long time, String name, long size, String heads) {

    }

    @Override
    public void onGroupInfoError(int code) {
    }

    @Override
    public void onLoadError(int errCode, String groupId, int groupSize) {
        // The groupId parameter is a string that hides the field; the chat opened below uses
        // this.groupId.
        if (errCode == 0) {
            //结果包含OK时直接返回
            if (groupId.contains("OK")) {
                // This early return also skips finish and the waiting-dialog call, so the screen
                // stays open.
                return;
            }
            showWaitingDialog(false);
            String buildGroupId = ChatIdUtil.buildGroupId(this.groupId);
            ChatLauncher.openChat(activity, buildGroupId);
        } else {
            showWaitingDialog(false);
            // Known negative codes map to fixed messages, -42 puts groupSize into the limit text,
            // and any other code goes to ErrorMessages.
            if (errCode == -65535) {
                ToastUtil.showResId(R.string.nearby_travel_error_network);
            } else if (errCode == -65534) {
                ToastUtil.showResId(R.string.err_txt_connect_server_fail);
            } else if (errCode == -1) {
                ToastUtil.showResId(R.string.err_txt_sys);
            } else if (errCode == -42) {
                ToastUtil.showText(getString(R.string.groupchat_created_txt_limit, String.valueOf(groupSize)));
            } else {
                ErrorMessages.tryShowErrorToast(errCode);
            }
        }
        // Reached on success and on every error path, closing this screen.
        finish();
    }


    @Override
    public void onQrLoginFailed(int errorCode, String result, int errcodeId) {
    }


    @Override
    public void onSessionExpired() {
        if (groupId != 0) {
            // The chat opens after a 300 ms delay. The isFinishing check skips the work if the
            // activity is already closing by then.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    showWaitingDialog(false);
                    // The joined group is new to the group cache: it reloads before the chat opens.
                    CoreModuleHolder.getInstance().getGroupModule().groupDataDirty = true;
                    String buildGroupId = ChatIdUtil.buildGroupId(groupId);
                    ChatLauncher.openChat(activity, buildGroupId);
                    finish();
                }
            }, 300);
        } else {
            groupId = 0;
        }
    }

    @Override
    public void onAlreadyInGroup() {

    }
}
