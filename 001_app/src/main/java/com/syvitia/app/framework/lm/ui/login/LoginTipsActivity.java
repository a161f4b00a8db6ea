/*
 * Shows a login prompt page whose title and optional title-bar resource arrive as intent extras
 * and survive recreation through the saved state. Tapping the login button first reports an event
 * chosen from the page role held by LoginTipsManager. It then hands off to ExpectGameController to
 * start login.
 */
package com.syvitia.app.framework.lm.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.login.model.PageCode;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;

import d.app.ui.framework.core.ExpectGameController;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.login.tips.LoginTipsManager;

/**
 * 登录提示页
 */
public class LoginTipsActivity extends BaseActivity {

    public String title;
    public int actionBarColor;

    /**
     * These extra keys must match the ones read in onCreate and written in onSaveInstanceState.
     */
    public static void start(Context context, String title, int actionBarColor) {
        Intent intent = new Intent(context, LoginTipsActivity.class);
        intent.putExtra("page_title", title);
        intent.putExtra("page_actionbar_color", actionBarColor);
        context.startActivity(intent);
    }

    @Override
    public int getTitleBarResId() {
        // Values of zero or below fall back to the base title bar. A missing extra reads as 0, so
        // the default is used.
        return actionBarColor <= 0 ? super.getTitleBarResId() : actionBarColor;
    }

    public final void reportLoginTip() {
        String reportId;
        int pageRole = LoginTipsManager.getInstance().getPageRole();
        // Only five roles map to an event id. Any other role, such as PAGE_ROLE_CODE_MYCOMMENTS,
        // returns without reporting.
        switch (pageRole) {
            case PageCode.PAGE_ROLE_CODE_LIVE_ME:
                reportId = "03302003";
                break;
            case PageCode.PAGE_ROLE_CODE_FRIEND:
                reportId = "03302007";
                break;
            case PageCode.PAGE_ROLE_CODE_PUBUSER:
                reportId = "03302008";
                break;
            case PageCode.PAGE_ROLE_CODE_FENNEVAN:
                reportId = "03302009";
                break;
            case PageCode.PAGE_ROLE_CODE_NEARUSER:
                reportId = "03302010";
                break;
            default:
                return;
        }
        BaseActivity.reportEvent(reportId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_login_tips);
        // A fresh launch has no saved state, so the values are read from the launch intent
        // instead. Both sources use the same keys.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        title = savedInstanceState.getString("page_title");
        actionBarColor = savedInstanceState.getInt("page_actionbar_color");
        // Runs after the layout is set and the fields are read, because initViews looks up
        // tv_login and uses title and actionBarColor.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("page_title", title);
        outState.putInt("page_actionbar_color", actionBarColor);
    }

    public final void initViews() {
        TitleBarView titleBarView = getTitleBarView();
        if (actionBarColor > 0) {
            titleBarView.setTitleBarResId(getTitleBarResId());
        }
        titleBarView.setBackClickFinish(this);
        setTitle(title);
        findViewById(IdRes.tv_login).setOnClickListener(v -> {
            reportLoginTip();
            ExpectGameController.startLogin(this);
        });
    }
}
