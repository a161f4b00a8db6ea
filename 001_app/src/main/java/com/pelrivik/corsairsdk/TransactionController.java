/*
 * Runs the client side of a request/response signalling protocol over one TCP connection. Public
 * calls, transport callbacks and timers all post work to one SerialExecutor, so seq, token,
 * tcpClient and outTransactions change inside executor tasks. Each outgoing transaction gets a
 * fresh seq, is stored under it and sent. It ends when a matching final response arrives or its
 * timer fires a local Timeout response. Each incoming request for this user is answered with
 * Trying and handed to the listener, and the listener's responses are sent back through the
 * executor.
 */
package com.pelrivik.corsairsdk;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.pelrivik.corsairsdk.Signal.Payload;
import com.pelrivik.corsairsdk.Signal.Request;
import com.pelrivik.corsairsdk.Signal.Request.RequestMethod;
import com.pelrivik.corsairsdk.Signal.Response;
import com.pelrivik.corsairsdk.Signal.TokenInfo;

import common.util.concurrent.executor.SerialExecutor;

public class TransactionController implements TcpClient.TransportEvents {
    public static final int MAX_RECONNECT = 5;
    /**
     * Last seq handed out; getSeq() pre-increments it.
     */
    public long seq;
    /**
     * Copied into Register at construction, so changing it afterwards does not affect the existing
     * Register.
     */
    public int registerExpired;
    public String user;
    public String pwd;
    public String ua; // our UserAgent
    public String token; // token info returned by server
    public InetSocketAddress server;
    public TcpClient tcpClient;
    public Map<Long, Transaction> outTransactions; // Transactions in Map<seq, Transaction>
    public Register register;
    public ControllerEvents events; // transaction events
    /**
     * Queue that all state changes go through; started in the constructor and stopped only by
     * dispose().
     */
    public SerialExecutor executor;
    /**
     * Receives a Transaction for each incoming request addressed to this user.
     */
    interface ControllerEvents {
        void onTransaction(Transaction transaction);
    }

    public TransactionController(String user, String pwd, String ua,
                                 InetSocketAddress server,
                                 Register.RegisterEvents regevents,
                                 ControllerEvents tctlevents) {
        // Starting at 1000 makes the first getSeq() return 1001.
        seq = 1000;
        registerExpired = 900;
        outTransactions = new HashMap<Long, Transaction>();
        this.user = user;
        this.pwd = pwd;
        this.ua = ua;
        this.server = server;
        this.events = tctlevents;
        this.register = new Register(user, pwd, this, regevents, registerExpired);
        executor = new SerialExecutor();
        executor.start();
    }

    /**
     * Runs on the executor and connects lazily. If no transport can be opened, the transaction is
     * answered locally with TransportError (remote=false); no seq is taken and no timer is made.
     */
    private void beginTransactionImpl(final Transaction transaction) {
        if (tcpClient == null) {
            // try to reconnect
            connect();
        }
        if (tcpClient == null) {
            LogUtil.w("corsairsdk", "failed to beginTransaction; no transport available, transaction:" +
                    transaction.getRequest().toString());
            transaction.onResponse(SignalStatus.makeResponse(transaction.getRequest(),
                    SignalStatus.TransportError), false);
            return;
        }
        long seq = getSeq();
        // setSeq must run before the map put and the send, because it rebuilds the request and the
        // simple auth hash depends on the seq.
        transaction.setSeq(seq);
        transaction.setUA(ua);
        outTransactions.put(seq, transaction);
        // set timeout timer
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        onTransactionTimeout(transaction);
                    }
                });
            }
        }, getTimeout(transaction.getRequest().getMethod()));
        transaction.setTimer(timer);

        LogUtil.d("corsairsdk", "begin transaction : " + transaction.getRequest().toString());
        // The token goes only on the sent copy, and the stored request stays without it. An auth
        // resend built from the stored request therefore picks up whatever token is current then.
        if (token != null) {
            tcpClient.sendPayload(transaction.getRequest().toBuilder().
                            setTokenInfo(TokenInfo.newBuilder().setToken(token).build()).
                            build());
        } else {
            tcpClient.sendPayload(transaction.getRequest());
        }
    }

    /**
     * Tries up to three times; i reaches 3 only when all three attempts throw IOException, because
     * success breaks out early. On success, setTcpClient closes any previous client and registers
     * again.
     */
    private void connect() {
        int i = 0;
        for (; i < 3; ++i) {
            try {
                TcpClient client = new TcpClient(server, this);
                LogUtil.i("corsairsdk", String.format("connect to %s successed", server));
                setTcpClient(client);
                break;
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.i("corsairsdk", String.format("failed to connect to %s, error: %s", server, e.getMessage()));
            }
        }
        if (i == 3) {
            LogUtil.w("corsairsdk", String.format("connect to %s failed after retry %d times", server, i));
            raiseTransportError();
        }
    }

     private void raiseTransportError() {
    }

    private long getSeq() {
        seq = seq + 1;
        return seq;
    }

    private long getTimeout(RequestMethod method) {
        switch (method) {
            case INVITE:
                return 60000; // 60 seconds
            default:
                return 5000; // 5 seconds
        }
    }

    /**
     * Runs on the executor. It delivers a local Timeout response (remote=false) and drops the map
     * entry using the seq that setSeq put into the request, which is the same key used by the put.
     */
    private void onTransactionTimeout(Transaction transaction) {
        // fire timeout response
        transaction.getTimer().cancel();
        transaction.onResponse(SignalStatus.makeResponse(transaction.getRequest(), SignalStatus.Timeout),
                false);
        outTransactions.remove(transaction.getRequest().getSeq());
    }

    /**
     * Sends Trying first whenever connected. A request addressed to another user then gets
     * NotFound and goes no further. Responses from the listener are sent as they are; they are not
     * stored in outTransactions and have no timer.
     */
    private void processRequest(Request request) {
        if (tcpClient != null) {
            tcpClient.sendPayload(SignalStatus.makeResponse(request, SignalStatus.Trying));
        }
        if (!request.getTo().equals(user)) {
            if (tcpClient != null) {
                tcpClient.sendPayload(SignalStatus.makeResponse(request, SignalStatus.NotFound));
            }
            return;
        }
        // raise new transaction to client
        Transaction transaction = new Transaction(request, new Transaction.TransactionEvent() {
            @Override
            public void onResponse(final Response response, boolean remote) {
                // send response by ourself
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (tcpClient != null) {
                            LogUtil.d("corsairsdk", "Transaction onResponse " + response.toString());
                            tcpClient.sendPayload(response);
                        }
                    }
                });
            }
        });
        raiseTransaction(transaction);
    }

    /**
     * Codes above 199 are final. They are ACKed even when the seq is unknown, and they stop the
     * timer and remove the entry. Codes 100-199 reach the listener but leave the timer running.
     */
    private void processResponse(Response response) {
        if (response.getCode() > 199) {
            if (tcpClient != null) {
                sendAck(response);
            }
        }
        Transaction transaction = outTransactions.get(response.getSeq());
        if (transaction == null) {
            LogUtil.w("corsairsdk", "controller received non exists seq, response: " + response.toString());
            return ;
        }
        if (response.getCode() > 199) {
            // stop timer
            transaction.getTimer().cancel();
            // remove from outTransactions map by seq
            outTransactions.remove(response.getSeq());
            // An Unauth with a nonce on a plain Transaction is not shown to the listener. A
            // TransactionWithAuth is begun instead under a new seq, and its reply reaches the same
            // listener. The instanceof check allows only one such retry.
            if (response.getCode() == SignalStatus.Unauth.code && !(transaction instanceof TransactionWithAuth) &&
                    response.getNonce() != null && !response.getNonce().isEmpty()) {
                // resend transaction with auth info
                beginTransaction(new TransactionWithAuth(user, pwd, response.getNonce(), transaction));
                return ;
            }
            // get token info if response ok
            if (response.getCode() == SignalStatus.Ok.code) {
                TokenInfo tokenInfo = response.getTokenInfo();
                if (response.hasTokenInfo()) {
                    token = tokenInfo.getToken();
                }
            }
        }
        transaction.onResponse(response, true);
    }

    private void raiseTransaction(Transaction transaction) {
        ControllerEvents events = this.events;
        if (events != null) {
            events.onTransaction(transaction);
        }
    }

    /**
     * The ACK swaps from and to and reuses the response's seq. onMessage ignores incoming ACKs, so
     * they never go through processRequest.
     */
    private void sendAck(Response response) {
        Request.Builder req = Request.newBuilder();
        req.setMethod(Request.RequestMethod.ACK);
        req.setFrom(response.getTo());
        req.setTo(response.getFrom());
        req.setSeq(response.getSeq());
        req.setUa(ua);
        tcpClient.sendPayload(req.build());
    }

    /**
     * Called on each successful connect, so register.register() runs again for every new
     * connection.
     */
    private void setTcpClient(TcpClient client) {
        if (tcpClient != null) {
            tcpClient.Close();
        }
        tcpClient = client;
        register.register();
    }

    public void beginTransaction(final Transaction transaction) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                beginTransactionImpl(transaction);
            }
        });
    }

    /**
     * The executor keeps running afterwards; a later beginTransaction would reconnect because
     * tcpClient is null. Call dispose() to stop the executor.
     */
    public void close() {
        executor.execute(new Runnable() {
            public void run() {
                register.unRegister(); // unregister first
                if (tcpClient != null) {
                    tcpClient.Close();
                    tcpClient = null;
                }
            }
        });
    }

    public void dispose() {
        executor.shutdown();
    }

    /**
     * Both closure and error go through reconnect(), which discards the old client and runs
     * connect() again.
     */
    @Override
    public void onConnectionClosed() {
        LogUtil.i("corsairsdk", "get tcpclient Closed: ");
        reconnect();
    }

    @Override
    public void onError(Exception error) {
        LogUtil.i("corsairsdk", "get tcpclient error : " + error.getMessage());
        reconnect();
    }

    /**
     * Called by the transport. Work is posted to the executor; incoming ACKs and payloads that are
     * neither REQ nor RES are dropped.
     */
    @Override
    public void onMessage(final Payload payload) {
        LogUtil.d("corsairsdk", "controller received payload " + payload.toString());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (payload.getPayloadCase() == Payload.PayloadCase.REQ
                        && payload.getReq().getMethod() != RequestMethod.ACK) {
                    processRequest(payload.getReq());
                }else if (payload.getPayloadCase() == Payload.PayloadCase.RES) {
                    processResponse(payload.getRes());
                }
            }
        });
    }

    public void reconnect() {
        executor.execute(new Runnable() {
            public void run() {
                if (tcpClient != null) {
                    tcpClient.Close();
                    tcpClient = null;
                }
                connect();
            }
        });
    }

    /**
     * Used only at the next connect; the current connection is left open.
     */
    public void setServer(InetSocketAddress server) {
        this.server = server;
    }

    public String user() { return user; }
}
