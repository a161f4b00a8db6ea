/*
 * Base screen class that ties each activity's lifecycle to a lazily built presenter, a skin
 * delegate, a shared activity stack and three EventBus helper objects. onCreate pushes the
 * activity on the stack and builds the helpers. onResume registers the helpers, recolours the
 * status bar and, on the first resume after the app left the foreground, starts an active session;
 * onPause unregisters the helpers again. When onStop finds the app no longer in the foreground, it
 * ends that session and schedules an hourly alarm, which the next session start cancels. finish
 * and onDestroy both lead to release, which a flag limits to one run; the rest wraps a shared
 * progress dialog and a title bar that may be absent.
 */
package com.syvitia.app.framework.lm.ui;

import app.analytics2.IGGAgent;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.skin.SkinDelegate;
import com.syvitia.app.framework.lm.ui.callback.TitleBarCallback;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.d.skin.listener.SkinChangeListener;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.event.LiveReport;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.greenrobot.eventbus.EventBus;

/**
 * T is the type getPresenter hands out; subclasses supply it through createPresenter, otherwise a
 * PresenterDelegate is used and the cast in getPresenter is unchecked.
 */
public abstract class BaseActivity<T extends ActivityPresenter> extends FragmentActivity implements TitleBarCallback, SkinChangeListener {
    /**
     * Looked up again by initTitleBar after every setContentView(int); null when the layout has no
     * title bar, which is why every title helper below checks it first.
     */
    public TitleBarView titleBar;
    /**
     * Created on the first show request and reused after that; release dismisses it and drops the
     * reference.
     */
    protected ProgressDialog progressDialog;
    /**
     * Built lazily by getSkin through createSkin; until something asks for it, onSkinChanged and
     * refreshSkin do nothing.
     */
    protected SkinDelegate skin;
    /**
     * Lets release run its teardown once even though both finish and onDestroy call it;
     * checkEmailVerify also reads it so no dialog opens after teardown.
     */
    public boolean destroyed = false;
    /**
     * True when onCreate got no saved state; checkLogin and checkNetworkAvailable toast only then,
     * so a screen recreated from saved state stays silent.
     */
    private boolean firstLaunch = false;

    protected boolean paused = false;
    /**
     * Refreshed in onStop from AppUtil.isForeground; when false, the next onResume shows the
     * system tip.
     */
    protected boolean foreground = true;
    /**
     * Built in onCreate and registered with EventBus only between onResume and onPause.
     */
    private KickOutHandler logoutHelper;
    private SysNoticeHandler updateHelper;
    private NetErrorHandler eventHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removed again both in finish and in onDestroy, so the same activity can be removed
        // twice.
        ActivityStack.getInstance().push(this);
        firstLaunch = savedInstanceState == null;

        logoutHelper = new KickOutHandler(this);
        updateHelper = new SysNoticeHandler(this);
        eventHelper = new NetErrorHandler(this);
        // Paired with removeListener in release; while registered, skin changes arrive in
        // onSkinChanged.
        SkinManager.getInstance().addListener(this);
        // The subclass hook runs before the presenter is attached; this getPresenter call builds
        // the presenter and moves in any presenters queued by addPresenter.
        onBeforePreInitJob();
        getPresenter().attach(this, savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitleBar();
    }

    /** Finds the window's title bar (again, after the content changed) and gives it the skin. */
    public final void initTitleBar() {
        titleBar = TitleBarView.fromWindow(getWindow());
        if (titleBar != null){
            SkinViewProvider provider = getSkin();
            // getSkin creates the delegate here if needed; the title bar gets the skin only while
            // isSkinEnabled returns true.
            if (provider != null && isSkinEnabled()){
                titleBar.setTitleSkin(provider, getTitleBarIcon());
            }
        }
    }

    @Override
    public void finish() {
        // Returning early also skips removal from the stack and release, so the activity stays
        // fully live while that dialog shows.
        if (logoutHelper.kickDialog != null && logoutHelper.kickDialog.isShowing()) { //如果被踢正在弹框不允许退出
            LogUtils.errorLink("BaseActivity", "logout dialog finish block");
            return;
        }
        // release runs after super.finish, and onDestroy calls it again later; the destroyed flag
        // makes that second call return at once.
        ActivityStack.getInstance().remove(this);
        super.finish();
        release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told on every onDestroy, while the rest of the teardown sits in release
        // and may already have run from finish.
        getPresenter().onDestroy();
        ActivityStack.getInstance().remove(this);
        release();
    }

    private void release() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        // The subclass hook runs first, before the permission, skin and EventBus registrations are
        // dropped.
        onFinish();
        PermissionManager.getInstance().unregister(this);
        SkinManager.getInstance().removeListener(this);
        if (skin != null) {
            skin.refresh();
        }
        // Only dismisses: showProgressDialog builds a dialog only when show is true, so this never
        // creates one.
        showWaitingDialog(false);
        progressDialog = null;
        EventBus.getDefault().unregister(logoutHelper);
        EventBus.getDefault().unregister(eventHelper);
    }

    protected void onFinish() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The core module is handed the application context, which outlives this activity.
        if (newBase != null){
            CoreModuleHolder.getInstance().initContext(newBase.getApplicationContext());
        }
        //多语言切换
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and up the base context is wrapped by LanguageUtil to carry the chosen
            // language; older versions get it unchanged.
            super.attachBaseContext(LanguageUtil.applyCurrentLanguage(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Done before super, so the language is applied again before the framework handles the new
        // configuration.
        LanguageUtil.applyCurrentLanguage(this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        // Cleared before super, so code that runs during the resume already sees the screen as not
        // paused.
        paused = false;
        super.onResume();
        CoreModuleHolder.getInstance().getAppState().resumed = true;
        // Recolours the status bar from the current skin each time the screen comes back.
        onCancel2();
        getPresenter().onResume();

        MingleConfig mingleConfig = MingleConfig.getInstance();
        // is_active defaults to false and onStop clears it when the app leaves the foreground, so
        // this block runs on the first resume of each session; setting it true keeps later screens
        // from repeating it.
        if (!mingleConfig.getBoolean("is_active", false)) {
            // Session start in seconds since the epoch; checkEmailVerify compares in the same
            // unit.
            long liveTime = System.currentTimeMillis() / 1000;
            mingleConfig.putLong2("live_time", liveTime);
            mingleConfig.putBoolean2("is_active", true);

            LiveReport liveReport = new LiveReport();
            liveReport.action = "start";
            IggAgent.getInstance().onEvent(liveReport);

            Context mContext = AppUtil.getAppContext(this);
            // Same action, package and request code 0 as the Intent onStop schedules, so cancel
            // removes that hourly alarm even though the flags differ.
            Intent service = new Intent("com.syvitia.android.fenbevo.in.background");
            service.setPackage(mContext.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, service, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager;
            try {
                alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            } catch (Throwable e) {
                LogUtils.errorLink(e.toString());
            }

            CoreModuleHolder.getInstance().getNotifyHelper().resetNotify();
            checkEmailVerify(liveTime);
            CoreModuleHolder.getInstance().getSyncState().syncing = false;
            mingleConfig.apply();
        }
        // Runs on every resume, not only at session start.
        logoutHelper.showKickDialog();

        // 检测是否有待提示的更新信息
        if (updateHelper.activity != null && !updateHelper.activity.isFinishing()) {
            String[] updateInfo = CoreModuleHolder.getInstance().getChatMsgReceiver().getUpdateNotice();
            if (updateInfo != null) {
                String name = updateHelper.activity.getClass().getName();
                // Screens whose class name SdkManager reports as enabled or allowed skip the
                // notice and leave it stored for a later screen, because the clear below sits
                // inside this check.
                if (!SdkManager.isFeatureEnabled(name) && !SdkManager.isFeatureAllowed(name)) {
                    // updateInfo[0] picks the form: "1" gives a non-cancelable dialog with the
                    // text in updateInfo[1], any other value a toast of that text; either way the
                    // notice is cleared, so it shows once.
                    if (ValueUtils.parseInt(updateInfo[0]) == 1) {
                        // Built again for each notice so the text is current. An older dialog is
                        // dismissed first, so repeated resumes never stack a second dialog.
                        if (updateHelper.updateDialog != null) {
                            updateHelper.updateDialog.dismiss();
                            updateHelper.updateDialog = null;
                        }
                        if (updateHelper.updateDialog == null) {
                            updateHelper.updateDialog = DialogUtils.createMessageDialog(updateHelper.activity, updateInfo[1],
                                    R.string.app_update_btn_now, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                        if (!updateHelper.updateDialog.isShowing()) {
                            updateHelper.updateDialog.setCancelable(false);
                            updateHelper.updateDialog.show();
                        }
                    } else {
                        ToastUtil.showMessage(updateInfo[1], 1);
                    }
                    CoreModuleHolder.getInstance().getChatMsgReceiver().clearUpdateNotice();
                }
            }
        }

        // Each register sits in its own try, so if one helper fails, for example by already being
        // registered, the others still register; the error is only reported.
        try {
            EventBus.getDefault().register(logoutHelper);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }
        try {
            EventBus.getDefault().register(updateHelper);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }
        try {
            EventBus.getDefault().register(eventHelper);
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }

        // A static hook: initialize here pairs with release in onStop when the app leaves the
        // foreground.
        if (SdkManager.uiDelegate != null) {
            SdkManager.uiDelegate.initialize(this);
        }
        // foreground was set false by the last onStop, so the tip shows on the return from the
        // background.
        if (!foreground) {
            NotifyTipManager.showSystemTipIfNeeded(this);
        }
    }

    /**
     * 检测是否需要弹出邮箱验证框
     */
    protected void checkEmailVerify(long liveTime) {
        MingleConfig mingleConfig = MingleConfig.getInstance();
        long lastCheckTime = mingleConfig.getLong("key_email_verify_check_time", 0);
        // A stored time of 0 means no check yet: the first call only records liveTime, and the
        // 7-day gap counts from there.
        if (lastCheckTime == 0) {
            mingleConfig.putLong2("key_email_verify_check_time", liveTime);
            lastCheckTime = liveTime;
        }
        // 7*24*60*60 is 604800 seconds; with a last check at 1000000 the next prompt can come from
        // liveTime 1604800.
        if (liveTime - lastCheckTime >= 7 * 24 * 60 * 60) { //隔7天检测一次
            mingleConfig.putLong2("key_email_verify_check_time", liveTime);
            //检测邮箱验证信息
            AccountInfo sBaseDao = CoreModuleHolder.getInstance().getAccountInfo();
            // Bit 11 is value 2048. The check time has already moved forward, so a declined prompt
            // waits another full 7 days, and the time advances even when the dialog is not shown.
            if (!destroyed && sBaseDao != null && !ValueUtils.hasFlag(sBaseDao.getStatus(), 1L << 11)) { // 如果未激活邮箱弹框提示去激活
                DialogUtils.createNoticeDialog(this, R.string.me_txt_verifyemailtips2,
                        R.string.me_txt_email_verifying_title, R.string.qrcode_btn_verifyemail,
                        R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SdkManager.onActivityStop(BaseActivity.this);
                            }
                        }, null       )
                        .show();
            }
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
        getPresenter().onPause();
        // Cleared here and set again by the next screen's onResume, so during a switch between
        // screens it is briefly false.
        CoreModuleHolder.getInstance().getAppState().resumed = false;
        KeyboardUtil.hideKeyboard(getCurrentFocus());
        // 取消所有注册
        EventBus.getDefault().unregister(logoutHelper);
        EventBus.getDefault().unregister(eventHelper);
        EventBus.getDefault().unregister(updateHelper);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending analytics events are flushed on every stop, whatever the foreground state.
        IggAgent.getInstance().reportEvents();
        // Only when AppUtil.isForeground reports false is the session ended.
        foreground = AppUtil.isForeground(this);
        if (!foreground) {
            MingleConfig config = MingleConfig.getInstance();
            try {
                config.getLong("live_time", System.currentTimeMillis() / 1000);
                System.currentTimeMillis();
            } catch (Exception e) {
            }
            // Clearing is_active lets the next onResume start a new session; live_back is in
            // milliseconds, unlike live_time in seconds.
            config.putBoolean2("is_active", false);
            config.putLong2("live_back", System.currentTimeMillis());
            config.apply();

            LiveReport liveReport = new LiveReport();
            liveReport.action = "end";
            IggAgent.getInstance().onEvent(liveReport);

            Context mContext = AppUtil.getAppContext(this);
            Intent service = new Intent("com.syvitia.android.fenbevo.in.background");
            service.setPackage(mContext.getPackageName());
            // Flags are 0 here against FLAG_UPDATE_CURRENT in onResume; the Intents still match,
            // so the cancel there finds this alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, service, 0);
            AlarmManager alarmManager;
            // The first alarm is due at once on the elapsed clock, then every 1*3600*1000 =
            // 3600000 ms (one hour), waking the device; time since boot is used, so wall-clock
            // changes do not move it.
            long triggerAtTime = SystemClock.elapsedRealtime();
            try {
                alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime,
                        1 * 3600 * 1000, pendingIntent);
            } catch (Throwable e) {
                LogUtils.errorLink(e.toString());
            }
            if (SdkManager.uiDelegate != null) {
                // Pairs with initialize in onResume.
                SdkManager.uiDelegate.release(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter saves its own state into the same bundle and gets it back in
        // onRestoreInstanceState.
        getPresenter().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getPresenter().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSkinChanged() {
        // Reached through the SkinManager listener added in onCreate; does nothing while no skin
        // delegate was created.
        if (skin != null) {
            skin.applySkin();
        }
    }

    /**
     * Presenters added before the main presenter exists; getPresenter moves them into it and nulls
     * this list, after which addPresenter forwards directly.
     */
    private List<ActivityPresenter> mPresenters;

    public final void addPresenter(ActivityPresenter presenter) {
        if (this.presenter != null) {
            this.presenter.addPresenter(presenter);
        } else {
            if (mPresenters == null) {
                mPresenters = new ArrayList<>();
            }
            mPresenters.add(presenter);
        }
    }

    /**
     * The default null makes getPresenter fall back to a PresenterDelegate.
     */
    protected T createPresenter() {
        return null;
    }

    /**
     * Held as ActivityPresenter and cast to T on the way out.
     */
    private ActivityPresenter presenter;

    @SuppressWarnings("unchecked")
    public final T getPresenter() {
        if (presenter == null) {
            // Checked again under the activity's monitor, so two callers arriving together go
            // through one creation.
            synchronized (this) {
                if (presenter == null) {
                    presenter = createPresenter();
                    if (presenter == null) {
                        presenter = new PresenterDelegate();
                    }

                    if (mPresenters != null) {
                        for (ActivityPresenter p : mPresenters) {
                            // A queued presenter that is the main one is skipped, so it is never
                            // added to itself.
                            if (p != presenter) {
                                presenter.addPresenter(p);
                            }
                        }
                        mPresenters = null;
                    }
                }
            }
        }
        return (T) presenter;
    }

    public final ApiRecycler getModel() {
        return getPresenter().getApiRecycler();
    }

    public final void bindModel(ListenerModule listener, CallbackMarker marker) {
        getPresenter().bindModule(listener, marker);
    }

    public final void setPresenterActive(boolean active) {
        getPresenter().setUnbindJniOnPause(active);
    }

    public final void showProgressRes(int stringResId, boolean show) {
        // With show false no string is loaded, and the call only dismisses.
        showProgress2(show ? getString(stringResId) : null, show, true);
    }

    public final void showProgress2(String message, boolean show, boolean cancelable) {
        showProgressDialog(message, cancelable, false, show, null);
    }

    /**
     * A single dialog per activity is reused, and each show resets its cancel flags, key listener
     * and message. A show request on a finishing activity falls through to the dismiss branch, and
     * a hide request never creates a dialog.
     */
    public final void showProgressDialog(String message, boolean cancelable, boolean cancelOnTouchOutside, boolean show, DialogInterface.OnKeyListener onKeyListener) {
        if (show && !isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            progressDialog.setOnKeyListener(onKeyListener);
            progressDialog.setMessage(message);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showWaitingDialog(boolean show) {
        // The waiting dialog can be cancelled with back but not by a touch outside it.
        showProgressRes(R.string.msg_waiting, show);
    }

    // The names the screens use for the waiting dialog.

    public void showLoading(boolean show) {
        showWaitingDialog(show);
    }

    public void setLoading(boolean show) {
        showWaitingDialog(show);
    }

    public void showWaiting(boolean show) {
        showWaitingDialog(show);
    }

    /**
     * Unlike the boolean-only forms, takes its own text and cancel flag.
     */
    public void showLoading(String message, boolean show, boolean cancelable) {
        showProgress2(message, show, cancelable);
    }

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    public TitleBarView getTitleBarView() {
        return titleBar;
    }

    /** The title bar's colour resource: the status bar's. */
    public int getTitleBarResId() {
        return getStatusBarColor();
    }

    /**
     * Static, so it works without an activity; the plain event name goes to the analytics agent.
     */
    public static void reportEvent(String event) {
        IGGAgent.getInstance().onEvent(event);
    }

    public final void showWaitingMessage(boolean show, boolean cancelable) {
        showProgress2(getString(R.string.msg_waiting), show, cancelable);
    }

    // 设置状态栏相关
    public boolean isStatusBarEnabled() {
        // Override to false to leave the status bar colour alone; onSelected and onCancel2 both
        // check it.
        return true;
    }

    /**
     * A colour resource id, not a colour value; onCancel2 resolves it through the skin.
     */
    public int getStatusBarColor() {
        return R.color.skin_color_c1;
    }

    /**
     * Takes a colour through TitleBarCallback; any Throwable from colouring is swallowed, so it
     * never reaches the caller.
     */
    @Override
    public final void onSelected(int color) {
        try {
            if (isStatusBarEnabled()) {
                ViewUtil.setStatusBarColor(this, getWindow(), color);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onCancel2() {
        if (isStatusBarEnabled()) {
            // With skins on, the resource is resolved by SkinManager to the current skin's colour
            // and set as a value; with skins off, the resource id goes to ViewUtil as it is.
            if (isSkinEnabled()) {
                int color = SkinManager.getInstance().getColor(getStatusBarColor());
                ViewUtil.setStatusBarColorValue(this, getWindow(), color);
            } else {
                ViewUtil.setStatusBarColor(this, getWindow(), getStatusBarColor());
            }
        }
    }

    /**
     * Override to false to skip the skin for both the status bar and the title bar.
     */
    protected boolean isSkinEnabled() {
        return true;
    }

    public final void refreshTitleBarIcon() {
        if (titleBar != null) {
            titleBar.setSkinNightMode(getTitleBarIcon(), true);
        }
    }

    protected int getTitleBarIcon() {
        return R.drawable.skin_ic_title;
    }

    /** Runs in onCreate just before the presenter is attached. */
    public void onBeforePreInitJob() {
    }

    /** Applies the current skin again to the views the skin delegate holds. */
    public void refreshSkin() {
        if (skin != null) {
            skin.applySkin();
        }
    }

    /**
     * Override to supply another delegate; getSkin calls it only while no delegate is held.
     */
    protected SkinDelegate createSkin() {
        return new SkinDelegate(this);
    }

    /**
     * The delegate is kept once created, so later onSkinChanged and refreshSkin calls reach it.
     */
    public final SkinViewProvider getSkin() {
        if (skin == null) {
            skin = createSkin();
        }
        return skin;
    }


    // 快捷方法

    /**
     * 设置titlebar的alpha值
     *
     * @param alpha 透明度0.0 ~ 1.0
     */
    public final void setTitleBarAlpha(float alpha) {
        if (titleBar != null){
            titleBar.setTitleBarAlpha(alpha);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets both the window title and the title bar text.
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (titleBar != null) {
            super.setTitle(titleBar.setTitleFromRes(titleId));
        } else {
            super.setTitle(titleId);
        }
    }

    public final void setTitleClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setTitleClickListener(listener);
        }
    }

    public final void setTitleResColor(int resId) {
        if (titleBar != null) {
            titleBar.setTitleResColor(resId);
        }
    }

    /**
     * Sets the title bar's right-hand text and returns the TextView from that call, or null when
     * there is no title bar.
     */
    public final TextView findTitleText(String text) {
        return titleBar != null ? titleBar.setTitleRightText(text) : null;
    }

    public final TextView findTitleTextById(int textResId) {
        return titleBar != null ? titleBar.setTitleRightTextRes(textResId) : null;
    }

    public final void setTitleRightImage(int drawableResId) {
        if (titleBar != null) {
            titleBar.setTitleRightImage(drawableResId);
        }
    }

    public final void setTitleRightView(View view) {
        if (titleBar != null) {
            titleBar.setRightLayoutView(view);
        }
    }

    /**
     * Inflates the given layout into the title bar's right area and returns the result, or null
     * without a title bar.
     */
    public final View findTitleViewById(int layoutId) {
        return titleBar != null ? titleBar.inflateRightLayout(layoutId) : null;
    }

    /**
     * 设置右边图片位置可见性
     */
    public final void setTitleRightImageVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setTitleRightImageVisibility(visibility);
        }
    }

    public final void setTitleRightLayoutVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setTitleRightLayoutVisibility(visibility);
        }
    }

    public final void setTitleRightImageBtnClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setTitleRightImageBtnClickListener(listener);
        }
    }

    public final void setTitleRightTextBtnClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setTitleRightTextBtnClickListener(listener);
        }
    }

    public final void setBackClickListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setBackClickListener(listener);
        }
    }

    public final void setBackFinish() {
        if (titleBar != null) {
            titleBar.setBackClickFinish(this);
        }
    }

    public final void setTitleRightEnable(boolean isEnable) {
        if (titleBar != null) {
            titleBar.setTitleRightEnable(isEnable);
        }
    }

    /**
     * 检测是否登录中
     */
    public final boolean checkLogin(boolean shouldToast) {
        boolean isLogined = CoreModuleHolder.getInstance().getAccountState().isLogined();
        LogUtils.debugLink("BaseActivity isLogined = " + isLogined);

        boolean isValid = true;
        // Fails when the network is down or no user is logged in; both cases give the same
        // not-logged-in toast, and only with shouldToast on a first launch.
        if (!DeviceUtil.isNetworkConnected(this) || !isLogined) {
            isValid = false;

            if (shouldToast && firstLaunch) {
                ToastUtil.showNotLoggedIn();
            }
        }

        return isValid;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the shared PermissionManager, whose registration release removes.
        PermissionManager.getInstance().handleResult(permissions, grantResults);
    }

    /** Whether the network is up; with shouldToast, says in a toast when it is not (like checkLogin). */
    public final boolean checkNetworkAvailable(boolean shouldToast) {
        boolean connected = DeviceUtil.isNetworkConnected(this);
        // Ignores login state; the toast is limited to a start without saved state, as in
        // checkLogin.
        if (!connected && shouldToast && firstLaunch) {
            ToastUtil.showToast(R.string.common_txt_neterror);
        }
        return connected;
    }
}
