/*
 * Screen that shows a login tip: start packs a title and an optional bar colour into the intent,
 * onCreate reads them back (from the saved state after recreation), and setupViews wires the title
 * bar and the login button. Tapping the login button records an event chosen by the page role and
 * then hands the activity to ModuleFacade.onContextStop.
 */
package com.pelvobex.appres.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.res.strings.ModuleFacade;
import app.login.tips.LoginTipsManager;

/**
 * 登录提示
 */
public class LoginTipsActivity extends BaseSkinActivity {
    public String title;
    /**
     * 0 or below means no custom colour, and getStatusBarColor then defers to the base class.
     */
    public int actionBarColor;

    public static void start(Context context, String title, int actionBarColor) {
        Intent intent = new Intent(context, LoginTipsActivity.class);
        intent.putExtra("page_title", title);
        intent.putExtra("page_actionbar_color", actionBarColor);
        context.startActivity(intent);
    }

    /**
     * Sends one tracking event per page role; roles 2 through 6 each have their own event code,
     * and any other role, 1 or 7 for instance, sends nothing.
     */
    public final void reportLoginTip() {
        int role = LoginTipsManager.getInstance().getPageRole();
        switch (role) {
            case 2:
                BaseActivity.trackEvent("03302003");
                break;

            case 3:
                BaseActivity.trackEvent("03302007");
                break;

            case 4:
                BaseActivity.trackEvent("03302008");
                break;

            case 5:
                BaseActivity.trackEvent("03302009");
                break;

            case 6:
                BaseActivity.trackEvent("03302010");
                break;
        }

    }

    public final void setupViews() {
        TitleBarView titleBar = getTitleBar();
        // Only a positive colour replaces the bar's resource, and getStatusBarColor then returns
        // actionBarColor itself.
        if (actionBarColor > 0) {
            titleBar.setTitleBarResId(getStatusBarColor());
        }
        titleBar.setBackClickFinish(this);
        setTitle(title);
        // The login view must exist in activity_login_tips, or findViewById returns null here.
        findViewById(core.res.app.IdRes.tv_login).setOnClickListener(view -> {
            reportLoginTip();
            ModuleFacade.onContextStop(this);
        });
    }

    @Override
    public int getStatusBarColor() {
        return actionBarColor <= 0 ? super.getStatusBarColor() : actionBarColor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setupViews, which looks up the title bar and the login view in
        // it.
        setContentView(core.res.app.LayoutRes.activity_login_tips);
        // After recreation the saved bundle takes precedence over the intent; a missing colour key
        // reads as 0.
        Bundle extra = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        title = extra.getString("page_title");
        actionBarColor = extra.getInt("page_actionbar_color");
        setupViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same keys as start, so onCreate reads either bundle the same way.
        outState.putString("page_title", title);
        outState.putInt("page_actionbar_color", actionBarColor);
    }
}
