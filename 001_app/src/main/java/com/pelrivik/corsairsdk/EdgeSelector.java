/*
 * Chooses a proxy or TURN server by measuring the round-trip time to each candidate node. The node
 * list comes from a JSON document fetched over HTTP and cached in SharedPreferences, with server
 * fetches limited to one per minute. selectNode sends a STUN Binding request from one UDP socket
 * to every node's ping address and collects Binding responses for up to one second. It matches
 * each response to its node through an id written into the request, then returns the server
 * address of the fastest node that replied in under 500 ms.
 */
package com.pelrivik.corsairsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class EdgeSelector
{
    public static final InetSocketAddress DefaultProxy = new InetSocketAddress("203.0.113.10", 8889);
    public static final InetSocketAddress DefaultTurn = new InetSocketAddress("203.0.113.10", 3478);

    private final static int MaxTestTime = 1000;
    private final static int STUN_BIND = 0x0001;
    private final static boolean AlwaysLoadFromServer = false;
    private final static String EdgeCache = "EdgeCacheSetting";
    private final static String EdgeCacheJson = "EdgeCacheJson";
    private final static String EdgeCacheTime = "EdgeCacheTime";
    /**
     * Ten hours, or 36,000,000 ms; an older cache is ignored and the server is asked again.
     */
    private final static long EdgeCacheExpired = 10 * 60 * 60 * 1000;

    /**
     * Minimum gap between two server fetches, whether or not the last one succeeded.
     */
    private final static long AccessServerInterval = 60 * 1000;

    private String url;
    private Context context;
    private EdgeNodes edgeNodes;
    /**
     * Time of the last server fetch attempt, set before the request is made.
     */
    public long lastAccessServer;

    public EdgeSelector(Context context, String url) {
        this.context = context;
        this.url = url;

        try {
            loadEdgeInfo();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w("corsairsdk", "EdgeSelector constructor loadEdgeInfo failed : " + e.getMessage());
        }
    }

    /**
     * The list is loaded only when none is held yet, so once loaded it is reused for the life of
     * this object, even after the cache ages out. Returns null when loading throws, when no list
     * is held, or when no node answered fast enough.
     */
    public InetSocketAddress selectProxy() {
        InetSocketAddress selected = null;
        try {
            if (AlwaysLoadFromServer || edgeNodes == null) {
                loadEdgeInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w("corsairsdk", "loadedgeInfo failed : " + e.getMessage());
            return selected;
        }
        if (edgeNodes != null) {
            try {
                selected = selectNode(edgeNodes.proxyNodes);
            } catch (SocketException e) {
                e.printStackTrace();
                LogUtil.w("corsairsdk", "selectProxy failed : " + e.getMessage());
            }
        }
        return selected;
    }

    /**
     * Works like selectProxy, but over the TURN nodes.
     */
    public InetSocketAddress selectTurn() {
        InetSocketAddress selected = null;
        try {
            if (AlwaysLoadFromServer || edgeNodes == null) {
                loadEdgeInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w("corsairsdk", "loadedgeInfo failed : " + e.getMessage());
            return selected;
        }
        if (edgeNodes != null) {
            try {
                selected = selectNode(edgeNodes.turnNodes);
            } catch (SocketException e) {
                e.printStackTrace();
                LogUtil.w("corsairsdk", "selectTurn failed : " + e.getMessage());
            }
        }
        return selected;
    }

    public InetSocketAddress selectNode(EdgeNodes.EdgeNode[] nodes) throws SocketException {
        Map<Integer, SelectResult> unselect = new HashMap<>();

        // Ids start at 100 and rise by one per node. Each id is both the map key and the value
        // written into that node's request, so a reply can be traced back to its node.
        int id = 100;
        for (EdgeNodes.EdgeNode node : nodes) {
            unselect.put(id, new SelectResult(node, id, node.pingAddr));
            id++;
        }

        // A 20-byte STUN header with message type 0x0001 (Binding request) and a zero length
        // field, so no attributes follow.
        byte[] bindRequest = new byte[20];
        bindRequest[0] = 0;
        bindRequest[1] = STUN_BIND;

        DatagramSocket socket = new DatagramSocket();
        try {
            // The same buffer is reused for every node; only the id and time bytes change between
            // sends, and prepare stamps the time just before each send.
            for (SelectResult result : unselect.values()) {
                result.prepare();

                // The id goes into bytes 4 to 7, low byte first: id 101 gives 0x65, 0, 0, 0.
                for (int i = 0; i < 4; i++) {
                    bindRequest[i + 4] = (byte)(result.id >> i * 8);
                }

                // Bytes 8 to 19 hold the send time: the eight bytes of startTime low byte first,
                // then its low four bytes again, because the shift repeats every eight positions.
                for (int i = 0; i < 12; i++) {
                    bindRequest[i + 8] = (byte)(result.startTime >> (i % 8) * 8);
                }

                try {
                    DatagramPacket request = new DatagramPacket(bindRequest, bindRequest.length, result.server);
                    socket.send(request);
                } catch (IOException | IllegalArgumentException e) {
                    // ingore; the packet constructor refuses an address it cannot use, and that
                    // node is skipped.
                    e.printStackTrace();
                }
            }

        byte[] bindResponse = new byte[256];
        DatagramPacket response = new DatagramPacket(bindResponse, bindResponse.length);
        int valid = 0;

        long beginTest = System.currentTimeMillis();

        // The whole wait is capped at MaxTestTime, measured from the first receive. Each receive
        // timeout is the time still left, so after 300 ms it is 700 ms. The break runs before the
        // timeout could reach zero, which DatagramSocket treats as waiting forever.
        while(true) {
            long waitStart = System.currentTimeMillis();
            if (waitStart - beginTest >= MaxTestTime) {
                break;
            }

            socket.setSoTimeout((int)(MaxTestTime - (waitStart - beginTest)));
            try {
                socket.receive(response);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }

            // Replies shorter than the 20-byte header are ignored.
            if (response.getLength() < bindRequest.length) {
                continue;
            }

            // Only a Binding success response, type 0x0101, is counted.
            if (bindResponse[0] == 1 && bindResponse[1] == 1) {
                int transId = 0;
                // Reads bytes 7 down to 4 as the high to low bytes of the id, undoing the order
                // used when sending: 0x65, 0, 0, 0 gives 101.
                for (int i = 4; i > 0; i--) {
                    transId = (transId << 8) + (bindResponse[i + 3] & 0xFF);
                }

                // Replies carrying an id not sent in this round are ignored.
                SelectResult result = unselect.get(transId);
                if (result == null) {
                    continue;
                }
                result.finish();
                valid++;

                // Stops early once as many replies have been counted as there are nodes. With an
                // empty node array nothing is sent, and the loop waits out the full second.
                if (valid == unselect.size()) {
                    break;
                }
            }
        }
        } finally {
            socket.close();
        }

        InetSocketAddress selected = null;
        SelectResult bestResult = null;
        // Only replies faster than 500 ms qualify. Round-trip times of 120, 80 and 640 ms pick the
        // 80 ms node; if all are 500 ms or more, or none replied, null is returned.
        long bestRtt = 500;

        for (SelectResult result : unselect.values()) {
            LogUtil.i("corsairsdk", "edge select result : " + result.toString());
            // Only a strictly smaller value replaces the best, so when two times are equal, the
            // HashMap's iteration order decides which wins.
            if (result.finished() && result.rtt() < bestRtt) {
                bestRtt = result.rtt();
                bestResult = result;
            }
        }

        if (bestResult != null) {
            selected = bestResult.node.serverAddr;

            LogUtil.i("corsairsdk", "best server is : " + bestResult.server + "; rtt : " + bestResult.rtt());
        }

        return selected;
    }

    /**
     * A cache entry younger than EdgeCacheExpired is parsed first. If it is missing, stale or
     * unparsable, the server is asked, unless it was asked less than AccessServerInterval ago; in
     * that case false is returned and edgeNodes is left as it was. A successful fetch replaces the
     * cache and its timestamp. Errors from fetchUrl propagate to the caller, while parse errors
     * return false.
     */
    private boolean loadEdgeInfo() throws Exception
    {
        SharedPreferences sp = context.getSharedPreferences(EdgeCache, Context.MODE_PRIVATE);
        long cacheTime = sp.getLong(EdgeCacheTime, 0);
        long now = System.currentTimeMillis();

        String response = null;
        if (!AlwaysLoadFromServer && now - cacheTime < EdgeCacheExpired) {
            response = sp.getString(EdgeCacheJson, null);
        }

        if (response != null) {
            try {
                LogUtil.d("corsairsdk", "load edge info from cache : " + response);
                edgeNodes = EdgeNodes.fromJsonStr(response);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.w("corsairsdk",
                        "parse edge cache failed, cache: " + response + ".  error : " + e.getMessage());
            }
        }

        if (System.currentTimeMillis() - lastAccessServer < AccessServerInterval) {
            return false;
        }

        // Set before the fetch, so a failing request still starts the one-minute wait.
        lastAccessServer = System.currentTimeMillis();

        response = fetchUrl(this.url);
        try {
            LogUtil.d("corsairsdk", "load edge info from server response: " + response);
            edgeNodes = EdgeNodes.fromJsonStr(response);
            sp.edit().putString(EdgeCacheJson, response).putLong(EdgeCacheTime, System.currentTimeMillis()).apply();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w("corsairsdk",
                    "parse edge failed, cache: " + response + ".  error : " + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Builds a query from the pairs: ("a","1") and ("b","x y") give "?a=1&b=x+y", with the
     * trailing & cut off. With no pairs the URL is used as given, which is how loadEdgeInfo calls
     * it.
     */
    private String fetchUrl(String requestUrl, Pair<String, String> ...params) throws Exception {
        String paraStr = null;
        if (params != null && params.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (Pair<String, String> param : params)
            {
                String pair = String.format("%s=%s&", URLEncoder.encode(param.first, "UTF-8"),
                        URLEncoder.encode(param.second, "UTF-8"));
                sb.append(pair);
            }
            String temp = sb.toString();
            paraStr = temp.substring(0, temp.length() - 1);
        }

        if (paraStr != null) {
            requestUrl += "?" + paraStr;
        }

        LogUtil.i("air", "access api : " + requestUrl);

        URL url = new URL(requestUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
        // Only the connect step is limited, to 3 seconds.
        conn.setConnectTimeout(3000);
        StringBuilder result = new StringBuilder();
        // Any status other than 200 throws with the server's message. The body is read line by
        // line and joined without the line breaks.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            in.close();
        } else {
            throw new Exception("get http error, reason : " + conn.getResponseMessage());
        }

        return result.toString();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Timing record for one node's probe; rtt is only meaningful after finish has set endTime.
     */
    private static class SelectResult {
        public InetSocketAddress server;
        public EdgeNodes.EdgeNode node;
        public int id;
        public long startTime;
        public long endTime = 0;

        public SelectResult(EdgeNodes.EdgeNode node, int id, InetSocketAddress server) {
            this.node = node;
            this.server = server;
            this.id =id;
        }

        public void prepare() {
            startTime = System.currentTimeMillis();
        }

        public void finish() {
            endTime = System.currentTimeMillis();
        }

        public boolean finished() {
            // endTime stays 0 until a reply is matched, so zero means no reply has arrived.
            return endTime > 0;
        }

        public long rtt() {
            return endTime - startTime;
        }

        @Override
        public String toString() {
            return "SelectResult : server : " + server.toString() + "; finished : " + finished() + "; rtt : " + rtt();
        }
    }
}
