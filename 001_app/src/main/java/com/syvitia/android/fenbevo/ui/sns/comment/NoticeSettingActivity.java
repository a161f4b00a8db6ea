/*
 * Settings screen with four notice switches (about me, praise, like, comment) loaded and changed
 * through a SettingPresenter. initViews binds each CommonL12 row and makes the activity its switch
 * listener, then loadSettings asks the presenter for the current states, and results come back
 * through SettingCallback. onCheckedChanged ignores changes not made by touch and reverts a toggle
 * when offline or not logged in. Otherwise it shows the waiting dialog and calls the matching
 * presenter setter. Static getters expose each row of a given activity.
 */
package com.syvitia.android.fenbevo.ui.sns.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonL12;

import app.main.client.module.ui.sns.comment.SettingCallback;
import app.main.client.module.ui.setting.presenter.SettingPresenter;
import app.main.client.module.ui.setting.presenter.SettingPresenterImpl;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util.NetworkUtils;

/**
 * @Purpose 消息通知设置页面
 */

public class NoticeSettingActivity extends BaseSkinActivity<SettingPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Each row holds a switch, and a change to it reaches onCheckedChanged.
     */
    public CommonL12 aboutMeItem;
    public CommonL12 praiseMeItem;
    public CommonL12 likeMeItem;
    public CommonL12 commentMeItem;

    public static void start(Context context) {
        Intent intent = new Intent(context, NoticeSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * These return null before initViews has run.
     */
    public static CommonL12 getAboutMeItem(NoticeSettingActivity activity) {
        return activity.aboutMeItem;
    }

    public static CommonL12 getPraiseMeItem(NoticeSettingActivity activity) {
        return activity.praiseMeItem;
    }

    public static CommonL12 getLikeMeItem(NoticeSettingActivity activity) {
        return activity.likeMeItem;
    }

    public static CommonL12 getCommentMeItem(NoticeSettingActivity activity) {
        return activity.commentMeItem;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        initViews();
        // Views are bound before settings are requested, so the row fields are set by then.
        loadSettings();

    }


    public final void loadSettings() {
        getPresenter().loadNoticeSettings();
    }

    public final void initViews() {
        setTitle(R.string.push_setting_push);
        initTitleBar();

        // Each id must exist in activity_notice_setting, or the following setSwitchListener call
        // fails on null.
        aboutMeItem = (CommonL12) findViewById(R.id.cl_about_me);
        aboutMeItem.setSwitchListener(this);

        praiseMeItem = (CommonL12) findViewById(R.id.cl_praise_me);
        praiseMeItem.setSwitchListener(this);

        likeMeItem = (CommonL12) findViewById(R.id.cl_like_me);
        likeMeItem.setSwitchListener(this);

        commentMeItem = (CommonL12) findViewById(R.id.cl_comment_me);
        commentMeItem.setSwitchListener(this);


    }

    @Override
    public SettingPresenter createPresenter() {
        // Results come back through a SettingCallback that wraps this activity.
        return new SettingPresenterImpl(new SettingCallback(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.getId();
        // A change made in code while the switch is not pressed, such as settings applied after
        // loading, stops here.
        if (!buttonView.isPressed()) {
            return;
        }
        // A toggle made while offline shows the network toast, is switched back and is not sent.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtil.show(R.string.network_tips_error);
            buttonView.setChecked(!isChecked);
            return;
        }
        int vLId = buttonView.getId();
        // Only the row switch id is handled, and its row is found as the switch's grandparent cast
        // to CommonL12, so the row layout must keep that nesting.
        if (vLId == R.id.sc_switch) {
            if (((CommonL12) buttonView.getParent().getParent()).getId() == R.id.cl_about_me) {
                // checkLogin(true) gates the request. For example, a logged-out user turning it on
                // sees it set back to off.
                boolean isLogin = checkLogin(true);
                if (isLogin) {
                    showWaiting(true);
                    getPresenter().setAboutMeNotice(isChecked);
                } else {
                    //原为选中则为不选取
                    aboutMeItem.setRightSwitch(!isChecked);
                }
            } else if (((CommonL12) buttonView.getParent().getParent()).getId() == R.id.cl_praise_me) {
                // Same pattern as the about-me row: the request is sent only when logged in,
                // otherwise the switch is reverted.
                boolean iss = checkLogin(true);
                if (iss) {
                    showWaiting(true);
                    getPresenter().setPraiseMeNotice(isChecked);
                } else {
                    //原为选中则为不选取
                    praiseMeItem.setRightSwitch(!isChecked);
                }

            } else if (((CommonL12) buttonView.getParent().getParent()).getId() == R.id.cl_like_me) {
                // Same login check and revert for the like row.
                boolean iss = checkLogin(true);
                if (iss) {
                    showWaiting(true);
                    getPresenter().setLikeMeNotice(isChecked);
                } else {
                    //原为选中则为不选取
                    likeMeItem.setRightSwitch(!isChecked);
                }

            } else if (((CommonL12) buttonView.getParent().getParent()).getId() == R.id.cl_comment_me) {
                // Same login check and revert for the comment row.
                boolean iss = checkLogin(true);
                if (iss) {
                    showWaiting(true);
                    getPresenter().setCommentMeNotice(isChecked);
                } else {
                    //原为选中则为不选取
                    commentMeItem.setRightSwitch(!isChecked);
                }

            }
        }
    }
}
