/*
 * Ties a shared title bar, a lazily built presenter, skin observation, a reusable loading dialog
 * and app-wide foreground tracking to the activity lifecycle. onCreate stacks the activity,
 * registers it as a SkinManager observer and attaches the presenter; setContentView must run
 * before the title-bar setters, since it finds those views and skins them. onResume settles the UI
 * language and status bar color and, when the app is not marked active, reports a start event,
 * cancels the hourly alarm and reauthenticates; onStop reverses this once the whole app is
 * backgrounded. finish and onDestroy both end in release, which runs once.
 */
package com.syvitia.android.fenbevo.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.skin.SkinHelper;
import com.syvitia.android.fenbevo.skin.SkinUtils;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;
import com.syvitia.android.fenbevo.ui.skin.SkinPrompt;
import com.syvitia.android.fenbevo.ui.view.StatusCallback;
import com.syvitia.android.fenbevo.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util.ContextUtil;
import com.syvitia.util2.KeyboardUtil;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.im.core.ImCore;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.event.LiveReport;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.message.ChatMsgReceiver;
import com.syvitia.im.core.module.system.ConfigManager;
import com.syvitia.skin.core.api.SkinTheme2;
import com.syvitia.skinlib.core.theme.SkinObserver;

import app.skin.core.SkinManager;
import newskin.attr.SkinItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 标题带默认返回按钮的Activity基类：<br>
 * 1、可使用{@link #createPresenter()}创建子类Presenter：<br>
 * 2、可使用{@link #registerModuleListener(ListenerModule, CallbackMarker)}或{@link #getCoreModule()}注册监听<br>
 * 3、可使用{@link #showLoadingRes(int, boolean)}或{@link #showLoading(String, boolean, boolean)}显示Loading遮罩<br>
 */
public abstract class BaseActivity<T extends ActivityPresenter> extends FragmentActivity implements StatusCallback, SkinObserver {
    public View titleBarBackLayout;
    public OfficeTextView titleBarTitle;
    public ImageView titleBarBackIcon;
    private TextView titleBarBackText;
    public TextView msgCountText;
    private TextView titleBarRightTextButton;
    public View titleBarRightButton;
    private ImageView titleBarRightIcon;
    public RelativeLayout titleBarLayout;
    private View titleBarBackgroundView;
    private LinearLayout titleBarRightLayout;
    /**
     * Built lazily by getSkinConfig, which returns it as the SkinTheme2 used to skin the title
     * bar; release asks it to refresh.
     */
    public SkinHelper skinManager;
    /**
     * Set only when skinning is on and the layout has a back icon; setBackIconRes then goes
     * through it so a new icon keeps the skin color.
     */
    public SkinItem backIconSkin;
    private SkinItem rightIconSkin;

    /**
     * Built once by getPresenter; until then addPresenter queues children in pendingPresenters.
     */
    private ActivityPresenter presenter;
    private List<ActivityPresenter> pendingPresenters;

    /**
     * Guards release so that finish followed by onDestroy tears down only once.
     */
    public boolean finished = false;

    /**
     * True when the activity starts without saved state; checkLoginState shows its network toast
     * only in that case.
     */
    private boolean firstCreate = false;
    public boolean paused = false;
    /**
     * Updated in onStop from the app-wide foreground state; false makes the next onResume show the
     * system tip.
     */
    public boolean inForeground = true;

    private LoginEventHandler eventSubscriber;
    private SysNoticeHandler updateChecker;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance();
        ActivityStack.push(this);

        firstCreate = savedInstanceState == null;
        eventSubscriber = new LoginEventHandler(this);
        updateChecker = new SysNoticeHandler(this);

        SkinManager cacheManager = SkinManager.getInstance();
        // The observer list lives on the SkinManager singleton and is shared by all activities; it
        // is created on demand, and the contains check keeps this activity from being listed
        // twice.
        if (cacheManager.observers == null) {
            cacheManager.observers = new LinkedList<>();
        }
        if (!cacheManager.observers.contains(this)) {
            cacheManager.observers.add(this);
        }
        // This is usually the first getPresenter call, so createPresenter runs here, after
        // super.onCreate and after the handlers above exist.
        getPresenter().attach(this, savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        titleBarLayout = (RelativeLayout) findViewById(R.id.layout_title_bar);
        titleBarBackgroundView = findViewById(R.id.title_bar_background_view);
        // Layouts without the layout_title_bar id still get a title bar when the background view
        // sits directly in a RelativeLayout; that parent is then used, which
        // removeTitleBarBackground relies on to detach the view.
        if (titleBarLayout == null && titleBarBackgroundView != null) {
            ViewParent parent = titleBarBackgroundView.getParent();
            if (parent instanceof RelativeLayout) {
                titleBarLayout = (RelativeLayout) parent;
            }
        }

        titleBarBackLayout = findViewById(R.id.rl_title_bar_back);
        titleBarTitle = (OfficeTextView) findViewById(R.id.title_bar_title);
        titleBarBackIcon = (ImageView) findViewById(R.id.title_bar_back);
        titleBarBackText = (TextView) findViewById(R.id.tv_title_bar_back);
        msgCountText = (TextView) findViewById(R.id.tv_msg_count);
        titleBarRightTextButton = (TextView) findViewById(R.id.title_bar_right_txt_btn);
        titleBarRightButton = findViewById(R.id.title_bar_right_btn);
        titleBarRightLayout = (LinearLayout) findViewById(R.id.title_bar_right_layout);
        titleBarRightIcon = (ImageView) findViewById(R.id.iv_title_bar_right);

        // getSkinConfig creates skinManager on first use, so the skin helper exists from the first
        // layout onward.
        SkinTheme2 skinConfig = getSkinConfig();
        // Skin items are built only while shouldUseSkin stays true; otherwise rightIconSkin and
        // backIconSkin stay null and the icon setters fall back to plain image resources.
        if (skinConfig != null && shouldUseSkin()) {
            if (titleBarRightIcon != null) {
                rightIconSkin = SkinUtils.createViewSkin(titleBarRightIcon, skinConfig);
            }
            if (titleBarBackIcon != null) {
                backIconSkin = SkinUtils.createViewSkin(titleBarBackIcon, skinConfig);
            }
            applyBackIconSkin(backIconSkin);
            if (titleBarBackgroundView != null) {
                applyTitleIconSkin(SkinUtils.createViewSkin(titleBarBackgroundView, skinConfig));
            }
            if (titleBarTitle != null) {
                applyTitleTextSkin(SkinUtils.createViewSkin((View) titleBarTitle, skinConfig));
            }
        }
    }

    @Override
    public void finish() {
        ActivityStack.getInstance();
        // release runs after super.finish; onDestroy calls it again later, but the finished flag
        // makes that second call do nothing.
        ActivityStack.remove(this);
        super.finish();
        release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing from the stack is repeated here for activities destroyed without finish being
        // called.
        ActivityStack.getInstance();
        ActivityStack.remove(this);
        release();
    }

    /**
     * Single teardown path: notify subclasses through onFinish, stop observing skins, refresh the
     * skin helper, dismiss and drop the loading dialog, destroy the presenter and unregister the
     * login handler.
     */
    private void release() {
        if (!finished) {
            finished = true;

            onFinish();

            SkinManager cacheManager = SkinManager.getInstance();
            if (cacheManager.observers != null) {
                cacheManager.observers.remove(this);
            }
            if (skinManager != null) {
                skinManager.refreshSkin();
            }
            // With show false the message is not resolved and any existing dialog is dismissed;
            // clearing the reference afterwards means a later show builds a new dialog.
            showLoadingRes(R.string.msg_waiting, false);
            progressDialog = null;

            getPresenter().onDestroy();
            EventBus.getDefault().unregister(eventSubscriber);
        }
    }

    /**
     * Hook called once from release, before skin observation stops and before the presenter is
     * destroyed.
     */
    public void onFinish() {
    }

    @Override
    public void onResume() {
        paused = false;
        // set language
        ConfigManager configManager = ConfigManager.getInstance();
        // A saved language always wins; only when none is stored is one derived from the device
        // locale and persisted.
        String language = configManager.getString("language", null);
        if (TextUtils.isEmpty(language)) {
            Locale locale = Locale.getDefault();
            language = locale.getLanguage();
            String country = locale.getCountry();
            // key is language_country; for locale ja_JP, key is ja_JP and language becomes jp,
            // while a bare zh with no country uses zh_CN as key. ko and vi become kr and vn in the
            // same way.
            String key = language + "_" + country;
            if ("zh".equals(language) && TextUtils.isEmpty(country)) {
                key = "zh_CN";
            } else if ("ko".equals(language)) {
                language = "kr";
            } else if ("ja".equals(language)) {
                language = "jp";
            } else if ("vi".equals(language)) {
                language = "vn";
            }
            Resources resources = getResources();
            String[] languageKey = resources.getStringArray(R.array.language_key);
            int[] languageType = resources.getIntArray(R.array.language_type);
            // Scans language_key for the first entry equal to the bare language or the combined
            // key, storing the combined form on a key match. With no match index stays 0, so the
            // first lan_type is saved with the unmatched language string.
            int index = 0;
            for (int i = 0; i < languageKey.length; i++) {
                if (languageKey[i].equals(language)) {
                    index = i;
                    break;
                } else if (languageKey[i].equals(key)) {
                    language = key;
                    index = i;
                    break;
                }
            }
            configManager.putString2("language", language);
            configManager.putInt2("lan_type", languageType[index]);
            configManager.commitEditor();
        }
        // Applied on every resume and before super.onResume, so a language changed elsewhere takes
        // effect when returning to this activity.
        ConfigManager.applyLanguage(this, language);

        super.onResume();

        // Reapplies the status bar color from the current skin each time the activity comes back.
        onRetry();

        getPresenter().onResume();

        // is_active is false until this block first runs and again after onStop sees the app go to
        // the background, so the block runs once per return to the foreground.
        if (!configManager.getBoolean("is_active", false)) {
            // Reset StartTime
            configManager.putLong2("live_time", System.currentTimeMillis() / 1000);
            configManager.putBoolean2("is_active", true);
            configManager.applyEditor();

            LiveReport liveReport = new LiveReport();
            liveReport.action = "start";
            IggAgent.getInstance().onEvent(liveReport);

            final Context context = ContextUtil.getAppContext(BaseActivity.this);
            Intent intents = new Intent();
            intents.setAction("com.syvitia.android.fenbevo.in.background");
            // Same action and request code 0 as the PendingIntent onStop schedules, so this
            // matches it and cancel stops the repeating alarm.
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                mAlarmManager.cancel(sender);
            } catch (Throwable e) {
                Logger.error(e.toString());
            }

            ImCore.getInstance().getLoginModule().reauth();
        }

        // Any pending kick-out dialog is shown first, then the handler listens for events while
        // the activity is resumed; onPause unregisters it.
        eventSubscriber.showKickOutDialog();
        EventBus.getDefault().register(eventSubscriber);

        // Show pending update notice
        SysNoticeHandler checker = this.updateChecker;
        // notice[0] is parsed as an int: 1 shows a non-cancelable dialog with notice[1] as its
        // text, any other value shows notice[1] as a toast.
        if (checker.activity != null && !checker.activity.isFinishing()) {
            String[] notice = ChatMsgReceiver.getUpdateNotice();
            if (notice != null) {
                String name = checker.activity.getClass().getName();
                // Login screens leave the notice pending, so it is shown on the first later
                // activity that is not a login screen.
                if (!LoginActivity.class.getName().equals(name) && !PreLoginActivity.class.getName().equals(name)) {
                    if (Integer.parseInt(notice[0]) == 1) {
                        // The dialog is built once per activity and reused; both buttons only
                        // dismiss it.
                        if (checker.updateDialog == null) {
                            checker.updateDialog = DialogUtils.createDialog(checker.activity, notice[1],
                                    R.string.app_update_btn_now, R.string.btn_ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                        if (!checker.updateDialog.isShowing()) {
                            checker.updateDialog.setCancelable(false);
                            checker.updateDialog.show();
                        }
                    } else {
                        ToastUtil.show(notice[1], 1);
                    }
                    // Clearing after showing stops the same notice from appearing on the next
                    // resume.
                    ChatMsgReceiver.clearUpdateNotice();
                }
            }
        }
        // Registered after the pending notice is handled; onPause unregisters it again.
        EventBus.getDefault().register(updateChecker);

        SkinPrompt.checkPendingSkin(this);

        // inForeground is false only when the last onStop found the whole app in the background.
        if (!inForeground)
            NotifyTipManager.showSystemTipIfNeeded(this);
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
        getPresenter().onPause();
        // The keyboard is hidden for whatever view still has focus, and both event handlers are
        // unregistered to pair with their registration in onResume.
        KeyboardUtil.hideKeyboard(getCurrentFocus());
        EventBus.getDefault().unregister(eventSubscriber);
        EventBus.getDefault().unregister(updateChecker);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Queued analytics events are sent each time the activity stops, even when the app stays
        // in the foreground.
        IggAgent.getInstance().reportEvents();

        // Checked for the whole app, so moving between its own activities does not count as going
        // to the background.
        inForeground = ContextUtil.isAppForeground(BaseActivity.this);
        if (!inForeground) {
            /** 记录start-end时间，计算活跃度 */
            ConfigManager configManager = ConfigManager.getInstance();
            try {
                configManager.getLong("live_time", System.currentTimeMillis() / 1000);
                System.currentTimeMillis();
            } catch (Exception e) {
            }
            // Clearing is_active lets the next onResume treat the return as a new start and report
            // it.
            configManager.putBoolean2("is_active", false);
            configManager.putLong2("live_back", System.currentTimeMillis());
            configManager.applyEditor();

            LiveReport liveReport = new LiveReport();
            liveReport.action = "end";
            IggAgent.getInstance().onEvent(liveReport);

            final Context context = ContextUtil.getAppContext(BaseActivity.this);
            Intent intents = new Intent();
            intents.setAction("com.syvitia.android.fenbevo.in.background");
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intents, 0);
            long firstime = SystemClock.elapsedRealtime();
            try {
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Fires the background broadcast right away and then every 60*60*1000 = 3,600,000
                // ms, one hour, on the elapsed-time clock and waking the device; onResume cancels
                // it.
                mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, 60 * 60 * 1000, sender);
            } catch (Throwable e) {
                Logger.error(e.toString());
            }

            ImageShow.getInstance().onAppBackground(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getPresenter().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSkinInit() {
        // Skin init is forwarded only once getSkinConfig has created the helper; before that it is
        // ignored.
        if (skinManager != null) {
            skinManager.onSkinInit();
        }
    }

    /**
     * Children added before the presenter exists are queued and handed over when getPresenter
     * builds it; after that they go straight to the presenter.
     */
    public final void addPresenter(ActivityPresenter presenter) {
        if (this.presenter != null) {
            this.presenter.addPresenter(presenter);
        } else {
            if (pendingPresenters == null) {
                pendingPresenters = new ArrayList<ActivityPresenter>();
            }
            pendingPresenters.add(presenter);
        }
    }

    /**
     * Subclasses that declare T as anything other than PresenterDelegate must override this. Otherwise
     * getPresenter's cast of the default PresenterDelegate fails at the caller.
     */
    public T createPresenter() {
        return null;
    }

    /**
     * Never returns null: PresenterDelegate is used when createPresenter gives none. Queued listeners
     * are attached once, skipping the presenter itself, and the queue is then cleared.
     */
    public final T getPresenter() {
        if (presenter == null) {
            // Checked again under the activity's lock so that two first calls build only one
            // presenter.
            synchronized (this) {
                if (presenter == null) {
                    presenter = createPresenter();
                    if (presenter == null) {
                        presenter = new PresenterDelegate();
                    }
                    if (pendingPresenters != null) {
                        for (ActivityPresenter pendingPresenter : pendingPresenters) {
                            if (pendingPresenter != presenter) {
                                presenter.addPresenter(pendingPresenter);
                            }
                        }
                        pendingPresenters = null;
                    }
                }
            }
        }
        return (T) presenter;
    }

    public final ApiRecycler getCoreModule() {
        // Goes through getPresenter, so calling it before onCreate still builds the presenter
        // early.
        return getPresenter().getApiRecycler();
    }

    public final void registerModuleListener(ListenerModule module, CallbackMarker listener) {
        getPresenter().bindModule(module, listener);
    }

    public final void setPresenterEnabled(boolean enable) {
        // The flag is passed to the presenter as its unbind-on-pause setting.
        getPresenter().setUnbindJniOnPause(enable);
    }

    public final void showLoadingRes(int messageId, boolean show) {
        // The message id is resolved only when showing, and hiding always passes cancelable true.
        showLoading(show ? getString(messageId) : null, show, true);
    }

    public final void showLoading(String message, boolean show, boolean cancelable) {
        showProgressDialog(message, cancelable, false, show, null);
    }

    /**
     * One ProgressDialog is reused per activity, and each show resets cancelable, key listener and
     * message. Hiding, or showing while the activity is finishing, dismisses any existing dialog
     * instead.
     */
    public final void showProgressDialog(String content, boolean cancelable, boolean indeterminate, boolean show, DialogInterface.OnKeyListener listener) {
        if (show && !isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setCancelable(cancelable);
            // Touches outside never cancel it; only back, when cancelable, can.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(listener);
            progressDialog.setMessage(content);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Subclasses return false to leave the status bar color alone in both onStatusChanged and
     * onRetry.
     */
    public boolean shouldTintStatusBar() {
        return true;
    }

    /**
     * onRetry treats this as a color resource, resolved through the current skin or read directly.
     */
    public int getStatusBarColorRes() {
        return R.color.skin_color_statusbar;
    }

    @Override
    public final void onStatusChanged(int status) {
        // Exceptions from the status bar update are swallowed, so a status callback cannot end the
        // activity.
        try {
            if (shouldTintStatusBar()) {
                ViewUtil.setStatusBarColor(this, getWindow(), status);
            }
        } catch (Throwable ex) {
        }
    }

    @Override
    public final void onRetry() {
        // With skins on, the status bar color comes from the current skin via SkinManager.
        // Otherwise the plain resource is used.
        if (shouldTintStatusBar()) {
            if (shouldUseSkin()) {
                int color = SkinManager.getInstance().getColor(getStatusBarColorRes());
                ViewUtil.setStatusBarColorValue(this, getWindow(), color);
            } else {
                ViewUtil.setStatusBarColor(this, getWindow(), getStatusBarColorRes());
            }
        }
    }

    /**
     * Overriding this changes which helper getSkinConfig creates on first use.
     */
    public SkinHelper createSkinManager() {
        return new SkinHelper(this);
    }

    public final SkinTheme2 getSkinConfig() {
        if (skinManager == null) {
            skinManager = createSkinManager();
        }
        return skinManager;
    }

    public static void applyBackIconSkin(SkinItem viewSkin) {
        // The third argument tells SkinUtils whether the default skin is active.
        SkinUtils.setSrcColor(viewSkin, R.drawable.skin_ic_titlebar_return, SkinManager.getInstance().isDefaultSkin());
    }

    public static void applyTitleIconSkin(SkinItem viewSkin) {
        SkinUtils.setBackgroundColor(viewSkin, R.drawable.skin_ic_title, SkinManager.getInstance().isDefaultSkin());
    }

    public static void applyTitleTextSkin(SkinItem viewSkin) {
        boolean isDefaultSkin = SkinManager.getInstance().isDefaultSkin();
        if (viewSkin != null) {
            viewSkin.setAttrRef(android.R.attr.textColor, R.color.skin_color_title_bar_title, isDefaultSkin);
        }
    }

    /**
     * Subclasses return false to skip title bar skinning in setContentView and to take the status
     * bar color from plain resources in onRetry.
     */
    public boolean shouldUseSkin() {
        return true;
    }

    public final void removeTitleBarBackground() {
        if (titleBarLayout != null && titleBarBackgroundView != null) {
            titleBarLayout.removeView(titleBarBackgroundView);
            // Clearing the field turns setTitleBarBackgroundRes and setTitleBarAlpha into no-ops
            // afterwards.
            titleBarBackgroundView = null;
        }
    }

    public final void setTitleBarBackgroundRes(int resId) {
        if (titleBarBackgroundView != null) {
            titleBarBackgroundView.setBackgroundResource(resId);
        }
    }

    public final void setTitleBarAlpha(float alpha) {
        if (titleBarBackgroundView != null) {
            Drawable drawable = titleBarBackgroundView.getBackground();
            if (drawable != null) {
                // mutate keeps the alpha change on this view's drawable instead of on drawable
                // state shared with other views.
                drawable = drawable.mutate();
                // alpha is clamped to 0..1 and scaled to 0..255; 0.5 gives round(127.5) = 128, and
                // 1.7 is clamped to 1 and gives 255.
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                } else if (alpha < 0.0f) {
                    alpha = 0.0f;
                }
                int alpha255 = Math.round(alpha * 255);
                drawable.setAlpha(alpha255);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBarTitle != null) {
            titleBarTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // A titleId of 0 clears both the title bar text and the window title instead of looking up
        // resource 0.
        if (titleId == 0) {
            if (titleBarTitle != null) {
                titleBarTitle.setText(null);
            }
            super.setTitle(null);
        } else {
            if (titleBarTitle != null) {
                titleBarTitle.setText(titleId);
            }
            super.setTitle(titleId);
        }
    }

    public final void setTitleLeftDrawable(Drawable leftDrawable, int paddingPix) {
        if (titleBarTitle != null) {
            titleBarTitle.setLeftDrawable(leftDrawable);
            titleBarTitle.setCompoundDrawablePadding(paddingPix);
        }
    }

    public final void setTitleClickListener(View.OnClickListener listener) {
        // This and the following title bar setters use the title bar views without null checks, so
        // they need a layout that has those views and setContentView already called.
        titleBarTitle.setOnClickListener(listener);
    }

    public final void setTitleTextColor(int color) {
        titleBarTitle.setTextColor(color);
    }

    public final TextView setRightText(String title) {
        titleBarRightTextButton.setText(title);
        titleBarRightTextButton.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return titleBarRightTextButton;
    }

    public final void setRightIcon(int iconId) {
        // An id of 0 hides the right button; when skinned, the icon goes through rightIconSkin so
        // it keeps the skin color.
        titleBarRightButton.setVisibility(iconId != 0 ? View.VISIBLE : View.GONE);
        if (rightIconSkin != null) {
            SkinUtils.setSrcColor(rightIconSkin, iconId);
        } else {
            titleBarRightIcon.setImageResource(iconId);
        }

    }

    public final TextView setRightTextRes(int titleId) {
        titleBarRightTextButton.setText(titleId);
        // A titleId of 0 hides the text button; the text itself is still set first.
        titleBarRightTextButton.setVisibility(titleId != 0 ? View.VISIBLE : View.GONE);
        return titleBarRightTextButton;
    }

    public final void setRightCustomView(View rightView) {
        // The right layout is always emptied; a non-null view replaces both the icon and text
        // buttons, while null leaves them as they were.
        titleBarRightLayout.removeAllViews();
        if (rightView != null) {
            titleBarRightLayout.addView(rightView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            titleBarRightButton.setVisibility(View.GONE);
            titleBarRightTextButton.setVisibility(View.GONE);
        }
    }

    public final void setRightButtonVisibility(int visibility) {
        titleBarRightButton.setVisibility(visibility);
    }

    public final void setRightTextVisibility(int visibility) {
        titleBarRightTextButton.setVisibility(visibility);
    }

    public final void setRightButtonClickListener(View.OnClickListener listener) {
        titleBarRightButton.setOnClickListener(listener);
    }

    public final void setRightTextClickListener(View.OnClickListener listener) {
        titleBarRightTextButton.setOnClickListener(listener);
    }

    public final void setBackClickListener(View.OnClickListener listener) {
        titleBarBackLayout.setOnClickListener(listener);
    }

    public final void bindBackToFinish() {
        titleBarBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public final void setBackTextRes(int back) {
        setBackText(back != 0 ? getString(back) : null);
    }

    public final void setBackText(String back) {
        // Empty or null text shows the back icon; any other text hides the icon and shows the
        // text.
        if (TextUtils.isEmpty(back)) {
            titleBarBackIcon.setVisibility(View.VISIBLE);
            titleBarBackText.setVisibility(View.GONE);
        } else {
            titleBarBackIcon.setVisibility(View.GONE);
            titleBarBackText.setText(back);
            titleBarBackText.setVisibility(View.VISIBLE);
        }
    }

    public final void setBackIconRes(int back) {
        if (backIconSkin != null) {
            SkinUtils.setSrcColor(backIconSkin, back);
        } else {
            titleBarBackIcon.setImageResource(back);
        }
    }

    public final void setRightEnabled(boolean enabled) {
        titleBarRightTextButton.setEnabled(enabled);
        // Disabled icons get alpha 0x80 = 128 of 255, about half; the alpha is changed only when
        // the icon has a drawable, but the button is enabled or disabled either way.
        if (titleBarRightIcon.getDrawable() != null) {
            if (enabled) {
                ViewUtil.setImageAlphaCompat(titleBarRightIcon, 255);
            } else {
                ViewUtil.setImageAlphaCompat(titleBarRightIcon, 0x80);
            }
        }
        titleBarRightButton.setEnabled(enabled);
    }

    public final void setBackEnabled(boolean enabled) {
        if (titleBarBackIcon.getDrawable() != null) {
            if (enabled) {
                ViewUtil.setImageAlphaCompat(titleBarBackIcon, 255);
            } else {
                ViewUtil.setImageAlphaCompat(titleBarBackIcon, 0x80);
            }
        }
        titleBarBackLayout.setEnabled(enabled);
    }

    public final boolean checkLoginState(boolean showError) {
        // Logged in needs both a network connection and the account module's login state; the
        // error toast is only shown when the activity started without saved state.
        boolean isLogined = NetworkUtils.isNetworkAvailable(this) && ImCore.getInstance().getAccountModule().isLogined();
        if (!isLogined && showError && firstCreate) {
            ToastUtil.showNetworkError();
        }
        return isLogined;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go straight to PermissionManager, and requestCode is not forwarded.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
}
