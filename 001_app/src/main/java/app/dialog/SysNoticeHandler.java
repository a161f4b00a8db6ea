/*
 * Handles system notices for one activity: update prompts, toasts, point notices, level-up actions
 * and an on-screen log panel. Notices arrive either as SysNotice events on the main thread or,
 * through checkForceUpdate, from the album manager's stored notice. The two update paths share one
 * updateDialog field. It is built only while null, and the four update button listeners set it
 * back to null, so a dialog and its listeners are reused until a button is pressed. Stored notices
 * are cleared after type 1 and 2 events and after checkForceUpdate handles one.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.model.SysNotice;

import app.chat.room.ConvertUtil;
import app.game.storage.MingleConfig;
import core.res.app.LayoutRes;
import app.res.strings.ModuleFacade;
import app.res.strings.StringIds;
import app.res.strings.ViewIds;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;
import app.ui.util.PointToast;
import app.parse.util.ToastUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SysNoticeHandler {
    /**
     * Static and filled lazily from config, so the key_show_logout value is read once and shared
     * by every handler for the rest of the process.
     */
    public static Boolean logoutEnabled;
    public Activity activity;
    public Dialog updateDialog;

    public View logoutView;
    public TextView logoutText;
    public ScrollView logoutScroll;

    public SysNoticeHandler(Activity activity) {
        this.activity = activity;
    }

    public static Activity getActivity(SysNoticeHandler sysNoticeHandler) {
        return sysNoticeHandler.activity;
    }

    /**
     * Returns the dialog it stored, which lets the button listeners clear the field from outside
     * the class.
     */
    public static Dialog setUpdateDialog(SysNoticeHandler sysNoticeHandler, Dialog dialog) {
        sysNoticeHandler.updateDialog = dialog;
        return dialog;
    }

    public void showUpdateDialog(String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String className = activity.getClass().getName();
        if (ModuleFacade.isKeyEnabled(className) || ModuleFacade.checkKey(className)) {
            return;
        }

        // An existing dialog is reused as it is, so a second call with different content keeps
        // showing the first text.
        if (updateDialog == null) {
            updateDialog = DialogFactory.createNoticeDialog(activity, content, StringIds.app_update_btn_now, StringIds.btn_ok,
                    new UpdateConfirmListener(this), new UpdateCancelListener(this));
        }
        if (!updateDialog.isShowing()) {
            updateDialog.setCancelable(false);
            updateDialog.show();
        }
    }

    public final void showPointsNotice(String content) {
        PointToast.showToast(activity, content);
    }

    public boolean isLogoutEnabled() {
        return MingleConfig.getInstance().getBoolean("key_show_logout", false);
    }

    public void checkForceUpdate() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // info[0] is the notice type, info[1] its text
        String[] info = CoreProvider.getInstance().getAlbumManager().getSysNotice();
        // Null means no notice is stored; the early returns here and below leave any stored notice
        // in place.
        if (info == null) {
            return;
        }

        String className = activity.getClass().getName();
        if (ModuleFacade.isKeyEnabled(className) || ModuleFacade.checkKey(className)) {
            return;
        }

        // Type 1 uses the forced-update listeners; any other type, such as 2, only toasts the
        // text.
        if (ConvertUtil.toInt(info[0]) == 1) {
            // If showUpdateDialog already built the dialog, it is reused with its
            // UpdateConfirmListener and UpdateCancelListener.
            if (updateDialog == null) {
                updateDialog = DialogFactory.createNoticeDialog(activity, info[1], StringIds.app_update_btn_now, StringIds.btn_ok,
                        new ForceUpdateConfirmListener(this), new ForceUpdateCancelListener(this));
            }
            if (!updateDialog.isShowing()) {
                updateDialog.setCancelable(false);
                updateDialog.show();
            }
        } else {
            ToastUtil.showText(info[1], 1);
        }
        CoreProvider.getInstance().getAlbumManager().clearSysNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SysNotice notice) {
        // Types 1 and 2 clear the stored notice after handling; types 3, 4 and 5 leave it.
        switch (notice.notifytype) {
            case 1:
                showUpdateDialog(notice.content);
                CoreProvider.getInstance().getAlbumManager().clearSysNotice();
                LogUtils.debugLink("SysNoticeEvent IGG_SYS_NOTIFYTYPE_CHECKUPDATE");
                break;
            case 2:
                ToastUtil.showText(notice.content, 1);
                CoreProvider.getInstance().getAlbumManager().clearSysNotice();
                LogUtils.debugLink("SysNoticeEvent IGG_SYS_NOTIFYTYPE_POP");
                break;
            case 3:
                showPointsNotice(notice.content);
                LogUtils.debugLink("SysNoticeEvent IGG_SYS_NOTIFYTYPE_POINS");
                break;
            case 5:
                ModuleFacade.onActivityAction(activity, notice.content);
                LogUtils.debugLink("SysNoticeEvent IGG_SYS_NOTIFYTYPE_LEVELUP");
                break;
            case 4:
                // Appends the notice to a log panel docked at the bottom of the window
                if (!ModuleFacade.isAvailable()) {
                    return;
                }

                if (logoutEnabled == null) {
                    logoutEnabled = isLogoutEnabled();
                }

                if (!logoutEnabled) {
                    return;
                }

                // The panel is inflated and added to the decor view once per handler, docked at
                // the bottom at full width. Its close icon only hides it, so the next notice shows
                // it again.
                if (logoutView == null) {
                    logoutView = LayoutInflater.from(activity).inflate(LayoutRes.layout_logout, null);
                    logoutText = (TextView) logoutView.findViewById(ViewIds.tv_logout);
                    logoutScroll = (ScrollView) logoutView.findViewById(ViewIds.view_scroll);
                    FrameLayout view = (FrameLayout) activity.getWindow().getDecorView();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;
                    view.addView(logoutView, params);

                    logoutView.findViewById(ViewIds.iv_close).setOnClickListener(v -> logoutView.setVisibility(View.GONE));
                }

                if (logoutText != null) {
                    logoutView.setVisibility(View.VISIBLE);
                    // New text is appended to what the panel already holds. For an empty panel
                    // with account info and user id 42, notice A gives UIN:42 followed by an empty
                    // line and then A; without account info it gives a newline followed by A.
                    String text = logoutText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        AccountInfo accountInfo = CoreProvider.getInstance().getAccountModule().getAccountInfo();
                        if (accountInfo != null && accountInfo.getAccountHelpInfo() != null) {
                            text = String.format("UIN:%s\n", accountInfo.getAccountHelpInfo().getUserId());
                        }
                    }
                    StringBuilder sb = new StringBuilder(text).append("\n").append(notice.content);
                    logoutText.setText(sb);

                    // The height is read when the runnable runs 100 ms later, not when it is
                    // posted, and scrolling to it moves the view toward the newest line.
                    logoutScroll.postDelayed(() -> logoutScroll.smoothScrollTo(0, logoutText.getHeight()), 100);
                }
                break;
        }
    }
}
