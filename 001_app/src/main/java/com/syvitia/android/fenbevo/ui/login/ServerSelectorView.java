/*
 * Server selector panel for non-release builds, added by PreLoginActivity, that chooses which
 * server environment the app uses. The constructor checks the radio button that matches the stored
 * key_curr_ip_status. A selection that changes that status logs out, clears the stored server
 * address, saves the new status and restarts the app.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvitia.android.fenbevo.AppController;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppConfig;

public final class ServerSelectorView implements RadioGroup.OnCheckedChangeListener {
    private View rootView;
    private RadioGroup ipSelectGroup;
    private Context mContext;

    private ServerSelectorView(Context context) {
        mContext = context;
        // Inflated with no parent; the caller adds the view to its layout with its own layout
        // parameters.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_server_selector, null);

        ipSelectGroup = (RadioGroup) rootView.findViewById(R.id.layout_ip_select);
        // A stored 0 or any unmatched value leaves every button unchecked.
        int currIP = MingleConfig.getInstance().getInt("key_curr_ip_status", 0);
        switch (currIP) {
            case 11:
                ((RadioButton) rootView.findViewById(R.id.chk_ip_out)).setChecked(true);
                break;
            case 22:
                ((RadioButton) rootView.findViewById(R.id.chk_ip_dev)).setChecked(true);
                break;
            case 33:
                ((RadioButton) rootView.findViewById(R.id.chk_ip_qa)).setChecked(true);
                break;
            default:
                break;
        }
        // Attached after the saved choice is checked, so restoring it does not fire
        // onCheckedChanged and cause a restart.
        ipSelectGroup.setOnCheckedChangeListener(this);
    }

    public static View createView(Context context) {
        // Only the view is returned; the instance stays alive as the radio group's listener.
        return new ServerSelectorView(context).rootView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!AppConfig.isRelease) {
            // Runs on every selection, even one that leaves the stored status unchanged.
            CoreModuleHolder.getInstance().reset();
        }

        // An id outside the three buttons leaves 0, which differs from any saved status and still
        // triggers the restart below.
        int curIpSatus = 0;
        switch (checkedId) {
            case R.id.chk_ip_dev:
                curIpSatus = 22;
                break;
            case R.id.chk_ip_qa:
                curIpSatus = 33;
                break;
            case R.id.chk_ip_out:
                curIpSatus = 11;
                break;
        }

        MingleConfig config = MingleConfig.getInstance();
        int oldIpStatus = config.getInt("key_curr_ip_status", 0);
        if (oldIpStatus != curIpSatus) {
            // Logs out and drops the cached server address before saving the new status, and
            // commits it before the restart, so the restarted app connects to the new environment.
            JavaCallC.logout(true);
            config.remove2("server_addr_curr");
            config.putInt("key_curr_ip_status", curIpSatus);
            config.commit();
            AppController.restart(mContext);
        }
    }
}
