/*
 * Supplies the headers for a request, here only IGG-UIID, read through UiidProvider from the SDK
 * application. Any exception is logged and the map is still returned, holding whatever was added
 * before the failure, or nothing.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;

import java.util.HashMap;

import sdk.device.UiidProvider;

public class DefaultRequestHeaders implements NetworkClient.HeaderProvider {
    @Override
    public HashMap<String, String> getHeader() {
        HashMap<String, String> headers = new HashMap();

        try {
            headers.put("IGG-UIID", new UiidProvider(IGGSDK.sharedInstance().getApplication()).getUiid());
            IGGSDK.sharedInstance().xlb().wlb();
        } catch (Exception e) {
            Log.e(DefaultRequestHeaders.class.getSimpleName(), "", e);
        }

        return headers;
    }
}
