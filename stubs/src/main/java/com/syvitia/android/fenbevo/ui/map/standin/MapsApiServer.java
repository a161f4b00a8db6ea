/*
 * Stand-in for the Maps web API that ui/map/GoogleMapsLocator asks (geocode, nearby search, text
 * search), which cannot be reached here. It answers over HTTPS on this machine only, with a
 * certificate for localhost and 127.0.0.1 that the JDK's keytool makes at start (trustStore() names
 * the store to trust), from the places it holds (places.json beside this class): the address of the
 * place nearest to a point, the places within a radius of a point, nearest first, and the places
 * whose name or address holds a word, nearest first; 20 to a page, the next page's token being its
 * offset. Keys are not checked. The property maps.api.url points the locator here.
 */
package com.syvitia.android.fenbevo.ui.map.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.syvitia.standin.StandInHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class MapsApiServer {

    public static final int PAGE_SIZE = 20;
    public static final String STORE_PASSWORD = "standin";

    private final Gson gson = new Gson();
    private final List<JsonObject> places = new ArrayList<>();
    private HttpServer server;
    private File trustStore;

    public MapsApiServer() {
        try (InputStream in = MapsApiServer.class.getResourceAsStream("places.json")) {
            for (JsonElement place : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                places.add(place.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on the loopback address (port 0 takes a free one) and returns the base URL. */
    public synchronized String start(int port) throws IOException, InterruptedException, GeneralSecurityException {
        File dir = Files.createTempDirectory("maps-standin").toFile();
        trustStore = new File(dir, "maps.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "maps", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-validity", "30", "-storetype", "PKCS12", "-keystore", trustStore.getPath(),
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStore)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        // The JDK's TLS sets itself up on its first engine: done now, before a test runtime puts
        // another provider (Robolectric's Conscrypt) first, which that setup cannot use; its key
        // exchanges then come from that provider, whose X25519 and X448 take no JDK parameters,
        // so the JDK's TLS keeps to the NIST curves.
        if (System.getProperty("jdk.tls.namedGroups") == null) {
            System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1,secp521r1");
        }
        tls.createSSLEngine();
        server = StandInHttp.start(new HttpsConfigurator(tls), port, "/maps/api/", this::handle);
        return StandInHttp.url(server);
    }

    /** The PKCS12 store (password STORE_PASSWORD) that holds the server's certificate, to trust. */
    public File trustStore() {
        return trustStore;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInHttp.query(exchange.getRequestURI().getRawQuery());
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Object> results = new ArrayList<>();
        try {
            if (path.equals("/maps/api/geocode/json")) {
                double[] at = point(query.get("latlng"));
                JsonObject nearest = null;
                for (JsonObject place : places) {
                    if (nearest == null || distance(at, place) < distance(at, nearest)) {
                        nearest = place;
                    }
                }
                if (nearest != null) {
                    results.add(address(nearest));
                }
            } else if (path.equals("/maps/api/place/nearbysearch/json") || path.equals("/maps/api/place/textsearch/json")) {
                boolean nearby = path.endsWith("nearbysearch/json");
                double[] at = point(query.get("location"));
                double radius = nearby ? Double.parseDouble(query.get("radius")) : Double.MAX_VALUE;
                String word = nearby ? "" : query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject place : places) {
                    String text = (place.get("name").getAsString() + " " + place.get("address").getAsString()).toLowerCase(Locale.ROOT);
                    if (distance(at, place) <= radius && text.contains(word)) {
                        found.add(place);
                    }
                }
                found.sort((a, b) -> Double.compare(distance(at, a), distance(at, b)));
                int from = query.containsKey("pagetoken") ? Integer.parseInt(query.get("pagetoken")) : 0;
                int to = Math.min(found.size(), from + PAGE_SIZE);
                for (JsonObject place : found.subList(Math.min(from, to), to)) {
                    results.add(place(place, nearby ? "vicinity" : "formatted_address"));
                }
                if (to < found.size()) {
                    reply.put("next_page_token", String.valueOf(to));
                }
            } else {
                reply.put("status", "NOT_FOUND");
            }
            reply.putIfAbsent("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        } catch (RuntimeException e) {
            reply.clear();
            reply.put("status", "INVALID_REQUEST");
            reply.put("error_message", String.valueOf(e.getMessage()));
        }
        reply.put("results", results);
        byte[] answer = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        StandInHttp.send(exchange, "application/json; charset=UTF-8", answer);
    }

    private static Map<String, Object> place(JsonObject place, String addressField) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", place.get("name").getAsString());
        out.put(addressField, place.get("address").getAsString());
        out.put("id", place.get("id").getAsString());
        out.put("geometry", geometry(place));
        return out;
    }

    private static Map<String, Object> address(JsonObject place) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("formatted_address", place.get("address").getAsString());
        out.put("address_components", Arrays.asList(
                component(place.get("city").getAsString(), place.get("city").getAsString(), "locality"),
                component(place.get("province").getAsString(), place.get("provinceCode").getAsString(), "administrative_area_level_1"),
                component(place.get("country").getAsString(), place.get("countryCode").getAsString(), "country")));
        out.put("geometry", geometry(place));
        return out;
    }

    private static Map<String, Object> component(String longName, String shortName, String type) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("long_name", longName);
        out.put("short_name", shortName);
        out.put("types", Arrays.asList(type, "political"));
        return out;
    }

    private static Map<String, Object> geometry(JsonObject place) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", place.get("lat").getAsDouble());
        location.put("lng", place.get("lng").getAsDouble());
        Map<String, Object> out = new HashMap<>();
        out.put("location", location);
        return out;
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Metres along the earth's surface (haversine). */
    private static double distance(double[] at, JsonObject place) {
        double lat1 = Math.toRadians(at[0]);
        double lat2 = Math.toRadians(place.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(place.get("lng").getAsDouble() - at[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
