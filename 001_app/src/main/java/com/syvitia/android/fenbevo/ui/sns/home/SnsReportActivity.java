/*
 * Opens a screen that hosts one SnsReportFragment for a game. The id is taken from the launch
 * extra, or from saved state after the activity is recreated, and is read before super.onCreate so
 * it is set before the fragment is added. Checking the fragment's tag prevents a second copy after
 * recreation. The fragment receives the game id and tab flag 15 in its arguments.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import android.support.v4.app.FragmentTransaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

public class SnsReportActivity extends BaseSkinActivity {

    public long gameId;

    public static void start(Context context, long gameId) {
        Intent intent = new Intent(context, SnsReportActivity.class);
        // start() and onSaveInstanceState both use this key, so either path restores the same
        // value.
        intent.putExtra("extra_game_id", gameId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            gameId = savedInstanceState.getLong("extra_game_id", 0L);
        } else {
            gameId = getIntent().getLongExtra("extra_game_id", 0L);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_common);
        initFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_game_id", gameId);
    }

    public final void initFragment() {
        setTitle(R.string.gamepage_txt_mod2);
        setBackClickFinish();
        // A fragment restored by the manager is kept as is, so no duplicate is added.
        if (getSupportFragmentManager().findFragmentByTag(SnsReportFragment.class.getSimpleName()) != null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = new SnsReportFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_game_id", gameId);
        bundle.putInt("extra_flag_tab", 15);
        fragment.setArguments(bundle);

        transaction.add(R.id.fl_body, fragment, SnsReportFragment.class.getSimpleName());
        // Commits even after state has been saved, which avoids an exception.
        transaction.commitAllowingStateLoss();
    }
}
