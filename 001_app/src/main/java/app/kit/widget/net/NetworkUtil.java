package app.kit.widget.net;

import android.content.Context;

import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

/**
 * Network check before a request: tells the user when the device is offline.
 */
public final class NetworkUtil {

    private static final NetworkUtil INSTANCE = new NetworkUtil();

    public static NetworkUtil getInstance() {
        return INSTANCE;
    }

    /** True (after a toast) when there is no network. */
    public boolean checkNoNetwork(Context context) {
        if (DeviceUtils.isNetworkConnected(context)) {
            return false;
        }
        ToastUtil.showResShort(R.string.announcement_network_txt);
        return true;
    }
}
