/*
 * Sets the shared selection layout and passes the launch intent to MomentFromExtShare with the
 * GAME affiliation type, without the blacklist check the union variant makes.
 */
package com.syvitia.android.fenbevo.ui.sns.add;

import android.os.Bundle;

import com.syvitia.android.fenbevo.model.MomentFromExtShare;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

/**
 * 发表动态
 */
public class MomentSendByUserGameActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_select_group);

        MomentFromExtShare.startMomentFromExtShare(this, getIntent(), SnsAddAffiliationType.GAME);
    }
}
