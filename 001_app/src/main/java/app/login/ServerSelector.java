/*
 * Builds a view of radio buttons for choosing which server the app connects to. The constructor
 * inflates the layout and checks the button matching the status saved in prefs; a new selection
 * logs out, clears the cached server address, saves the new status and reinitialises the uploader.
 */
package app.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;

import app.chat.room.LogHelper;
import app.resources.strings.CoreProvider;
import app.startup.AppController;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;

public class ServerSelector implements RadioGroup.OnCheckedChangeListener {

    public View rootView;
    public Context mContext;
    public RadioGroup ipRadioGroup;

    public ServerSelector(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_server_selector, null);
        initViews();
    }

    /**
     * For callers that need only the view; the selector stays reachable only through the listener
     * set on the radio group.
     */
    public static View createView(Context context) {
        return new ServerSelector(context).rootView;
    }

    // Server status codes: 11 = external, 22 = dev, 33 = QA
    public final void initViews() {
        ipRadioGroup = (RadioGroup) rootView.findViewById(R.id.layout_ip_select);

        PrefsConfig config = MingleConfig.getInstance();
        final int preIpState = config.getInt("key_curr_ip_status", 0);
        // A stored 0 or any unknown value leaves every button unchecked.
        switch (preIpState) {
            case 22:
                ((RadioButton) rootView.findViewById(R.id.chk_ip_dev)).setChecked(true);
                break;
            case 33:
                ((RadioButton) rootView.findViewById(R.id.chk_ip_qa)).setChecked(true);
                break;
            case 11:
                ((RadioButton) rootView.findViewById(R.id.chk_ip_out)).setChecked(true);
                break;
        }

        // The listener is attached after the saved check is restored, so restoring does not call
        // changeIp.
        ipRadioGroup.setOnCheckedChangeListener(this);
    }

    public final void changeIp(final int id) {
        int ip = 0;
        // An id outside the three buttons leaves ip at 0.
        switch (id) {
            case R.id.chk_ip_out:
                ip = 11;
                break;

            case R.id.chk_ip_dev:
                ip = 22;
                break;

            case R.id.chk_ip_qa:
                ip = 33;
                break;
        }

        final PrefsConfig config = MingleConfig.getInstance();
        final int lastIp = config.getInt("key_curr_ip_status", 0);
        // Selecting the status already saved does nothing, so no logout happens.
        if (lastIp == ip) {
            return;
        }

        try {
            // Logout failures, including Errors from the native call, are logged and the switch
            // continues.
            JavaCallC.logout(true);
        } catch (Throwable e) {
            LogUtils.errorLink("ServerSelector:changeIp   " + LogHelper.getStackTraceString(e));
        }

        // Removing server_addr_curr drops the address cached for the old server before the new
        // status is saved.
        config.remove2("server_addr_curr");
        config.putInt2("key_curr_ip_status", ip);
        config.commitChanges();

        AppController.initUploader(mContext);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!AppDebugFlags.release) {
            CoreProvider.getInstance().reset();
        }
        changeIp(checkedId);
    }
}
