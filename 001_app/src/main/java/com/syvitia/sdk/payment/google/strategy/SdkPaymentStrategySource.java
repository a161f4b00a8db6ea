/*
 * Reads the payment strategy from the SDK singleton on each call, so it reflects the field's
 * current value.
 */
package com.syvitia.sdk.payment.google.strategy;

import com.syvitia.sdk.IGGSDK;

public class SdkPaymentStrategySource implements PaymentStrategySource {
    @Override
    public IGGSDK.PaymentStrategy getPaymentStrategy() {
        return IGGSDK.getInstance().paymentStrategy;
    }
}
