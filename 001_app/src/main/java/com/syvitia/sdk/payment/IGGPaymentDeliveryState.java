package com.syvitia.sdk.payment;

/**
 * The delivery state shows the delivery step of a payment.
 */
public enum IGGPaymentDeliveryState {
    /**
     * The constants are listed in delivery order, from request acknowledgement through processing
     * to delivered.
     */
    REQUEST_ACK,
    PROCESSING,
    DELIVERED
}
