/*
 * Fetches the payment items of a game for a member and store over HTTP and hands the raw response
 * text to a listener. loadPaymentItems fills in the SDK's client key as the game id. load builds
 * the query URL and picks timeouts, and the inherited getRequest sends the request with a
 * device-info header.
 */
package com.syvitia.sdk.http;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.PayUrlBuilder;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGDeviceInfoHeaderDelegate;

public final class PaymentItemService extends HttpRequester {
    public interface PaymentItemsLoadListener {
        void onPaymentItemsLoadFinished(IGGException exception, String paymentItems);
    }

    protected static String TAG = "IGGPaymentService";

    private String platformName;

    public final void loadPaymentItems(String memberId, String platformName, final PaymentItemsLoadListener listener) {
        load(memberId, IGGSDK.getInstance().clientKey, platformName, listener);
    }

    /** The cards of the given game on the given store. */
    public final void load(String memberId, String gameId, String platformName, final PaymentItemsLoadListener listener) {
        this.platformName = platformName;
        // Arguments are joined into the query as given: member 7, game 3 and platform "android"
        // give ...?m_id=7&g_id=3&p_name=android&limitcheck=1&version=2.
        String url = PayUrlBuilder.getGameCardUrl() + "?m_id=" + memberId + "&g_id=" + gameId + "&p_name=" + platformName + "&limitcheck=1&version=2";
        int connectTimeout = 15000;
        int readTimeout = 15000;
        // platformName must not be null, since equals is called on it; "android" and
        // "amazonmobile" get shorter connect and read limits than the 15000 default.
        if (platformName.equals("android") || platformName.equals("amazonmobile")) {
            connectTimeout = 4000;
            readTimeout = 6000;
        }
        super.getRequest(url, null, connectTimeout, readTimeout, new IGGDeviceInfoHeaderDelegate(IGGSDK.getInstance().application), new HttpRequester.GeneralRequestListener(){
            @Override
            public final void onGeneralRequestFinished(IGGException exception, Integer responseCode, String responseString) {
                if (listener != null) {
                    // A null listener drops the result; on error the items passed on are null,
                    // otherwise the body is logged and then passed on.
                    if (exception.isError()) {
                        listener.onPaymentItemsLoadFinished(exception, null);
                    } else {
                        Log.i(PaymentItemService.TAG, "responseString:" + responseString);
                        listener.onPaymentItemsLoadFinished(exception, responseString);
                    }
                }
            }
        });
    }
}
