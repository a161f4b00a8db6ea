/*
 * Queries the Maps web API for reverse geocoding, nearby places and keyword place search, and
 * builds static map image URLs. Each query method builds its URL by hand and fetches it: reverse
 * geocoding goes through httpGet, and the two place searches go through httpsPost. The JSON reply
 * is then parsed into a LocationInfo or a NearLocationData. The key indices are instance state
 * shared by all calls. A reply whose status is neither OK nor ZERO_RESULTS moves the index on, and
 * the method calls itself again with the next key until the list wraps. The query methods are
 * synchronized on the instance, so rotation and retries on one object run one at a time.
 */
package com.syvitia.android.fenbevo.ui.map;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;
import com.syvitia.im.core.module.system.model.LocationInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rotation state lives in each instance, so two instances each start at the first key and rotate
 * independently.
 */
public final class GoogleMapsLocator {

    /**
     * Place keys serve searchNearby and textSearch and are tried in array order. The array length
     * bounds how many retries one call can make.
     */
    private static final String[] placeApiKeys = {"YOUR_GOOGLE_API_KEY_1",
                                                  "YOUR_GOOGLE_API_KEY_2",
                                                  "YOUR_GOOGLE_API_KEY_3",
                                                  "YOUR_GOOGLE_API_KEY_4",
                                                  "YOUR_GOOGLE_API_KEY_5"};
    private static final String[] geocodeApiKeys = { "YOUR_GOOGLE_API_KEY_1", "YOUR_GOOGLE_API_KEY_2" };
    /**
     * Index of the place key in use. It is not reset after a success, so the next call starts from
     * the key that last answered. It returns to 0 only after a failure on the last key.
     */
    private int placeKeyIndex   = 0;
    /**
     * Works the same way for geocodeApiKeys, which only getLocationInfo uses.
     */
    private int geocodeKeyIndex = 0;

    /** The Maps web API's address: the system property maps.api.url, by default Google's. */
    private static String apiUrl() {
        return System.getProperty("maps.api.url", "https://maps.googleapis.com/");
    }

    /**
     * GEO 根据经纬度反查位置详情
     */
    public synchronized  LocationInfo getLocationInfo(double fLatitude, double fLongitude){
        // The coordinates are set first so that every return path still gives back the input
        // position. That includes an empty response, a JSON error and exhausted keys.
        LocationInfo info = new LocationInfo();
        info.fLatitude = fLatitude;
        info.fLongitude = fLongitude;
        StringBuilder sb = new StringBuilder();
        sb.append(apiUrl()).append("maps/api/geocode/json");
        // Coordinates use StringBuilder's double formatting, e.g. 22.5 and 114.05 give
        // latlng=22.5,114.05.
        sb.append("?latlng=").append(fLatitude).append(",").append(fLongitude);
        Locale locale = DeviceUtil.getSystemLocale();
        // Language is the language and country joined by an underscore, e.g. a locale of en and US
        // gives language=en_US.
        sb.append("&language=").append(locale.getLanguage()).append("_").append(locale.getCountry());
        sb.append("&key=").append(geocodeApiKeys[geocodeKeyIndex]);
        // Reverse geocoding uses a plain GET. An empty string, which httpGet returns when nothing
        // was read, skips parsing and leaves only the coordinates.
        String response = httpGet(sb.toString());
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject res = new JSONObject(response);
                // ZERO_RESULTS counts as success and does not rotate keys. With an empty results
                // array, only the coordinates are returned.
                if ("OK".equalsIgnoreCase(res.getString("status")) || "ZERO_RESULTS".equalsIgnoreCase(res.getString("status"))) {
                    JSONArray results = res.getJSONArray("results");
                    if (results.length() > 0) {
                        // Only the first result is used, for both the formatted address and the
                        // components.
                        JSONObject address = results.getJSONObject(0);
                        info.strAddress = address.getString("formatted_address");
                        JSONArray array = address.getJSONArray("address_components");
                        // Components are walked from last to first. Country and city are
                        // overwritten by each match, so the match nearest the front of the array
                        // wins. The province keeps the first match met, which is the one nearest
                        // the end. Example: [locality, administrative_area_level_2,
                        // administrative_area_level_1, country] sets the country, then the
                        // province from level_1, skips level_2 because the province is already
                        // set, then sets the city from locality.
                        for (int i = array.length() - 1; i >= 0; --i) {
                            JSONObject component = array.getJSONObject(i);
                            JSONArray types = component.getJSONArray("types");
                            String type1 = null, type2 = null;
                            // Components with fewer than two types are ignored. Only the first two
                            // types are compared, so their order matters.
                            if (types.length() >= 2) {
                                type1 = types.getString(0);
                                type2 = types.getString(1);
                                if ("country".equals(type1) && "political".equals(type2)) {
                                    info.strCountry = component.getString("long_name");
                                    info.strCountryCode = component.getString("short_name");

                                } else if (TextUtils.isEmpty(info.strProvince) && type1.contains("administrative_area_level") && "political".equals(type2)) {
                                    info.strProvince = component.getString("long_name");
                                    info.strAreaCode = component.getString("short_name");
                                } else if ("locality".equals(type1) && "political".equals(type2)) {
                                    info.strCity = component.getString("long_name");
                                }
                            }
                        }
                    }
                } else {
                    // 当前 key 不可用，换下一个 key 重试，全部用完后回到第一个
                    LogUtils.error("NearbysearchLoactionMng", "getLocationInfoByLatLng googleKey api out");
                    // Any other status moves to the next geocode key and retries once per remaining
                    // key. After the last key the index wraps to 0 and this call returns only the
                    // coordinates, so with two keys there is at most one retry per call.
                    geocodeKeyIndex++;
                    if (geocodeKeyIndex >= geocodeApiKeys.length) {
                        geocodeKeyIndex = 0;
                    } else {
                        // The recursive call rebuilds the request with the now-current key and
                        // returns a new LocationInfo, which replaces info.
                        info = getLocationInfo(fLatitude, fLongitude);
                    }
                }
            } catch (JSONException e) {
                // A JSON error returns whatever fields were filled before it.
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * 获取附近位置信息
     */
    public synchronized NearLocationData searchNearby(String loction, int radius, String nextTokern, NearLocationBean excludeBean){
        // The location string is appended as given, without URL encoding.
        Locale locale = DeviceUtil.getSystemLocale();
        StringBuilder sb = new StringBuilder();
        sb.append(apiUrl()).append("maps/api/place/nearbysearch/json");
        sb.append("?location=").append(loction);
        sb.append("&radius=").append(radius);
        sb.append("&sensor=true");
        sb.append("&language=").append(locale.getLanguage()).append("_").append(locale.getCountry());
        sb.append("&key=").append(placeApiKeys[placeKeyIndex]);
        // A null token asks for the first page. A token taken from an earlier result's
        // nextPageToken is sent as pagetoken.
        if (nextTokern != null) {
            sb.append("&pagetoken=").append(nextTokern);
        }
        NearLocationData data = new NearLocationData();
        // An empty response sets status 0 without touching the key index.
        String response = httpsPost(sb.toString());
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject res = new JSONObject(response);
                if ("OK".equalsIgnoreCase(res.getString("status")) || "ZERO_RESULTS".equalsIgnoreCase(res.getString("status"))) {
                    // isAllData is set exactly when the response carries no next_page_token, which
                    // tells callers to stop paging. On that last page nextPageToken is not
                    // assigned.
                    if (!res.isNull("next_page_token")) {
                        data.nextPageToken = res.getString("next_page_token");
                    } else {
                        data.isAllData = true;
                    }
                    JSONArray results = res.getJSONArray("results");
                    for (int i = 0, len = results.length(); i < len; i++) {
                        NearLocationBean nearLocationBean = new NearLocationBean();
                        JSONObject jsonObject = results.getJSONObject(i);
                        nearLocationBean.isGoogleMap = true;
                        // Nearby results take their address from vicinity. A result missing any of
                        // the fields read here throws JSONException, which ends the loop.
                        nearLocationBean.address = jsonObject.getString("vicinity");
                        nearLocationBean.name = jsonObject.getString("name");
                        nearLocationBean.id = jsonObject.getString("id");
                        nearLocationBean.latitude = jsonObject.getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                        nearLocationBean.longitude = jsonObject.getJSONObject("geometry").getJSONObject("location").getDouble("lng");
                        nearLocationBean.isSelected =  false;
                        // 跳过与传入位置同名的结果
                        if (excludeBean != null && !TextUtils.isEmpty(excludeBean.name) && excludeBean.name.equals(nearLocationBean.name)) {
                            continue;
                        }
                        data.list.add(nearLocationBean);
                    }
                    // status is 1 after a parsed OK or no-results response and 0 for an empty response or
                    // exhausted keys. On a JSON error it is not set, and the beans added before
                    // the error stay in the list.
                    data.status = 1;
                } else {
                    // Key rotation works as in getLocationInfo, but when the keys run out, status
                    // is set to 0 explicitly. Example with five keys, starting at index 0:
                    // failures retry with indices 1 to 4, then the index wraps to 0 and status 0
                    // is returned.
                    placeKeyIndex++;
                    if (placeKeyIndex >= placeApiKeys.length) {
                        placeKeyIndex = 0;
                        data.status = 0;
                    } else {
                        // The recursive result replaces data, including its status and list.
                        data = searchNearby(loction, radius, nextTokern, excludeBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.error("NearbysearchLoactionMng", e.getMessage());
            }
        } else {
            data.status = 0;
        }
        return data;
    }

    /**
     * 关键字检索地址信息
     */
    public synchronized NearLocationData textSearch(String loction, int radius, String nextTokern, String keyword){
        // Uses the same key rotation and paging as searchNearby. The differences are that language
        // carries only the language code, results are not filtered, and each address comes from
        // formatted_address.
        NearLocationData locationDatas = new NearLocationData();
        StringBuilder sb = new StringBuilder();
        sb.append(apiUrl()).append("maps/api/place/textsearch/json");
        sb.append("?location=").append(loction);
        sb.append("&radius=").append(radius);
        sb.append("&sensor=true");
        sb.append("&language=").append(DeviceUtil.getSystemLocale().getLanguage());
        sb.append("&key=").append(placeApiKeys[placeKeyIndex]);
        if (nextTokern != null) {
            sb.append("&pagetoken=").append(nextTokern);
        }
        if(keyword != null){
            try {
                // The keyword is UTF-8 URL-encoded, e.g. "coffee shop" becomes coffee+shop. A null
                // keyword sends no query parameter.
                String string = URLEncoder.encode(keyword,"utf-8");
                sb.append("&query=").append(string);
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch, which would drop the
                // query, is not reached in practice.
                e.printStackTrace();
            }
        }
        String response = httpsPost(sb.toString());
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject res = new JSONObject(response);
                if ("OK".equalsIgnoreCase(res.getString("status")) || "ZERO_RESULTS".equalsIgnoreCase(res.getString("status"))) {
                    JSONArray results = res.getJSONArray("results");
                    if(!res.isNull("next_page_token")){
                        String nextToken = res.getString("next_page_token");
                        locationDatas.nextPageToken = nextToken;
                    }else {
                        locationDatas.isAllData = true;
                    }
                    for (int i = 0, len = results.length(); i < len; i++) {
                        NearLocationBean nearLocationBean = new NearLocationBean();
                        JSONObject jsonObject = results.getJSONObject(i);
                        nearLocationBean.isGoogleMap = true;
                        nearLocationBean.address = jsonObject.getString("formatted_address");
                        nearLocationBean.name = jsonObject.getString("name");
                        nearLocationBean.id = jsonObject.getString("id");
                        nearLocationBean.latitude = jsonObject.getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                        nearLocationBean.longitude = jsonObject.getJSONObject("geometry").getJSONObject("location").getDouble("lng");

                        nearLocationBean.isSelected =  false;
                        locationDatas.list.add(nearLocationBean);
                    }
                    locationDatas.status = 1;
                } else {
                    placeKeyIndex++;
                    if (placeKeyIndex >= placeApiKeys.length) {
                        placeKeyIndex = 0;
                        locationDatas.status = 0;
                    } else {
                        locationDatas = textSearch(loction, radius, nextTokern, keyword);
                    }
                }
            } catch (JSONException e) {
                // On a JSON error, status is not set here, and beans already added stay in the
                // list.
                e.printStackTrace();
            }
        } else {
            locationDatas.status = 0;
        }
        return locationDatas;
    }

    /**
     * 获取谷地图地址
     */
    public synchronized String getStaticMapUrl(double latitude, double longitude, int width, int height) {
        // The four-argument form centres the map on the point rather than placing a marker.
        return getStaticMapUrl(latitude, longitude, width, height, false);
    }

    public synchronized String getStaticMapUrl(double latitude, double longitude, int width, int height, boolean trackicon){
        StringBuilder sb = new StringBuilder();
        // Builds the URL only, with no network call. It uses a fixed host rather than apiUrl(),
        // with zoom 15 and JPEG format.
        sb.append("http://maps.google.com/maps/api/staticmap?zoom=15&format=jpg&sensor=false&mobile=true");
        Locale locale = DeviceUtil.getSystemLocale();
        sb.append("&language=").append(locale.getLanguage());
        // trackicon places a marker at the point; otherwise the point is only the map centre.
        if (trackicon) {
            sb.append("&markers=").append(latitude).append(",").append(longitude);
        } else {
            sb.append("&center=").append(latitude).append(",").append(longitude);
        }
        // Size is width then height, e.g. 300 and 200 give size=300x200.
        sb.append("&size=").append(width).append("x").append(height);
        return sb.toString();
    }

    /**
     * Static and unsynchronized because it touches no instance state. It returns the body read so
     * far, which is an empty string if the connection or the first read fails.
     */
    private static String httpGet(String uri) {
        StringBuilder result = new StringBuilder();
        HttpURLConnection conn;
        InputStream inputStream = null;
        try {
            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            inputStream = conn.getInputStream();
            // The body is decoded as UTF-8 and read in 1024-char chunks until read returns -1. A
            // read of 0 appends nothing.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new BufferedInputStream(inputStream),"utf-8"));
            char[] buffer = new char[1024];
            int charCount;
            do {
                charCount = bufferedReader.read(buffer, 0, buffer.length);
                if (charCount > 0) {
                    result.append(new String(buffer, 0, charCount));
                }
            } while (charCount != -1);
        } catch (MalformedURLException e) {
            // 出错时返回已读取到的内容
        } catch (IOException | OutOfMemoryError e) {
            // 出错时返回已读取到的内容
        } finally {
            FileUtils.close(inputStream);
        }
        return result.toString();
    }

    /**
     * The request goes out as a POST, since setDoOutput(true) switches HttpURLConnection from GET,
     * with a fixed UTF-8 body. All query parameters travel in the URL. Like its callers, it is
     * synchronized on the instance.
     */
    @SuppressLint("TrulyRandom")
    private synchronized String httpsPost(String uri) {
        StringBuilder response = new StringBuilder();
        InputStream inputStream = null;
        HttpsURLConnection urlConnection = null;
        BufferedReader reader  = null;
        try {
            // Passing null key and trust managers to init makes the context use the platform
            // defaults.
            SSLContext ctx = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            ctx.init(null, null, new SecureRandom());
            // These calls change the process-wide defaults for every HttpsURLConnection opened
            // afterwards, not just this one. They run again on each request.
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
            URL url = new URL(uri);
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            String content = "request content";
            urlConnection.getOutputStream().write(content.getBytes("utf-8"));
            urlConnection.getOutputStream().flush();
            urlConnection.getOutputStream().close();
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            // No charset is given, so the platform default applies. readLine drops line breaks,
            // and the joined text still parses because JSON treats them as whitespace.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any exception, including one from TLS setup, returns the text read so far, which is
            // usually empty.
            e.printStackTrace();
        } finally {
            // The stream and its reader are closed, then the connection is disconnected, whether
            // or not the request succeeded.
            FileUtils.close(inputStream);
            FileUtils.close(reader);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response.toString();
    }
}
