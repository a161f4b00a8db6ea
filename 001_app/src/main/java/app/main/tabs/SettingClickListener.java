package app.main.tabs;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.MySettingActivity;

import app.base.analytics.AnalyticsAgent;

public class SettingClickListener implements View.OnClickListener {

    public final MineTab mineTab;

    public SettingClickListener(MineTab tab) {
        this.mineTab = tab;
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.getInstance().onEvent("04001001");
        MySettingActivity.start(this.mineTab.mainActivity);
    }
}
