/*
 * Hosts one SnsHighQualityFragment in R.id.fl_body under a fixed title, with the back button
 * finishing the screen.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

public class SnsCommonActivity extends BaseSkinActivity {
    public static void launch(Context context){
        context.startActivity(new Intent(context,SnsCommonActivity.class));
    }

    public final void initFragment(){
        setTitle(R.string.points_txt_highqualitytitle);
        setBackClickFinish();

        // The fragment is looked up by its class simple name first, so one the manager restored
        // after recreation is kept and not added twice.
        if (getSupportFragmentManager().findFragmentByTag(SnsHighQualityFragment.class.getSimpleName()) != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SnsHighQualityFragment highQualityFragment = new SnsHighQualityFragment();
        transaction.add(R.id.fl_body, highQualityFragment, SnsHighQualityFragment.class.getSimpleName());
        // commitAllowingStateLoss lets the add go through even after the state was saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_common);
        // Runs after setContentView so that fl_body exists for the transaction.
        initFragment();
    }

}
