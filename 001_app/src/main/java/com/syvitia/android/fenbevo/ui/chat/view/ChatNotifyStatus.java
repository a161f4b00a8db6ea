/*
 * A banner that prompts the user about notification settings; refresh picks one of three prompts.
 * NetworkUtil.shouldHideNotice hides it outright. Otherwise, on Android 8.0 and later, a one-time
 * first prompt comes first. Next comes a system-notification prompt, unless the stored dismissal
 * record matches the current account and app version or the Za check returns true. After that
 * comes an in-app notification prompt, unless it was dismissed for this version or in-app
 * notifications are enabled. The chosen prompt is kept in notifyState, which onClick uses to
 * decide what a tap on the text or the close button does, and dismissals are saved through
 * GameReadTracker.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.setting.SettingActivity;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.PressedImageButton;

import lib.app.base.common.notification.NotificationClearer;
import lib.app.client.main.system.MarketLauncher;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.settings.GameReadTracker;
import lib.app.im.core.AccountManager;
import lib.app.util.AppUtils;
import lib.thirdparty.sdk.network.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示管理通知权限提醒
 */
public class ChatNotifyStatus extends LinearLayout implements View.OnClickListener {
    public final int STATE_NONE = 0;
    public final int STATE_FIRST_NOTIFY = 1;
    public final int STATE_SYS_NOTIFY = 2;
    public final int STATE_APP_NOTIFY = 3;
    /**
     * JSON keys of the system-prompt dismissal record: the account's user name and the app version
     * code at the time it was dismissed.
     */
    public final String KEY_USER_NAME = "userName";
    public final String VERSION_CODE = "versionCode";
    /**
     * The prompt refresh last showed, which onClick dispatches on; in STATE_NONE no case matches,
     * so clicks do nothing.
     */
    public int notifyState = STATE_NONE;
    /**
     * Singleton used as persistent key-value storage for the dismissal flags; each put here is
     * followed by save().
     */
    public GameReadTracker preferenceStore;
    public TextView noteText;
    public PressedImageButton closeButton;

    public ChatNotifyStatus(Context context) {
        super(context);

        init();
    }


    public ChatNotifyStatus(Context context,
                            AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChatNotifyStatus(Context context,
                            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public final void init() {
        preferenceStore = GameReadTracker.getInstance();
        // Attached to this layout so noteText and closeButton can be found right after inflation;
        // every constructor runs this.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_notify_status, this, true);
        setHorizontalGravity(Gravity.NO_GRAVITY);
        setGravity(Gravity.CENTER_VERTICAL);
        noteText = (TextView) findViewById(R.id.tv_note);
        closeButton = (PressedImageButton) findViewById(R.id.iv_close);

        noteText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (NetworkUtil.shouldHideNotice()) {
            setVisibility(GONE);
            return;
        }

        // The first prompt hides its close button, and only a tap on its text sets this flag, so
        // it comes back on every refresh until it is tapped.
        boolean isShowFirstNotify = preferenceStore.getBoolean("has_show_first_notify_status", false);
        if (!isShowFirstNotify && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0以上版本的手机提醒开启系统通道管理权限
            noteText.setText(R.string.settings_txt_newnotify);
            notifyState = STATE_FIRST_NOTIFY;
            noteText.setVisibility(VISIBLE);
            closeButton.setVisibility(GONE);
            setVisibility(VISIBLE);
            return;
        }
        boolean showSys = false;
        boolean hasFriend = false;
        String lastShowSysInfo = preferenceStore.getString("last_show_sys_notify_info", null);
        // With no record, or a record that is not valid JSON, both flags stay false and the system
        // prompt is shown whenever the Za check returns false.
        if (!TextUtils.isEmpty(lastShowSysInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(lastShowSysInfo);
                String userName = jsonObject.optString(KEY_USER_NAME);
                int versionCode = jsonObject.optInt(VERSION_CODE);
                // Both the user name and the version must match: a record written by another
                // account, or by another build (versionCode 41 while running 42), makes the system
                // prompt eligible again.
                hasFriend = CoreProvider.getInstance().getCurrentAccount().matchesUserName(userName);
                showSys = versionCode == AppUtils.getVersionCode(getContext());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ((!hasFriend || !showSys) && !a.b.i.f.a_2.Za(getContext())) { // 提醒开启应用通知权限
            noteText.setText(R.string.settings_txt_newnotify1);
            notifyState = STATE_SYS_NOTIFY;
            noteText.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else { // 提醒开启应用内通知权限
            // Defaults to -1, so with no stored version this compares unequal and the in-app
            // prompt can show.
            boolean showApp = preferenceStore.getInt("last_show_app_notify_version",
                    -1) == AppUtils.getVersionCode(getContext());
            if (!showApp && !CoreProvider.getInstance().getCurrentAccount().isAppNotifyEnabled()) {
                noteText.setText(R.string.settings_txt_newnotify2);
                notifyState = STATE_APP_NOTIFY;
                noteText.setVisibility(VISIBLE);
                closeButton.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_note:
                switch (notifyState) {
                    case STATE_FIRST_NOTIFY:
                        // Tapping the first prompt marks it as shown, clears notifications and
                        // hides the banner; the other two prompts stay visible after their tap
                        // calls MarketLauncher with the package name or opens settings.
                        preferenceStore.putBoolean("has_show_first_notify_status", true);
                        preferenceStore.save();
                        NotificationClearer.clear(getContext());
                        setVisibility(GONE);
                        break;
                    case STATE_SYS_NOTIFY:
                        MarketLauncher.launch(getContext(), getContext().getPackageName());
                        break;
                    case STATE_APP_NOTIFY:
                        SettingActivity.start(getContext());
                        break;
                }
                break;
            case R.id.iv_close:
                // Closing always hides the banner; for the system and in-app prompts it also saves
                // the account and version, so refresh skips that prompt until one of them changes.
                setVisibility(GONE);
                switch (notifyState) {
                    case STATE_SYS_NOTIFY:
                        try {
                            // Written in the format refresh parses back, with userName and
                            // versionCode as keys.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(KEY_USER_NAME, CoreProvider.getInstance().getCurrentAccount().getUserName());
                            jsonObject.put(VERSION_CODE, AppUtils.getVersionCode(getContext()));
                            preferenceStore.putString("last_show_sys_notify_info", jsonObject.toString());
                            preferenceStore.save();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case STATE_APP_NOTIFY:
                        preferenceStore.putInt("last_show_app_notify_version", AppUtils.getVersionCode(getContext()));
                        preferenceStore.save();
                        break;
                }
                break;
            default:
                break;
        }
    }
}
