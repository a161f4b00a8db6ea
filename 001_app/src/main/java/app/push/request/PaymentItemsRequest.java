/*
 * Fetches the payment item list for a platform with a GET request to the game card URL and hands
 * the raw reply to a PaymentItemsCallback through PaymentItemsResponseHandler.
 */
package app.push.request;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGDeviceInfoHeaderDelegate;

import sdk.device.ServerUrls;
import com.syvitia.sdk.http.HttpRequester;

/**
 * Request for the payment items of a platform.
 */
public class PaymentItemsRequest extends HttpRequester {

    public interface PaymentItemsCallback {
        void onPaymentItemsLoadFinished(IGGException iggException, String responseString);
    }

    public static String TAG = "IGGPaymentService";
    public String platform;

    public void loadPaymentItems(String mId, String platform, final PaymentItemsCallback callback) {
        // The platform is kept on the instance before the request is sent.
        this.platform = platform;
        // The query carries the merchant id, the SDK's game id, the platform, and the fixed flags
        // limitcheck=1 and version=3.
        String url = ServerUrls.getGameCardUrl()
                        + "?m_id=" + mId
                        + "&g_id=" + IGGSDK.sharedInstance().getGameId()
                        + "&p_name=" + platform
                        + "&limitcheck=1"
                        + "&version=3";
        // Both timeouts default to 15000 ms. For example, platform "android" lowers them to 4000
        // ms for connecting and 6000 ms for reading.
        int connTimeout = 15000;
        int readTimeout = 15000;
        // platform must be non-null, since equals is called on it.
        if (platform.equals("android") || platform.equals("amazonmobile")) {
            connTimeout = 4000;
            readTimeout = 6000;
        }
        super.getRequest(
                url,
                null,
                connTimeout,
                readTimeout,
                new IGGDeviceInfoHeaderDelegate(IGGSDK.sharedInstance().getApplication()),
                new PaymentItemsResponseHandler(this, callback));
    }
}
