/*
 * Turns a JSON document holding two arrays, turnNodes and proxyNodes, into EdgeNode objects. A
 * custom Gson deserializer reads each node's pingAddr and serverAddr strings in host:port form and
 * converts them to socket addresses. An address that fails to parse aborts the whole parse.
 */
package com.pelrivik.corsairsdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.util.List;

/**
 * json string to JavaBean
 */
class EdgeNodes {
    public static class EdgeNode {
        /**
         * Address handed back to callers when this node wins selection.
         */
        public InetSocketAddress serverAddr;
        /**
         * Address that EdgeSelector probes to measure round-trip time.
         */
        public InetSocketAddress pingAddr;
    }
    public EdgeNode[] turnNodes;
    public EdgeNode[] proxyNodes;

    public static EdgeNodes fromJsonStr(String json) {
        Gson gson = new GsonBuilder().registerTypeAdapter(EdgeNode.class, new JsonDeserializer<EdgeNode>() {
            @Override
            public final EdgeNode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                EdgeNode edgeNode = new EdgeNode();
                String pingAddr = json.getAsJsonObject().get("pingAddr").getAsString();
                String serverAddr = json.getAsJsonObject().get("serverAddr").getAsString();
                try {
                    edgeNode.pingAddr = parseSocketAddr(pingAddr);
                    edgeNode.serverAddr = parseSocketAddr(serverAddr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Wrapping the error as JsonParseException lets it leave gson.fromJson and
                    // reach the caller of fromJsonStr.
                    throw new JsonParseException("parse addr failed, error :" + e.getMessage(), e);
                }
                return edgeNode;
            }
        }).create();

        return gson.fromJson(json, EdgeNodes.class);
    }

    private static void parseSocketAddrArray(List<InetSocketAddress> list, String[] addrs) throws Exception {
        for (String addr : addrs) {
            list.add(parseSocketAddr(addr));
        }
    }

    /**
     * Splits at the first colon: "host:3478" yields host "host" and port 3478. A string with no
     * colon throws, and a non-numeric port throws NumberFormatException.
     */
    private static InetSocketAddress parseSocketAddr(String addr) throws Exception {
        final String splitter = ":";
        int pos = addr.indexOf(splitter);
        if (pos == -1) {
            throw new Exception("invalid addr : " + addr);
        }
        String ip = addr.substring(0, pos);
        pos += splitter.length();
        int port = Integer.parseInt(addr.substring(pos, addr.length()));
        return new InetSocketAddress(ip, port);
    }
}
