/*
 * Submits a fresh purchase to the payment gateway right away. On success it delivers the item and
 * consumes the purchase through the session's secondary consume path. A gateway rejection or a
 * failed consume hands the purchase to TransactionsManager.enqueue, so the scheduled retry queue
 * takes it over. The class holds no queue or state of its own.
 */
package com.syvitia.sdk.payment.google.transaction;

import android.util.Log;

import com.android.trivialdrives.util.IabHelper;
import com.android.trivialdrives.util.IabResult;
import com.android.trivialdrives.util.Purchase;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.payment.IGGPaymentDeliveryState;
import com.syvitia.sdk.payment.IGGPaymentGateway;
import com.syvitia.sdk.payment.google.IGGPayment;
import com.syvitia.sdk.payment.google.helper.AbstractPayment;

class ImmediateTransactionProcessor {
	
	private final static String TAG = "TranscationSchedule";
    
    private AbstractPayment session;
    private TransactionsManager manager;
	
    public ImmediateTransactionProcessor(TransactionsManager manager, AbstractPayment payment){
        this.manager = manager;
        this.session = payment;
    }

	/**
	 * Returns once the submit has been started; the outcome arrives later in the gateway callback.
	 */
	public void processTransaction(Purchase transction){
		Log.i(TAG, "processTransaction start");
	    submitPurchase(transction);
	    Log.i(TAG, "processTransaction end");
	}
    
    private void submitPurchase(Purchase transaction){
        try {
            // A null purchase is ignored. An exception thrown while starting the submit is only
            // logged, and the purchase is not queued.
            if(null != transaction){
                IGGPaymentGateway paymentServer = new IGGPaymentGateway();
                paymentServer.submit(session.getPaymentType(), transaction, session.getGameId(), session.getIggId(),
                        new IGGPaymentGateway.PaymentDeliveryCallback() {

                            @Override
                            public void onDeliveryResult(boolean success, IGGPaymentDeliveryState deliveryState, Purchase purchaseReceipt, int errorCode) {
                                // Any nonzero gateway code goes to the session before either
                                // branch runs, whether the delivery succeeded or not.
                                if(errorCode != 0) {
                                    session.setRetryInterval2(errorCode);
                                }
                                if(success) {
                                    Log.d(TAG, "IABHandler.sendMessage PURCHASE_START_CONSUME");
                                    // The item is delivered before the purchase is consumed. If
                                    // consuming then fails, the purchase is queued and the
                                    // schedule submits it to the gateway again.
                                    session.deliverItem(purchaseReceipt, deliveryState);
                                    consumeImmediately(purchaseReceipt);
                                } else {
                                    Log.d(TAG, "onIGGPurchaseSubmittalFinished success:false isLocked" + false);
                                    // The failure is reported with a success error object and the
                                    // IGG_GATEWAY type, and the callback's receipt is what gets
                                    // queued.
                                    session.notifyPurchaseFailed(IGGException.success(),
                                            IGGPayment.IGGPurchaseFailureType.IGG_GATEWAY,
                                            purchaseReceipt);
                                    manager.enqueue(purchaseReceipt);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }
    
    private void consumeImmediately(Purchase transaction){
        Log.i(TAG, "consumePurchaseImmediately start");
        session.consumeViaSecondary(transaction, new IabHelper.OnConsumeFinishedListener() {
            
            @Override
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if(result.isSuccess()){
                    Log.d(TAG, "Consume successful.");
                }else{
                    Log.d(TAG, "Consume failed");
                    // The purchase named by the consume callback is queued, and the schedule later
                    // retries it through the primary consume path.
                    manager.enqueue(purchase);
                }
            }
        });
        Log.i(TAG, "consumePurchaseImmediately end");
    }
	
}
