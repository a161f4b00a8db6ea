/*
 * Hosts LiveNewestFragment under a title bar to show the newest live rooms. The fragment is added
 * under the tag "live_fragment" only when none is found, so a restored fragment is reused. Both
 * the title-bar back button and the back key close the page, and GiftCounter runs only while the
 * page is resumed.
 */
package com.syvitia.app.live.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.ui.main.tab.LiveNewestFragment;

/**
 * 最新直播
 * Newest live
 */
public class LiveNewestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 打开页面
     * Open the interface.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LiveNewestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_newest);

        setTitle(R.string.live_scene_txt_newestlive);
        // Routes title-bar back clicks to onClick, which finishes only for the rl_title_bar_back
        // view.
        setBackClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the FragmentManager restores the tagged fragment, so this
        // check prevents a second copy from being stacked in the container.
        if (fm.findFragmentByTag("live_fragment") == null) {
            LiveNewestFragment fragment = new LiveNewestFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.live_fragment, fragment, "live_fragment");
            // Commits even after the state has been saved, at the cost that the transaction may be
            // lost if the activity is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GiftCounter.getInstance().start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GiftCounter.getInstance().stop();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.rl_title_bar_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the page directly and consumes the event, while other keys and
        // actions fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
