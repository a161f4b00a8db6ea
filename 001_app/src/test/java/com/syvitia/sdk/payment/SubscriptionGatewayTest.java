/*
 * Checks how notifySubscription turns each gateway answer into its callback's error, result and
 * retry info. confirm installs a canned JSON answer through BaseGateway.setAnswerForTest, or
 * removes it when given null, then waits up to five seconds for the callback. The callback's three
 * values are stored in fields, so a second confirm in the same test replaces the first one's
 * values. tearDown removes the canned answer after every test.
 */
package com.syvitia.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.error.IGGException;

import internal.modules.sdk.network.gateway.BaseGateway;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The payment gateway's confirmation of a store subscription, as the purchase screen's
 * subscriptions go through it: how each answer of the gateway becomes the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionGatewayTest {

    /**
     * Values from the most recent callback, reset only when the next confirm's callback arrives.
     */
    private IGGException error;
    private IGGNewPaymentGateway.SubscriptionResult result;
    private IGGNewPaymentGateway.RetryInfo retry;

    @Before
    public void setUp() {
        // The SDK needs an application before the gateway is used.
        IGGSDK.getInstance().application = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Removes the canned answer so the next test does not inherit it.
        BaseGateway.setAnswerForTest(null);
    }

    private void confirm(final String answer) throws Exception {
        // A parse failure inside the answer function is thrown again as a RuntimeException, since
        // the function cannot throw checked exceptions.
        BaseGateway.setAnswerForTest(answer == null ? null : (url, params) -> {
            try {
                return new JSONObject(answer);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        final CountDownLatch done = new CountDownLatch(1);
        new IGGNewPaymentGateway("1.0", "").notifySubscription("42", "bob", "1051029902", "{}", "sig", "order-1", "payload",
                (e, r, info) -> {
                    error = e;
                    result = r;
                    retry = info;
                    done.countDown();
                });
        // await returns false on timeout, which fails the test.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void confirmedSubscriptionCarriesTheAccountId() throws Exception {
        // Code 0 together with data.u_id "777" yields a successful result whose IGGID is "777".
        confirm("{\"error\":{\"code\":0},\"data\":{\"u_id\":\"777\"}}");
        assertTrue(error.isSuccess());
        assertTrue(result.isSuccess());
        assertEquals("777", result.IGGID);
    }

    /** Without the gateway the subscription stays unconfirmed (unpaid), and no retry is offered. */
    @Test
    public void unreachableGatewayLeavesTheSubscriptionUnconfirmed() throws Exception {
        confirm(null);
        assertFalse(result.isSuccess());
        assertEquals("120502", error.getCode());
        assertNull(retry);
    }

    /** 120413 (already confirmed) counts as success; any other refusal fails with the server's retry hint. */
    @Test
    public void businessErrorsSplitIntoAlreadyConfirmedAndRefused() throws Exception {
        confirm("{\"error\":{\"code\":120413}}");
        assertTrue(error.isSuccess());
        assertTrue(result.isSuccess());
        // That answer has no data object, so no account id comes with the success.
        assertNull(result.IGGID);

        // A retryable refusal with retry_interval 30 gives retryable true and retryInterval 30,
        // and the outer error 120504 wraps the server's 120400 as its underlyingException.
        confirm("{\"error\":{\"code\":120400,\"retryable\":true,\"retry_interval\":30}}");
        assertFalse(result.isSuccess());
        assertEquals("120504", error.getCode());
        assertEquals("120400", error.underlyingException.getCode());
        assertTrue(retry.retryable);
        assertEquals(30, retry.retryInterval);
    }
}
