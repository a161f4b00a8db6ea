/*
 * Stand-in for the news library's server (NewsService: news/count, news/tags, news/list), which
 * cannot be had. It listens on this machine only and answers from the news it holds (news.json
 * beside this class: the top tags with their child tags, and news items, each of a target and a
 * child tag): counts per target since a read time, a target's tags with the first page of a child
 * tag's news, and the next pages, newest first; the paging state travels in the callback field. A
 * news item's page (news/page?id=) is its content as HTML. The setting NEWS_SERVER_URL or the
 * property news.server.url points the app here.
 */
package com.belrito.newslibrary.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvitia.standin.StandInHttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NewsServer {

    public static final int PAGE_SIZE = 10;
    /** The answer's code for a request it cannot serve (the library's server error). */
    public static final int ERR_BAD_REQUEST = 400;

    private final Gson gson = new Gson();
    private final JsonArray tags;
    /** Newest first. */
    private final List<JsonObject> news = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;

    public NewsServer() {
        try (InputStream in = NewsServer.class.getResourceAsStream("news.json")) {
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            tags = data.getAsJsonArray("tags");
            for (JsonElement item : data.getAsJsonArray("news")) {
                news.add(item.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        news.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
    }

    /** Starts on the loopback address; port 0 takes a free one. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = StandInHttp.start(null, port, "/news/", this::handle);
        baseUrl = StandInHttp.url(server);
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInHttp.query(exchange.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        byte[] answer;
        String type = "application/json; charset=utf-8";
        if (path.equals("/news/page")) {
            JsonObject item = byId(query.get("id"));
            answer = ("<html><body><h1>" + (item == null ? "" : item.get("title").getAsString()) + "</h1>"
                    + (item == null ? "" : item.get("content").getAsString()) + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("ServerTime", System.currentTimeMillis());
            try {
                JsonObject posted = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
                if (path.equals("/news/count")) {
                    reply.put("Result", counts(posted));
                } else if (path.equals("/news/tags")) {
                    reply.put("Result", page(query, posted, true));
                } else if (path.equals("/news/list")) {
                    reply.put("Result", page(query, posted, false));
                } else {
                    throw new IllegalArgumentException("no such call: " + path);
                }
                reply.put("Code", 0);
            } catch (RuntimeException e) {
                reply.remove("Result");
                reply.put("Code", ERR_BAD_REQUEST);
                reply.put("ErrorDesc", String.valueOf(e.getMessage()));
            }
            answer = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        StandInHttp.send(exchange, type, answer);
    }

    /** Per target: its news (total) and those newer than the read time sent with it (latest). */
    private List<Map<String, Object>> counts(JsonObject readTimes) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : readTimes.entrySet()) {
            long readTime = entry.getValue().isJsonNull() ? 0 : entry.getValue().getAsLong();
            long total = 0;
            long latest = 0;
            for (JsonObject item : news) {
                if (ofTarget(item, entry.getKey())) {
                    total++;
                    if (item.get("time").getAsLong() > readTime) {
                        latest++;
                    }
                }
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("identifier", entry.getKey());
            count.put("total", total);
            count.put("latest", latest);
            result.add(count);
        }
        return result;
    }

    /**
     * The news of the target (id), of the child tag (childTagId; 0: the first child of the top tag
     * parentTagId, itself the first top tag when 0), from the offset in the callback, a page long.
     * With the tags, the top tags (a red point where the target has news newer than readTime) and
     * the child tags of the top tag come along.
     */
    private Map<String, Object> page(Map<String, String> query, JsonObject posted, boolean withTags) {
        String target = query.get("id");
        long parentTagId = Long.parseLong(query.getOrDefault("parentTagId", "0"));
        long childTagId = Long.parseLong(query.getOrDefault("childTagId", "0"));
        long readTime = Long.parseLong(query.getOrDefault("readTime", "0"));
        JsonObject parent = null;
        for (JsonElement tag : tags) {
            if (parent == null && (parentTagId == 0 || tag.getAsJsonObject().get("tagId").getAsLong() == parentTagId)) {
                parent = tag.getAsJsonObject();
            }
        }
        if (parent == null) {
            throw new IllegalArgumentException("no such tag: " + parentTagId);
        }
        JsonArray children = parent.getAsJsonArray("children");
        if (childTagId == 0 && children.size() > 0) {
            childTagId = children.get(0).getAsJsonObject().get("tagId").getAsLong();
        }
        List<JsonObject> ofTag = new ArrayList<>();
        for (JsonObject item : news) {
            if (ofTarget(item, target) && item.get("tagId").getAsLong() == childTagId) {
                ofTag.add(withPage(item));
            }
        }
        JsonElement callback = posted.get("Callback");
        int from = callback == null || callback.isJsonNull() || callback.getAsString().isEmpty()
                ? 0 : Integer.parseInt(callback.getAsString());
        int to = Math.min(ofTag.size(), from + PAGE_SIZE);
        Map<String, Object> result = new LinkedHashMap<>();
        if (withTags) {
            List<Map<String, Object>> topTags = new ArrayList<>();
            for (JsonElement tag : tags) {
                JsonObject top = tag.getAsJsonObject();
                topTags.add(tag(top, newerThan(target, top, readTime)));
            }
            List<Map<String, Object>> childTags = new ArrayList<>();
            for (JsonElement child : children) {
                childTags.add(tag(child.getAsJsonObject(), false));
            }
            result.put("topTags", topTags);
            result.put("childTags", childTags);
        }
        result.put("news", from < to ? ofTag.subList(from, to) : new ArrayList<>());
        result.put("callback", to < ofTag.size() ? String.valueOf(to) : "");
        return result;
    }

    /** Whether the target has news under one of the top tag's children newer than the read time. */
    private boolean newerThan(String target, JsonObject top, long readTime) {
        for (JsonElement child : top.getAsJsonArray("children")) {
            long childId = child.getAsJsonObject().get("tagId").getAsLong();
            for (JsonObject item : news) {
                if (ofTarget(item, target) && item.get("tagId").getAsLong() == childId
                        && item.get("time").getAsLong() > readTime) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, Object> tag(JsonObject tag, boolean dot) {
        Map<String, Object> out = new HashMap<>();
        out.put("tagId", tag.get("tagId").getAsLong());
        out.put("tagName", tag.get("tagName").getAsString());
        out.put("isDot", dot);
        return out;
    }

    /** The item as the app reads it, with the address of its page. */
    private JsonObject withPage(JsonObject item) {
        JsonObject out = item.deepCopy();
        out.remove("content");
        out.addProperty("sourceUrl", baseUrl + "news/page?id=" + item.get("id").getAsLong());
        return out;
    }

    /** An item belongs to the target it names; no target (or the text "null") takes every item. */
    private static boolean ofTarget(JsonObject item, String target) {
        return target == null || target.isEmpty() || "null".equals(target)
                || target.equals(item.get("identifier").getAsString());
    }

    private JsonObject byId(String id) {
        for (JsonObject item : news) {
            if (String.valueOf(item.get("id").getAsLong()).equals(id)) {
                return item;
            }
        }
        return null;
    }
}
