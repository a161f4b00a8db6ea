/*
 * Copies a rejected transaction's request and listener and adds an AuthRequest to the request. Its
 * auth hash is the MD5 of user, password and server nonce joined by colons, and the controller
 * begins it anew after an Unauth response.
 */
package com.pelrivik.corsairsdk;

import com.pelrivik.corsairsdk.Signal.AuthRequest;
import com.pelrivik.corsairsdk.Signal.Request;

public class TransactionWithAuth extends Transaction {
    public TransactionWithAuth(String user, String pwd, String nonce, Transaction transaction) {
        super(transaction.request, transaction.event);
        Request req = transaction.getRequest();
        AuthRequest.Builder auth = AuthRequest.newBuilder();
        // build auth request
        auth.setNonce(nonce);
        auth.setUser(user);
        auth.setAuth(Md5.getMD5(user + ":" + pwd + ":" + nonce));
        this.request = req.toBuilder().setAuth(auth.build()).build();
    }
}
