/*
 * Stand-in for the S3 object store that the uploads go to (S3Uploader, UploadTask,
 * MultipartUploadFileTask), which cannot be reached here. It listens on this machine only, keeps
 * each uploaded object in memory under its bucket and key, and serves it back: PUT stores an object
 * (the S3 client's aws-chunked body is unpacked), GET and HEAD return it, DELETE removes it, and the
 * multipart upload (start, parts, complete, abort) joins the parts in order. Requests are taken with
 * any credentials; signatures are not checked. The setting s3.endpoint.url points the S3 client here.
 */
package com.syvitia.im.core.module.upload.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvitia.standin.StandInHttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ObjectStoreServer {

    private static final Pattern PART = Pattern.compile("<PartNumber>(\\d+)</PartNumber>");

    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    /** Open multipart uploads: upload id to its object path and its parts by number. */
    private final Map<String, String> uploadPaths = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploadParts = new HashMap<>();
    private HttpServer server;

    /** Starts on the loopback address; port 0 takes a free one. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = StandInHttp.start(null, port, "/", this::handle);
        return StandInHttp.url(server);
    }

    /** Stops outside the lock: stop waits for the request in hand, whose handler may need it. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The object stored under bucket/key, or null. */
    public synchronized byte[] get(String path) {
        return objects.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
        Map<String, String> query = StandInHttp.query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        byte[] body = readBody(exchange);
        int status = 200;
        byte[] answer = new byte[0];
        synchronized (this) {
            if (path.indexOf('/') <= 0) {
                status = 400;
            } else if ("PUT".equals(method) && query.containsKey("uploadId")) {
                TreeMap<Integer, byte[]> parts = uploadParts.get(query.get("uploadId"));
                if (parts == null) {
                    status = 404;
                } else {
                    parts.put(Integer.parseInt(query.get("partNumber")), body);
                    exchange.getResponseHeaders().set("ETag", '"' + md5(body) + '"');
                }
            } else if ("PUT".equals(method)) {
                objects.put(path, body);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                types.put(path, type == null ? "application/octet-stream" : type);
                exchange.getResponseHeaders().set("ETag", '"' + md5(body) + '"');
            } else if ("POST".equals(method) && query.containsKey("uploads")) {
                String id = UUID.randomUUID().toString();
                uploadPaths.put(id, path);
                uploadParts.put(id, new TreeMap<>());
                String[] bucketKey = path.split("/", 2);
                answer = xml("InitiateMultipartUploadResult", "<Bucket>" + bucketKey[0] + "</Bucket><Key>"
                        + bucketKey[1] + "</Key><UploadId>" + id + "</UploadId>");
            } else if ("POST".equals(method) && query.containsKey("uploadId")) {
                String id = query.get("uploadId");
                TreeMap<Integer, byte[]> parts = uploadParts.remove(id);
                if (parts == null || !path.equals(uploadPaths.remove(id))) {
                    status = 404;
                } else {
                    // the parts the completion names, in its order
                    ByteArrayOutputStream joined = new ByteArrayOutputStream();
                    Matcher m = PART.matcher(new String(body, StandardCharsets.UTF_8));
                    while (m.find()) {
                        byte[] part = parts.get(Integer.parseInt(m.group(1)));
                        if (part != null) {
                            joined.write(part);
                        }
                    }
                    objects.put(path, joined.toByteArray());
                    types.put(path, "application/octet-stream");
                    String[] bucketKey = path.split("/", 2);
                    answer = xml("CompleteMultipartUploadResult", "<Bucket>" + bucketKey[0] + "</Bucket><Key>"
                            + bucketKey[1] + "</Key><ETag>\"" + md5(joined.toByteArray()) + "\"</ETag>");
                }
            } else if ("DELETE".equals(method) && query.containsKey("uploadId")) {
                uploadPaths.remove(query.get("uploadId"));
                uploadParts.remove(query.get("uploadId"));
                status = 204;
            } else if ("DELETE".equals(method)) {
                objects.remove(path);
                types.remove(path);
                status = 204;
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] object = objects.get(path);
                if (object == null) {
                    status = 404;
                    answer = xml("Error", "<Code>NoSuchKey</Code><Key>" + path + "</Key>");
                } else {
                    answer = object;
                    exchange.getResponseHeaders().set("Content-Type", types.get(path));
                    exchange.getResponseHeaders().set("ETag", '"' + md5(object) + '"');
                }
            } else {
                status = 405;
            }
        }
        if (answer.length > 0 && exchange.getResponseHeaders().getFirst("Content-Type") == null) {
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        }
        boolean noBody = "HEAD".equals(method) || answer.length == 0;
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(answer.length));
        }
        exchange.sendResponseHeaders(status, noBody ? -1 : answer.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }

    /** The request body; a body the client sent aws-chunked ("size;chunk-signature=...") is unpacked. */
    private static byte[] readBody(HttpExchange exchange) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        if (sha == null || !sha.startsWith("STREAMING-")) {
            return raw;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < raw.length) {
            int lineEnd = indexOf(raw, at);
            String header = new String(raw, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";", 2)[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(raw, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] raw, int from) {
        for (int i = from; i + 1 < raw.length; i++) {
            if (raw[i] == '\r' && raw[i + 1] == '\n') {
                return i;
            }
        }
        return raw.length;
    }

    private static byte[] xml(String root, String inner) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root
                + " xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">" + inner + "</" + root + ">")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
