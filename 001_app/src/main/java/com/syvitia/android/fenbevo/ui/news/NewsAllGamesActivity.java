/*
 * Hosts the all-games list on one screen: start launches it with an explicit intent, and onCreate
 * sets the layout, title and back behaviour before placing a new NewsAllGamesFragment in the
 * content container.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

public class NewsAllGamesActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, NewsAllGamesActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_allgames);
        setTitle(R.string.group_newcomer_txt_hotgame);
        setBackFinish();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_fl, NewsAllGamesFragment.newInstance(), NewsAllGamesFragment.class.getSimpleName());
        // Allowing state loss keeps the commit from throwing if the activity state was already
        // saved.
        ft.commitAllowingStateLoss();
    }
}
