/*
 * Base activity that wires each screen into shared app services and gives subclasses overridable
 * hooks for status bar, title bar, presenter and checks. attachBaseContext applies the chosen
 * language. onCreate then puts the activity on the stack, builds the event handlers and the page
 * refresh handler, and creates the presenter through getPresenter. onResume and onStop detect when
 * the whole app enters or leaves the foreground, using the shared settings store's "is_active"
 * flag and "live_time" stamp, and report session start, end and time used. The title bar, empty
 * view, loading overlay and progress dialog are found or created lazily, and teardown in release
 * runs once, from finish or onDestroy.
 */
package com.pelvobex.appres.base;

import android.support.v4.view.ViewCompat;
import app.analytics2.IGGAgent;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.widget.LayoutEmptyView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.analytics.event.LiveEvent;
import app.analytics.event.UsedTimeEvent;
import app.dialog.KickOutHandler;
import app.dialog.NotifyHandler;
import app.dialog.RefreshEventHandler;
import app.dialog.SysNoticeHandler;
import app.lifecycle.delegate.ActivityDelegate;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.listener.Listener;
import app.perf.frame.FrameRateMonitor;
import app.permission.PermissionManager;
import app.presenter.CallbackPresenter;
import app.ref.RefTracker;
import app.res.strings.ModuleFacade;
import app.resources.strings.CoreFacade;
import app.skin.callback.SkinChangeListener;
import app.skin.core.SkinManager;
import app.skin3.ActivityRefresher;
import app.ui.util.ActivityStack;
import app.ui.util.ViewUtils;
import app.util.TimeUtils;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.KeyboardUtil;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.module.settings.GameSettingsStore;
import com.syvitia.im.core.util.ValueUtils;
import app.skin.SkinUtils;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinLayoutInflaterDelegate;
import app.skin.core.SkinViewRegistry;
import ui.statusbar.StatusBarUtil;
import core.app.res.ColorRes;
import core.res.app.DrawableRes;
import core.res.app.StringRes;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.loading.WindowLoadingOverlay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.acra.ACRA;

/**
 * T is the delegate type that getPresenter casts to. The field holds it as a plain
 * ActivityDelegate. Subclasses change behaviour by overriding hooks such as createPresenter,
 * isStatusBarEnabled, useSkinColor, getStatusBarColor, skipNotificationCheck and onFinish.
 */
public abstract class BaseActivity<T extends ActivityDelegate> extends AppCompatActivity implements PresenterView, SkinChangeListener {
    /**
     * Stays null until initEmptyView looks it up in the window. The lookup can still yield null,
     * so every caller checks again after init.
     */
    public LayoutEmptyView emptyView;
    /**
     * Created on the first enabled showProgressDialog call and reused after that. release
     * dismisses it and sets it back to null.
     */
    public ProgressDialog progressDialog;
    /**
     * Set only inside getPresenter, so read it through getPresenter rather than directly.
     */
    public ActivityDelegate presenter;
    /**
     * Holds delegates passed to addPresenter before the presenter exists. getPresenter attaches
     * them as children and then drops the list.
     */
    public List<ActivityDelegate> pendingPresenter;
    public TitleBarView titleBarView;
    /**
     * These three handlers are registered on EventBus in onResume and unregistered in onPause, so
     * they only receive events while the screen is in front. pageEventHandler also blocks finish
     * while its dialog shows.
     */
    public KickOutHandler pageEventHandler;
    public SysNoticeHandler userEventHandler;
    public NotifyHandler networkEventHandler;
    /**
     * Unlike the handlers above, this one is registered in onCreate and stays registered until
     * onDestroy. Each onPause only resets it.
     */
    public RefreshEventHandler pageStateHelper;
    /**
     * Created on the first call to any show-page-loading method. hidePageLoading does nothing
     * while it is null.
     */
    public WindowLoadingOverlay pageLoadingHelper;
    /**
     * Flipped to true once by release, so the teardown there runs at most once even though both
     * finish and onDestroy call it.
     */
    public boolean finished = false;
    /**
     * True only when onCreate received no saved state. The network checks show their error toast
     * only in that case.
     */
    public boolean firstLaunch = false;
    /**
     * Created lazily by getPostStatus. onSkinChanged reapplies it and release reverts it.
     */
    public SkinLayoutInflaterDelegate titleBarModel;
    /**
     * True from onPause until the next onResume. Each flag is set before the matching super call.
     */
    public boolean paused = false;

    static {
        // Runs once, when the class loads, and enables AppCompat vector drawables from resources
        // for every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 默认状态栏背景色
     *
     * @return status bar background color resid
     */
    public static int getDefaultStatusBarColor() {
        // Returns a color resource id. Below API 23 (M), a dark theme always gives black, and a
        // light theme gives black only when c1 resolves to a light color. Example: light theme on
        // API 21 with a light c1 gives black; the same with a dark c1 gives c1; on API 23 or later
        // the result is always c1.
        boolean isLightTheme = SkinManager.getInstance().isLightTheme();
        if (isLightTheme && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int backColor = SkinManager.getInstance().getColor(ColorRes.c1);
            boolean isAndroid6Points_c1 = StatusBarUtil.isLightColor(backColor);
            if (isAndroid6Points_c1) {
                return android.R.color.black;
            }
        }
        if (!isLightTheme && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return android.R.color.black;
        }

        return ColorRes.c1;
    }

    /**
     * Sends the named event straight to the analytics agent singleton.
     */
    public static void trackEvent(String event) {
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The shared provider gets the application context, not this activity. It gets it before
        // the language wrap, so it does not keep the wrapped context.
        if (newBase != null) {
            CoreProvider.getInstance().attachContext(newBase.getApplicationContext());
        }
        // The language wrap is applied only from API 17. super receives the wrapped context, so
        // resources resolve in the app's chosen language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            newBase = LanguageUtil.applyCurrentLanguage(newBase);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Screens that opt out of status bar coloring have their window set up by StatusBarUtil
        // instead. This happens before super.onCreate.
        if (!isStatusBarEnabled()) {
            StatusBarUtil.setupWindow(getWindow());
        }

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            FrameRateMonitor.getInstance().startTest(this);
        }

        ActivityStack.getInstance().addActivity(this);
        // A null bundle means a fresh start rather than a recreation after state loss or a
        // configuration change.
        firstLaunch = savedInstanceState == null;
        pageEventHandler = new KickOutHandler(this);
        userEventHandler = new SysNoticeHandler(this);
        networkEventHandler = new NotifyHandler(this);
        // The refreshing helper is given the saved state, so it can tell a recreated screen from a
        // new one.
        pageStateHelper = new RefreshEventHandler(new ActivityRefresher(this, savedInstanceState));
        EventBus.getDefault().register(pageStateHelper);
        SkinManager.getInstance().addSkinChangeListener(this);
        // Creates the presenter at the latest here. Delegates queued by addPresenter before this
        // point become its children.
        getPresenter().onCreate2(this, savedInstanceState);
        // The current page name comes from the top of the stack, after this activity was added to
        // it above.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            CoreProvider.getInstance().getPageTracker().setCurrentPage(activity.getLocalClassName());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Title bar setup happens only through this overload, so title helpers work only after
        // setContentView(int). onContextInit runs only when no skin path is set and the subclass
        // does not skip the check.
        super.setContentView(layoutResID);
        if (TextUtils.isEmpty(SkinManager.getInstance().getSkinPath())
                && !skipNotificationCheck()) {
            ModuleFacade.onContextInit(this);
        }
        initTitleBar();
    }

    @Override
    public void setTitle(int titleId) {
        // The title bar resolves the resource and returns the text, which also becomes the window
        // title, so the two always match.
        if (titleBarView != null) {
            CharSequence seq = titleBarView.setTitle(titleId);
            super.setTitle(seq);
        } else {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBarView != null) {
            titleBarView.setTitle(title);
        }
    }


    @Override
    public void finish() {
        // While the kick-out dialog is showing, finish is refused. The activity stays open and
        // nothing is released.
        if (pageEventHandler.isDialogShowing()) {
            Logger.e("BaseActivity", "logout dialog finish block");
            return;
        }
        ActivityStack.getInstance().removeActivity(this);
        super.finish();
        // Releasing here, rather than waiting for onDestroy, frees listeners and the dialog right
        // away. The later call from onDestroy then returns at once.
        release();

    }

    @Override
    public final void setStatusBarColorRes(int statusColor) {
        // Takes a color resource id. Any Throwable from ViewUtils is swallowed, and the status bar
        // is left as it was.
        try {
            if (isStatusBarEnabled()) {
                ViewUtils.setStatusBarColorRes(this, getWindow(), statusColor);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void updateStatusBar() {
        // Runs on every onResume, so a theme change shows up when the screen comes back. Below API
        // 23 a dark theme forces black, overriding getStatusBarColor.
        if (isStatusBarEnabled()) {
            int statusBarColor = getStatusBarColor();
            if (!SkinManager.getInstance().isLightTheme() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                statusBarColor = android.R.color.black;
            }
            // With skin colors on, the resource id is resolved through SkinManager to a color
            // value first. Otherwise the id goes to ViewUtils as a resource.
            if (useSkinColor()) {
                int backgroundColor = SkinManager.getInstance().getColor(statusBarColor);
                ViewUtils.setStatusBarColor(this, getWindow(), backgroundColor);
            } else {
                ViewUtils.setStatusBarColorRes(this, getWindow(), statusBarColor);
            }
        }
    }

    /**
     * 是否需要设置状态栏
     *
     * @return true设置，false不
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Unlike setStatusBarColorRes, this takes a resolved color value, and subclasses can override
     * it.
     */
    public void setStatusBarColor(int statusColor) {
        try {
            if (isStatusBarEnabled()) {
                ViewUtils.setStatusBarColor(this, getWindow(), statusColor);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Chooses the skin-aware path in both updateStatusBar and initTitleBarStyle.
     */
    public boolean useSkinColor() {
        return false;
    }

    /**
     * 状态栏背景色
     *
     * @return status bar background color resid
     */
    public int getStatusBarColor() {
        // Must return a color resource id, because updateStatusBar treats it as one on both of its
        // paths.
        return getDefaultStatusBarColor();
    }

    /**
     * These three defaults feed title bar styling, and the icon resource also feeds the empty view
     * binding.
     */
    public int getTintColor() {
        return ColorRes.c7;
    }

    public int getTitleIconRes() {
        return DrawableRes.skinning_ic_title;
    }

    public int getTitleIconColor() {
        return ColorRes.t1;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Called once from release, before listeners are removed and the dialog is released.
     */
    public void onFinish() {

    }

    public final void release() {
        if (!finished) {
            finished = true;
            onFinish();
            // 释放权限管理
            PermissionManager.getInstance().unregisterBinder(this);
            SkinManager.getInstance().removeSkinChangeListener(this);
            SkinLayoutInflaterDelegate titleBarModel = this.titleBarModel;
            if (titleBarModel != null) {
                titleBarModel.revertAll();
            }
            // 释放进度条
            showWaiting(false);
            progressDialog = null;
            EventBus.getDefault().unregister(pageEventHandler);
            EventBus.getDefault().unregister(networkEventHandler);
        }
    }

    public void refreshTitleRight() {
        if (titleBarView != null) {
            titleBarView.showTitleRightLayout();
        }
    }

    /**
     * Creates the model through the overridable createTitleBarModel on first use and returns the
     * same instance after that. A factory that returns null is retried on every call.
     */
    public SkinViewFactory getPostStatus() {
        if (titleBarModel == null) {
            titleBarModel = createTitleBarModel();
        }
        return titleBarModel;
    }

    public SkinLayoutInflaterDelegate createTitleBarModel() {
        return new SkinViewRegistry(this, getLayoutInflater());
    }

    /**
     * The right side of the title bar is styled as enabled only once a skin has loaded.
     */
    public boolean isTitleRightEnabled() {
        return SkinUtils.isSkinLoaded();
    }


    public void hideCustomTitle() {
        if (titleBarView != null) {
            titleBarView.hideTitleRightLayout();
        }
    }


    public void setBackClickListener(View.OnClickListener l) {
        if (titleBarView != null) {
            titleBarView.setBackClickListener(l);
        }
    }

    public void setBackClickFinish() {
        if (titleBarView != null) {
            titleBarView.setBackClickFinish(this);
        }
    }

    /** setBackClickFinish under the name most screens call it by. */
    public void setBackFinish() {
        setBackClickFinish();
    }

    public void refreshTitleBar() {
        if (titleBarView != null) {
            titleBarView.refreshTitleBar();
        }
    }

    public void showTitleIcon() {
        if (titleBarView != null) {
            titleBarView.setTitleBarState(getTitleIconRes(), true);
        }
    }

    /**
     * The skin-aware style needs both a model and useSkinColor. Otherwise fixed colors from the
     * three getters are applied.
     */
    public final void initTitleBarStyle() {
        if (titleBarView != null) {
            SkinViewFactory postStatus = getPostStatus();
            if (postStatus != null && useSkinColor()) {
                titleBarView.applyStyle(postStatus, getTitleIconRes(), getTintColor(), getTitleIconColor(), isTitleRightEnabled());
            } else {
                titleBarView.setCustomColors(getTitleIconRes(), getTintColor(), getTitleIconColor());
            }
        }
    }

    /**
     * The empty view is bound only when a model exists. Otherwise it keeps its layout's own look.
     */
    public final void initEmptyViewStyle() {
        if (emptyView != null) {
            SkinViewFactory postStatus = getPostStatus();
            if (postStatus != null) {
                emptyView.onBind(postStatus, getTitleIconRes());
            }
        }
    }

    public void setTitleClickListener(View.OnClickListener l) {
        if (titleBarView != null) {
            titleBarView.setTitleClickListener(l);
        }
    }

    public void setTitleRightImageBtnClickListener(View.OnClickListener l) {
        if (titleBarView != null) {
            titleBarView.setTitleRightImageBtnClickListener(l);
        }
    }

    public void setTitleRightTextBtnClickListener(View.OnClickListener l) {
        if (titleBarView != null) {
            titleBarView.setTitleRightTextBtnClickListener(l);
        }
    }

    public void addTitleRightLayout(View view) {
        if (titleBarView != null) {
            titleBarView.addTitleRightLayout(view);
        }
    }

    /**
     * Acts on the title bar's custom right layout. The right image's visibility goes through
     * setTitleRightImageVisibility.
     */
    public void setTitleRightLayoutVisibility(int visibility) {
        if (titleBarView != null) {
            titleBarView.setTitleRightCustomLayoutVisibility(visibility);
        }
    }

    public void setTitleRightImageVisibility(int visibility) {
        if (titleBarView != null) {
            titleBarView.setTitleRightLayoutVisibility(visibility);
        }
    }

    /**
     * 设置右上角图标
     */
    public void setTitleRightImage(int resid) {
        if (titleBarView != null) {
            titleBarView.setTitleRightImage(resid);
        }
    }

    /**
     * 设置右上角图标
     */
    public void setTitleRightImageSVG(int resid) {
        if (titleBarView != null) {
            titleBarView.setTitleRightImageSVG(resid);
        }
    }

    /**
     * 是否可以点击右上角图标，true为可用，false为不可用。
     */
    public void setTitleRightEnable(boolean enable) {
        if (titleBarView != null) {
            titleBarView.setTitleRightEnable(enable);
        }
    }

    public OfficeTextView getTitleTextView() {
        if (titleBarView != null) {
            return titleBarView.getTitleTextView();
        }
        return null;
    }

    /**
     * 返回标题栏自定义布局中的view
     *
     * @param id View id
     */
    public View getTitleView(int id) {
        if (titleBarView != null) {
            return titleBarView.getViewById(id);
        }
        return null;
    }


    /**
     * 返回标题栏自定义布局中的TextView
     *
     * @param id TextView id
     */
    public TextView getTitleTextViewById(int id) {
        if (titleBarView != null) {
            return titleBarView.getTextViewById(id);
        }
        return null;
    }

    /**
     * Finds a title bar TextView by its tag rather than by id.
     */
    public TextView findTitleTextView(String txt) {
        if (titleBarView != null) {
            return titleBarView.getTextViewByTag(txt);
        }
        return null;
    }

    public boolean isDefaultEnabled() {
        return true;
    }

    /**
     * The window may have no title bar. In that case titleBarView stays null, and the title
     * helpers that check it do nothing.
     */
    public final void initTitleBar() {
        titleBarView = TitleBarView.findTitleBar(getWindow());
        initTitleBarStyle();
    }

    public void setTitleBarAlpha(float alpha) {
        if (titleBarView != null) {
            titleBarView.setTitleBarAlpha(alpha);
        }
    }

    /**
     * False before onCreate has built the helper, or after the helper reports no refresh mode.
     */
    public boolean hasPageState() {
        if (pageStateHelper == null) {
            return false;
        }
        return pageStateHelper.hasRefreshMode();
    }

    public void setIsHome(boolean isHome) {
        // The home flag decides whether the presenter's resume handling is enabled.
        getPresenter().setResumeEnabled(isHome);
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
        getPresenter().onPause();

        // The page tracker is marked as background here and back to foreground in onResume.
        CoreProvider.getInstance().getPageTracker().setForeground(false);

        KeyboardUtil.hideKeyboard(getCurrentFocus());

        // Each handler is unregistered only when registered, because release may already have
        // unregistered two of them.
        if (EventBus.getDefault().isRegistered(pageEventHandler)) {
            EventBus.getDefault().unregister(pageEventHandler);
        }
        if (EventBus.getDefault().isRegistered(networkEventHandler)) {
            EventBus.getDefault().unregister(networkEventHandler);
        }
        if (EventBus.getDefault().isRegistered(userEventHandler)) {
            EventBus.getDefault().unregister(userEventHandler);
        }
        if (pageStateHelper != null) {
            pageStateHelper.reset();
        }
    }

    @Override
    public void onDestroy() {
        // Everything runs inside one try block, so an exception skips the remaining steps and is
        // only printed. release does nothing if finish already ran it.
        try {
            super.onDestroy();
            if (pageStateHelper != null && EventBus.getDefault().isRegistered(pageStateHelper)) {
                EventBus.getDefault().unregister(pageStateHelper);
            }
            getPresenter().onDestroy();
            ActivityStack.getInstance().removeActivity(this);
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Frame rate measuring starts here and in onCreate, and ends in onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            FrameRateMonitor.getInstance().startTest(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            FrameRateMonitor.getInstance().endTest(this);
        }
        // Queued analytics events are uploaded on every stop, not only when going to the
        // background.
        IGGAgent.getInstance().upload();
        // The check runs after super.onStop. When it reports false, the app-wide background path
        // below runs.
        foreground = AppUtil.isForeground(this);
        if (!foreground) {
            Logger.e("isAppOnForeground false");
            ImageShow.getInstance().onAppBackground(this);
            GameSettingsStore store = GameReadTracker.getInstance();
            try {
                // If live_time is missing it defaults to now, so the gap is 0 and no event is
                // sent. Example: live_time 1000 and now 1600 give a 600-second UsedTimeEvent.
                long liveTime = store.getLong("live_time", TimeUtils.currentSeconds());
                long time = TimeUtils.currentSeconds() - liveTime;
                if (time > 0) {
                    UsedTimeEvent timeSpentEvent = new UsedTimeEvent(time);
                    IGGAgent.getInstance().onEvent(timeSpentEvent);
                }
            } catch (Exception ignored) {
            }
            // Clearing is_active lets the next onResume of any screen run the foreground-start
            // path.
            store.putBoolean("is_active", false);
            // live_back is stored in milliseconds, while live_time is in seconds.
            store.putLong("live_back",  System.currentTimeMillis());
            store.commit();
            LiveEvent.report("end");
            ModuleFacade.onContextAttach(this);
            ModuleFacade.onContextDetach(this);
            releaseOnBackground();
        }
    }

    /**
     * Called only from onStop's background path. It notifies the refresh and startup modules and
     * clears the image cache held in memory.
     */
    public final void releaseOnBackground() {
        CoreFacade am = CoreProvider.getInstance();
        am.getRefreshModule().onAppBackground();
        am.getStartupModule().setBackground(true);
        ImageShow.getInstance().clearMemory(this);
    }

    /**
     * Holds the result of the last onStop check. It starts true.
     */
    public boolean foreground = true;

    @Override
    public void onResume() {
        paused = false;
        super.onResume();

        CoreProvider.getInstance().getPageTracker().setForeground(true);

        updateStatusBar();
        getPresenter().onResume();
        GameSettingsStore store = GameReadTracker.getInstance();
        // is_active is shared by all screens through the store, so the start path runs once per
        // return to the foreground, not once per screen. Example: screen A resumes with false and
        // sets it true; screen B resumed next reads true and skips the block.
        boolean isActive = store.getBoolean("is_active", false);

        if (!isActive) {
            Logger.e("isAppOnForeground true");
            ImageShow.getInstance().onAppForeground(this);

            long now = TimeUtils.currentSeconds();
            store.putLong("live_time", now);
            store.putBoolean("is_active", true);
            LiveEvent.report("start");

            ModuleFacade.onContextCreate((Context) this);
            CoreProvider.getInstance().getStartupModule().onAppStart();

            // The email check gets the same now that was stored as live_time. The stamp it writes
            // is saved by the commit below.
            checkEmailVerify(now);
            CoreProvider.getInstance().getRefreshModule().setRefreshed(false);

            store.commit();
            pageEventHandler.showKickDialog();

            ErrorToast.onAppActive(TimeUtils.currentSeconds());
        }

        pageEventHandler.showKickDialog();
        userEventHandler.checkForceUpdate();

        // Each registration has its own try block. A failure is sent to ACRA and the remaining
        // registrations are still attempted.
        try {
            if (!EventBus.getDefault().isRegistered(pageEventHandler)) {
                EventBus.getDefault().register(pageEventHandler);
            }
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }

        try {
            if (!EventBus.getDefault().isRegistered(userEventHandler)) {
                EventBus.getDefault().register(userEventHandler);
            }
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }

        try {
            if (!EventBus.getDefault().isRegistered(networkEventHandler)) {
                EventBus.getDefault().register(networkEventHandler);
            }
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }

        ModuleFacade.onActivityResume(this);

        // A subclass returning true from skipNotificationCheck skips this call here, in
        // onRestoreInstanceState, and in setContentView's onContextInit call.
        if (!skipNotificationCheck()) {
            ModuleFacade.onActivityDestroy(this);
        }
    }

    public boolean skipNotificationCheck() {
        return false;
    }

    /**
     * email验证一周检查一次
     */
    public void checkEmailVerify(long now) {
        // Times are in seconds, and a week is 604800. The first call only stores now, because the
        // gap is then 0. Example: stamp 1000000 and now 1604800 make the check due and reset the
        // stamp, even when no dialog is shown.
        GameSettingsStore store = GameReadTracker.getInstance();
        long lastCheckTime = store.getLong("key_email_verify_check_time", 0L);
        if (lastCheckTime == 0) {
            lastCheckTime = now;
            store.putLong("key_email_verify_check_time", lastCheckTime);
        }

        if (now - lastCheckTime >= 7 * 24 * 60 * 60) {
            store.putLong("key_email_verify_check_time", now);
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
            // The dialog shows only while the activity is alive, an account exists, and its status
            // lacks flag 2048.
            if (!isFinished() && null != accountInfo && !ValueUtils.hasFlag(accountInfo.getStatus(), 2048L)) {
                Dialog dialog = DialogUtils.createDialog(BaseActivity.this,
                        StringRes.me_txt_verifyemailtips2,
                        StringRes.me_txt_email_verifying_title,
                        StringRes.qrcode_btn_verifyemail,
                        StringRes.btn_cancel,
                        (dialog1, which) -> {
                            // The confirm button dismisses the dialog before calling
                            // onActivityInit. The cancel button has no listener.
                            dialog1.dismiss();
                            ModuleFacade.onActivityInit(BaseActivity.this);
                        }, null);
                dialog.show();
            }
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The presenter restores its state after the framework has restored the views.
        getPresenter().onRestoreInstanceState(savedInstanceState);

        if (!skipNotificationCheck()) {
            ModuleFacade.onActivityDestroy(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The language is reapplied to this activity before super handles the change. The returned
        // context is not used.
        LanguageUtil.applyCurrentLanguage(this);
        super.onConfigurationChanged(newConfig);
    }

    public void addPresenter(ActivityDelegate presenter) {
        // Once the presenter exists, new delegates become its children at once. Until then they
        // wait in pendingPresenter.
        if (this.presenter != null) {
            this.presenter.addChild(presenter);
        } else {
            if (pendingPresenter == null) {
                pendingPresenter = new ArrayList<>();
            }
            pendingPresenter.add(presenter);
        }
    }

    /**
     * The default returns null, and getPresenter then falls back to ActivityDelegateImpl.
     */
    public T createPresenter() {
        return null;
    }

    public <L extends Listener> void initialize(CallbackPresenter<L> initParams, L initCallback) {
        // Creates the presenter first if needed, then hands it the request and its callback.
        getPresenter().addRequest(initParams, initCallback);
    }

    @SuppressWarnings("unchecked")
    public final T getPresenter() {
        // Double-checked locking on this activity keeps the presenter from being built twice when
        // called from several threads.
        if (presenter == null) {
            synchronized (this) {
                if (presenter == null) {
                    presenter = createPresenter();
                    if (presenter == null) {
                        presenter = new ActivityDelegateImpl();
                    }
                    if (pendingPresenter != null) {
                        //把之前没有初始化的model重新绑定
                        for (ActivityDelegate pstr : pendingPresenter) {
                            // 防止添加自身
                            if (pstr != presenter) {
                                presenter.addChild(pstr);
                            }
                        }
                        pendingPresenter = null;
                    }

                }
            }
        }
        return (T) presenter;

    }

    /**
     * The tracker comes from the presenter's router, so calling this also creates the presenter.
     */
    public RefTracker getRefTracker() {
        return getPresenter().getRouter();
    }

    public TitleBarView getTitleBarView() {
        return titleBarView;
    }

    public TitleBarView getTitleBar() {
        return getTitleBarView();
    }

    public void showTitlePageLoading() {
        // When there is no title bar, the overlay is given null as the view to anchor to.
        showPageLoading(getTitleBarView());
    }

    public void showPageLoading(View view) {
        if (pageLoadingHelper == null) {
            pageLoadingHelper = new WindowLoadingOverlay(getWindow());
        }
        pageLoadingHelper.showPageLoading(view);
    }

    public void showPageLoadingRight(int centRight) {
        // The margin variants pass 0 for the side they do not set.
        showPageLoadingWithMargin(getTitleBarView(), 0, centRight);
    }

    public void showPageLoadingLeft(int tabLeft) {
        showPageLoadingWithMargin(getTitleBarView(), tabLeft, 0);
    }

    public void showPageLoadingWithMargin(View parent, int left, int right) {
        if (pageLoadingHelper == null) {
            pageLoadingHelper = new WindowLoadingOverlay(getWindow());
        }
        pageLoadingHelper.show(parent, left, right);
    }

    /**
     * The page loading under the title bar, on the given background colour (0 keeps the loading
     * layout's own).
     */
    public void showTitleBarLoadingText(int backgroundColorRes) {
        if (pageLoadingHelper == null) {
            pageLoadingHelper = new WindowLoadingOverlay(getWindow());
        }
        pageLoadingHelper.show(getTitleBarView(), backgroundColorRes, 0);
    }

    /**
     * Does nothing until some show method has created the overlay.
     */
    public void hidePageLoading() {
        if (pageLoadingHelper == null) {
            return;
        }
        pageLoadingHelper.hide();
    }

    /**
     * Call chain: showWaiting, then showLoadingRes, then showLoading(String, boolean), then
     * showLoadingDialog with cancelable true, then showProgressDialog.
     */
    public void showWaiting(boolean enable) {
        showLoadingRes(StringRes.msg_waiting, enable);
    }

    /** The waiting dialog under the name most screens call it by. */
    public void showLoading(boolean enable) {
        showWaiting(enable);
    }

    public void showLoadingRes(int stringId, boolean enable) {
        // When disabling, the title is null, so no string lookup happens.
        showLoading(enable ? getString(stringId) : null, enable);
    }

    public void showLoading(String title, boolean enable) {
        showLoadingDialog(title, enable, true);
    }

    public void showLoadingDialog(String title, boolean enable, boolean cancelable) {
        showProgressDialog(title, cancelable, false, enable, null);
    }

    public void showWaitingDialog(boolean enable, boolean cancelable) {
        showLoadingDialog(getString(StringRes.msg_waiting), enable, cancelable);
    }

    public LayoutEmptyView getEmptyView() {
        if (emptyView == null) {
            initEmptyView();
        }
        return emptyView;
    }

    public void showLoadingWithKeyListener(String title, boolean enable, DialogInterface.OnKeyListener keyListener) {
        showProgressDialog(title, true, false, enable, keyListener);
    }

    /**
     * Every setting is applied again on each call, so a null keyListener clears an earlier one.
     * When finishing, or with enable false, the dialog is dismissed and the page loading overlay
     * is hidden too.
     */
    public void showProgressDialog(String title, boolean cancelable, boolean systemWindow, boolean enable, DialogInterface.OnKeyListener keyListener) {
        try {
            if (enable && !isFinishing()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnKeyListener(keyListener);
                progressDialog.setMessage(title);

                if (systemWindow) {
                    // TYPE_SYSTEM_ALERT lets the dialog's window show above other apps. Android
                    // requires extra permission for that window type.
                    progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }

                progressDialog.show();
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                hidePageLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initEmptyView() {
        // The view is looked up in the window, not inflated. It is styled right after being found.
        emptyView = LayoutEmptyView.fromWindow(getWindow());
        initEmptyViewStyle();
    }

    /**
     * Looks up the view on first use. If the window has no empty view, nothing happens.
     */
    public void setEmptyViewVisible(boolean flag) {
        if (emptyView==null){
            initEmptyView();
        }

        if (emptyView!=null) {
            if (flag) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 无网络状态提示
     */
    public boolean checkNetworkAndLogin(boolean isNeedToast) {
        // Returns true only when the network is up and the user is logged in. In both failure
        // cases the toast is the network error one, and it shows only when asked for and on a
        // fresh start.
        boolean isLogined = CoreProvider.getInstance().getAccountModule().isLogined();
        Logger.d("BaseActivity isLogined = " + isLogined);
        if (NetworkUtils.isNetworkAvailable(this) && isLogined) {
            return true;
        } else {
            if (isNeedToast) {
                if (firstLaunch){
                    ErrorToast.showNetworkError();
                }
            }
            return false;
        }
    }

    /** The network and login check under the name most screens call it by. */
    public boolean checkLogin(boolean isNeedToast) {
        return checkNetworkAndLogin(isNeedToast);
    }

    /** Like checkNetworkAndLogin, for the network alone. */
    public boolean checkNetwork(boolean isNeedToast) {
        // Same toast rule as checkNetworkAndLogin, but login is not checked.
        if (NetworkUtils.isNetworkAvailable(this)) {
            return true;
        }
        if (isNeedToast && firstLaunch) {
            ErrorToast.showNetworkError();
        }
        return false;
    }

    public boolean checkNetworkAvailable(boolean isNeedToast) {
        return checkNetwork(isNeedToast);
    }

    /**
     * Each show method below makes the empty view visible before setting its content, looking the
     * view up first if needed.
     */
    public void showNoNetwork() {
        if (emptyView==null){
            initEmptyView();
        }
        if (emptyView!=null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showNoNetwork();
        }
    }

    public void showNoData() {
        if (emptyView==null){
            initEmptyView();
        }
        if (emptyView!=null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showNoData();
        }
    }

    /**
     * Takes a resource id. showEmptyMessage takes a ready string.
     */
    public void showEmptyText(int err) {
        if (emptyView==null){
            initEmptyView();
        }
        if (emptyView!=null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyViewTxt(err);
        }
    }

    public void showEmptyMessage(String err) {
        if (emptyView==null){
            initEmptyView();
        }
        if (emptyView!=null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyViewTxt(err);
        }
    }

    public void showEmptyImage(int err) {
        if (emptyView==null){
            initEmptyView();
        }
        if (emptyView!=null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyViewImage(err);
        }
    }

    @Override
    public void onSkinChanged() {
        // Nothing is reapplied if the title bar model was never created.
        if (titleBarModel != null) {
            titleBarModel.applyAll();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only permissions and results are forwarded. The request code is dropped and super is not
        // called.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }


    public boolean isActivityPaused() {
        return paused;
    }

    /** Shows the empty view's text resId (the view itself is shown by setEmptyViewVisible). */
    public void showEmptyViewText(int resId) {
        // Unlike the show methods, this does not change the empty view's visibility.
        LayoutEmptyView view = getEmptyView();
        if (view != null) {
            view.setEmptyViewTxt(resId);
        }
    }

    /** Inflates layoutId into the right side of the title bar and returns it. */
    public View findTitleBarView(int layoutId) {
        // Inflated with no parent, so the layout is not tied to a parent's layout params. Without
        // a title bar, the view is returned but never attached.
        View view = getLayoutInflater().inflate(layoutId, null);
        addTitleRightLayout(view);
        return view;
    }

    /** Set when data shown on this screen changed elsewhere and should be loaded again. */
    public boolean needRefresh;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** Shows the title bar's right text button with this text. */
    public void setTitleRightText(int resId) {
        // Does nothing if the title bar or its right text button is missing.
        TextView rightText = getTitleTextViewById(TitleBarView.titleBarRightTxtBtnId);
        if (rightText != null) {
            rightText.setText(resId);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    /** The title bar sits flat on the page: no shadow line under it. */
    public void hideTitleBarBottomLine() {
        if (titleBarView != null) {
            // Setting elevation to 0 removes the shadow the title bar would cast on the page.
            ViewCompat.setElevation(titleBarView, 0f);
        }
    }
}
