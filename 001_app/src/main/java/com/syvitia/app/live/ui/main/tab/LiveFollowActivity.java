/*
 * Hosts a follow-list screen. It sets the title from a string resource and sets up the title bar.
 * It then passes a new LiveFollowFragment and layout_fragment_container to a fragment transaction
 * and commits it.
 */
package com.syvitia.app.live.ui.main.tab;

import a.b.i.a.D;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvitia.app.framework.lm.ui.BaseActivity;

import core.res.app.IdRes;
import core.res.app.LayoutRes;
import d.app.ui.live.Strings;

/**
 * 关注列表Activity
 */
public class LiveFollowActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveFollowActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_live_follow);
        // Must follow setContentView, because the container id it targets lives in that layout.
        initViews();
    }

    public final void initViews() {
        setTitle(Strings.publichomepage_unfollow_txt_btn);
        initTitleBar();
        D transaction = obtainFragmentManager().beginTransaction();
        LiveFollowFragment followFragment = new LiveFollowFragment();
        transaction.b(IdRes.layout_fragment_container, followFragment);
        transaction.commit();
    }
}
