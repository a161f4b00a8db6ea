/*
 * Builds an IabHelper set up for one PaymentType. It picks the bind Intent for the billing service
 * by store type, then sets the context, the signature key taken from the IGGSDK token and debug
 * logging, and returns the helper to the caller.
 */
package com.syvitia.sdk.payment;

import android.content.Context;
import android.content.Intent;

import com.android.trivialdrives.util.IabHelper;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;

public class BillingHelperFactory {

    public static  IabHelper createBillingHelper(Context context, IGGSDKConstant.PaymentType paymType) {
        IabHelper mHelper = new IabHelper();
        // Fallback Intent, used only by the default branch. It has the same action and package as
        // the GOOGLE_PLAY branch, so every type other than BAZAAR binds the same service.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        switch (paymType) {
            case GOOGLE_PLAY: {
                //Google
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                mHelper.setServiceIntent(intent);
                break;
            }
            case BAZAAR: {
                //Bazaar
                Intent BazaarIntent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
                BazaarIntent.setPackage("com.farsitel.bazaar");
                mHelper.setServiceIntent(BazaarIntent);
                break;
            }
            default:
                mHelper.setServiceIntent(serviceIntent);
                break;
        }
        mHelper.setContext(context);
        String rsa = IGGSDK.sharedInstance().getToken();
        mHelper.setSignatureBase64(rsa);
        mHelper.enableDebugLogging(true);
        return mHelper;
    }
}
