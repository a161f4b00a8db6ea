/*
 * Builds a three-element JSON array for one log text, compresses it into a single zip entry, posts
 * it over an HTTP connection and returns whether the server replied exactly "ok". The array holds
 * a header with the current time and an MD5 token over that time plus a salt, then an empty
 * object, then the log entry. uploadFile assembles the payload with Gson and passes it to
 * postJsonZip, while postJson sends such a string uncompressed to another endpoint. md5 and
 * bytesToHexString together produce the lowercase hex token.
 */
package com.pelrivik.corsairsdk;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogUploader {
    private static final String UploadUrl = "http://10.0.2.128:8050/submitJson";
    private static final String UploadUrlZip = "http://10.0.2.128:8050/submitZip";

    public static boolean uploadFile(String fileName, String content) throws NoSuchAlgorithmException, OutOfMemoryError {
        // Payload: header with signed token, an empty section, then the log entry
        List<Map<String, String>> dataList0 = new ArrayList<>();
        Map<String, String> dataMap0 = new HashMap<>();
        dataMap0.put("app", "ca");
        // One millisecond string feeds the header time, the token input and the entry time, so the
        // token matches the time sent beside it.
        String timeStr = "" + System.currentTimeMillis();
        dataMap0.put("time", timeStr);
        dataMap0.put("token", md5(timeStr + "YOUR_TOKEN_SALT"));
        dataList0.add(dataMap0);
        // The empty map serializes as {} and keeps the log entry at index 2 of the array.
        dataList0.add(new HashMap<String, String>());
        Map<String, String> dataMap1 = new HashMap<>();
        dataMap1.put("type", "clog");
        dataMap1.put("category", "longText");
        dataMap1.put("id", fileName);
        dataMap1.put("time", timeStr);
        dataMap1.put("body", content);
        dataList0.add(dataMap1);
        Gson gson = new Gson();
        try {
            return postJsonZip(gson.toJson(dataList0));
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            LogUtil.e("corsairsdk", "log file is too large to upload");
            throw error;
        }
    }

    private static boolean postJson(String jsonWnd) {
        // resultStr stays empty if any step throws, so a failed request yields false.
        String resultStr = "";
        PrintWriter out = null;
        BufferedReader in = null;
        try {
            URL realUrl = new URL(UploadUrl);
            URLConnection urlConnection = realUrl.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            out = new PrintWriter(urlConnection.getOutputStream());
            out.print(jsonWnd);
            out.flush();
            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            // readLine drops line breaks, so a reply of "ok" followed by a newline still matches,
            // while a multi-line reply is joined and fails the check.
            while ((line = in.readLine()) != null) {
                resultStr += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("LogUtil", "upload log return " + resultStr);
        // TextUtils.equals compares string content, so only the exact text "ok" counts as success.
        return TextUtils.equals(resultStr, "ok");
    }

    private static boolean postJsonZip(String jsonWnd) {
        String resultStr = "";
        ZipOutputStream out = null;
        BufferedReader in = null;
        try {
            URL realUrl = new URL(UploadUrlZip);
            URLConnection urlConnection = realUrl.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            out = new ZipOutputStream(urlConnection.getOutputStream());

            // getBytes uses the platform default charset for the JSON text.
            byte[] sourceData = jsonWnd.getBytes();
            ZipEntry zipEntry = new ZipEntry("");
            out.putNextEntry(zipEntry);
            out.write(sourceData);
            // closeEntry finishes the compressed data for the single entry before flush pushes it
            // to the connection.
            out.closeEntry();
            out.flush();

            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                resultStr += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("LogUtil", "upload log return " + resultStr);
        return TextUtils.equals(resultStr, "ok");
    }

    private static String md5(String source) throws NoSuchAlgorithmException {
        MessageDigest md5Cipher = MessageDigest.getInstance("MD5");
        // MD5 always gives 16 bytes, which become a 32-character hex string.
        byte[] digest = md5Cipher.digest(source.getBytes());
        return bytesToHexString(digest);
    }

    private static String bytesToHexString(byte[] digest) {
        String signResult = null;
        // Null or empty input returns null rather than an empty string.
        if (digest != null && digest.length > 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF maps signed bytes to 0 to 255, so byte -1 becomes "ff" and
                // byte 10 becomes "a", which the next step pads to "0a".
                String tempStr = Integer.toHexString(digest[i] & 0xFF);
                if (tempStr.length() < 2) {
                    sb.append(0);
                }
                sb.append(tempStr);
            }
            signResult = sb.toString();
        }
        return signResult;
    }
}
