/*
 * Passes the payment items reply to the caller. On failure it passes the exception with a null
 * body; otherwise it passes the exception together with the response string.
 */
package app.push.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;

import com.syvitia.sdk.http.HttpRequester;

/**
 * Handles the response of the payment items request.
 */
public class PaymentItemsResponseHandler implements HttpRequester.GeneralRequestListener {

    public final PaymentItemsRequest request;
    public final PaymentItemsRequest.PaymentItemsCallback callback;

    public PaymentItemsResponseHandler(PaymentItemsRequest request,
                                       PaymentItemsRequest.PaymentItemsCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onGeneralRequestFinished(IGGException iggException,
                                         Integer statusCode,
                                         String responseString) {

        // With a null callback, the result is dropped without a log.
        if (callback != null) {
            // iggException must be non-null; the response is logged only on the success path.
            if (iggException.isFailure()) {
                callback.onPaymentItemsLoadFinished(iggException, null);
            } else {
                Log.i(PaymentItemsRequest.TAG, "responseString:" + responseString);
                callback.onPaymentItemsLoadFinished(iggException, responseString);
            }
        }
    }
}
