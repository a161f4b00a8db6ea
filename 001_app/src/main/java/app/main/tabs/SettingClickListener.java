/*
 * Handles a click in the mine tab by logging an analytics event and opening the settings screen
 * from the tab's main activity.
 */
package app.main.tabs;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.MySettingActivity;


public class SettingClickListener implements View.OnClickListener {

    public final MineTab mineTab;

    public SettingClickListener(MineTab tab) {
        this.mineTab = tab;
    }

    @Override
    public void onClick(View view) {
        IGGAgent.getInstance().onEvent("04001001");
        MySettingActivity.start(this.mineTab.mainActivity);
    }
}
