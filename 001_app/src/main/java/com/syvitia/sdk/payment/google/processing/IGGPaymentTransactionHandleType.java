package com.syvitia.sdk.payment.google.processing;

/**
 * Transaction handle type.
 */
public enum IGGPaymentTransactionHandleType {
    /**
     * Purchase processor.
     */
    Processor,

    /**
     * Purchase Scheduler.
     */
    Scheduler
}
