/*
 * Deprecated screen that hosts RecommendAttentionFragment under the tag addUserGameFocus inside
 * R.id.focus_fragment. The title-bar back button and the hardware back key both simply finish it.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.main.game.community.RecommendAttentionFragment;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

@Deprecated
public class UserGameAddFocusActivity extends BaseSkinActivity implements View.OnClickListener {

    public final void initViews(){
        setTitle(R.string.tab_game);
        setBackClickListener(UserGameAddFocusActivity.this);
        final FragmentManager fm = getSupportFragmentManager();
        // The tag check stops a second copy being added when the activity is recreated with the
        // fragment restored.
        if (fm.findFragmentByTag("addUserGameFocus") == null) {
            RecommendAttentionFragment fragment = new RecommendAttentionFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.focus_fragment, fragment, "addUserGameFocus");
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // though the add may then be missing from that saved state.
            ft.commitAllowingStateLoss();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_usergame_focus);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacting to ACTION_DOWN finishes on the press, and returning true keeps the base class
        // from handling the same key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
