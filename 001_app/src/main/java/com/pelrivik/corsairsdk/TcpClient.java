/*
 * Frames protobuf Signal.Payload messages over one TCP socket with a two-byte big-endian length
 * prefix that counts the prefix itself. The constructor connects, starts a receiver thread that
 * reads frames until the stream ends or fails, and schedules a KEEPALIVE request every 90 seconds.
 * Writes are posted to the sender executor. Incoming frames, errors and end of stream go to the
 * TransportEvents listener, which Close clears so nothing is reported afterwards.
 */
package com.pelrivik.corsairsdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import org.appspot.apprtc.a.b;

public class TcpClient {
    private Socket socket;
    /**
     * java.util.Timer starts its own thread when it is constructed, so the constructor cancels it
     * when the connection fails.
     */
    private Timer kaTimer = new Timer();
    /**
     * Volatile so the receiver, sender and timer threads see the null written by Close.
     */
    private volatile TransportEvents clientEvent;
    private b sender;
    /**
     * In seconds; it is multiplied by 1000 because Timer takes milliseconds.
     */
    private static final int KEEP_ALIVE_INTERVAL = 90;

    interface TransportEvents {
        void onMessage(Signal.Payload payload);
        void onError(Exception e);
        void onConnectionClosed();
    }

    public TcpClient(InetSocketAddress voipServerAdress, TransportEvents events) throws IOException {
        clientEvent = events;
        try {
            socket = new Socket(voipServerAdress.getAddress(), voipServerAdress.getPort());
        } catch (IOException e) {
            kaTimer.cancel();
            throw e;
        }
        sender = new b();
        sender.atx();

        new Thread(new Runnable() {
            @Override
            public void run() {
                recvPayload();
            }
        }).start();

        Signal.Request.Builder heartbeat = Signal.Request.newBuilder();
        heartbeat.setMethod(Signal.Request.RequestMethod.KEEPALIVE);
        // The heartbeat is a KEEPALIVE request with seq -1 and no from or to, built once and
        // resent unchanged.
        heartbeat.setSeq(-1);
        final Signal.Payload pd = Signal.Payload.newBuilder().setReq(heartbeat).build();
        // The first keepalive goes out 90 s after connecting, then every 90 s.
        kaTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                LogUtil.i("corsairsdk", "send keep alive");
                sendPayload(pd);
            }
        }, KEEP_ALIVE_INTERVAL * 1000,
                KEEP_ALIVE_INTERVAL * 1000);
    }

    public void Close() {
        try {
            // The listener is cleared before the socket is closed, so the exception the blocked
            // receiver thread gets from the closed socket is not reported.
            clientEvent = null;
            kaTimer.cancel();
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean IsClosed() {
        return socket.isClosed();
    }


    public void sendPayload(Signal.Request req){
        Signal.Payload.Builder p = Signal.Payload.newBuilder();
        p.setReq(req);
        sendPayload(p.build());
    }

    public void sendPayload(Signal.Response res){
        Signal.Payload.Builder p = Signal.Payload.newBuilder();
        p.setRes(res);
        sendPayload(p.build());
    }

    private final static int HeadSize = 2;
    /**
     * The limit covers the whole frame, header included.
     */
    private final static int MaxPktSize = 10240;  //10K

    private void sendPayload(final Signal.Payload payload){
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    OutputStream out = socket.getOutputStream();
                    // Example: a 300-byte payload gives plen 302, and the two writes send 0x01
                    // then 0x2E, since write keeps only the low 8 bits.
                    int plen = payload.getSerializedSize() + HeadSize;
                    out.write(plen >> 8);
                    out.write(plen);
                    payload.writeTo(out);
                    out.flush();
                }catch (IOException e){
                    e.printStackTrace();
                    raiseError(e);
                }
            }
        });
    }

    /**
     * A clean end of stream is reported once through onConnectionClosed; any exception, including
     * a bad length, goes to onError. Either way the thread ends.
     */
    private void recvPayload() {
        try {
            InputStream in = socket.getInputStream();
            while(true) {
                Signal.Payload payload = readPayload(in);
                if (payload == null){
                    raiseClosed();
                    return;
                }
                raiseMessage(payload);
            }
        } catch (Exception e){
            e.printStackTrace();
            raiseError(e);
        }
    }

    private Signal.Payload readPayload(InputStream in) throws Exception{
        int payloadSize = 0;
        // Reads exactly two bytes, the first shifted left by 8: bytes 0x01 and 0x2E give 256 + 46
        // = 302. End of stream inside the header returns null.
        for (int i = 0;; ++i) {
            int single = in.read();
            if (single < 0) {
                return null;
            }
            if (i == 0){
                single = single << 8;
            }
            payloadSize += single;
            if (i == HeadSize - 1) {
                break;
            }
        }
        // A length below 3 would leave no payload byte, and one above 10240 is rejected; either
        // throws and ends the receive loop.
        if (payloadSize < 3 || payloadSize > MaxPktSize){
            throw  new Exception(String.format("get payload with invalid length %d", payloadSize));
        }

        byte[] buff = new byte[payloadSize - HeadSize];

        int pos = 0;
        int len = buff.length;
        // read may return fewer bytes than asked for, so the loop continues until the whole
        // payload is in; end of stream part-way returns null.
        while (len > 0){
            int count = in.read(buff, pos, len);
            if (count <= 0){
                return null;
            }
            pos += count;
            len -= count;
        }
        return Signal.Payload.parseFrom(buff);
    }

    private void raiseError(Exception e){
        TransportEvents event = clientEvent;
        if (event != null){
            event.onError(e);
        }
    }

    private void raiseMessage(Signal.Payload payload){
        TransportEvents event = clientEvent;
        if (event != null){
            event.onMessage(payload);
        }
    }

    private void raiseClosed(){
        TransportEvents event = clientEvent;
        if (event != null){
            event.onConnectionClosed();
        }
    }
}
