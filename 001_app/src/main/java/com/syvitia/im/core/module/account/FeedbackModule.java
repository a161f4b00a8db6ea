/*
 * Holds the feedback preference store and a draft map, and uploads a local file to a server as a
 * multipart form. initPreferences must run before sharedPreferences or gson is read, since both
 * stay null until it does. uploadFile is static and does not use that state: it posts an app-type
 * field, a token derived from the key and the file, then returns the first line of the reply.
 */
package com.syvitia.im.core.module.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.Md5Util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;


public class FeedbackModule extends ListenerModule {

    private static final String SHAREDPREFERENCE_FEEDBACK_NAME = "feedback_pref";

    public Map<Long, String> drafts;
    public Gson gson;
    public SharedPreferences sharedPreferences;

    /**
     * Creates the preference store and the Gson instance together, on the first call only; later
     * calls keep the existing ones.
     */
    public final void initPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = getAppContext().getSharedPreferences(SHAREDPREFERENCE_FEEDBACK_NAME, Context.MODE_PRIVATE);
            gson = new Gson();
        }
    }

    /**
     * Returns the server's first reply line, or null when no user is logged in or when any step
     * throws. With no current user the file is deleted and nothing is sent.
     */
    public static String uploadFile(String filePath, String urlServer, String key) {
        String res = null;
        if (CoreModuleHolder.getInstance().getCurrentUser() == null) {
            FileUtils.deleteFileOrDirByPath(filePath);
            return null;
        }

        DataOutputStream ds = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        InputStream is = null;
        FileInputStream fStream = null;

        String boundary = "******";
        String end = "\r\n";
        String twoHyphens = "--";
        try {
            URL url1 = new URL(urlServer);
            HttpURLConnection con = (HttpURLConnection) url1.openConnection();
            // Chunked streaming in 128 KB pieces lets the body be sent without a known length and
            // without holding the whole file in memory.
            con.setChunkedStreamingMode(128 * 1024);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);

            ds = new DataOutputStream(con.getOutputStream());
            // Each part opens with two hyphens and the boundary, then its header, a blank line and
            // its value. The body ends with the boundary followed by two more hyphens.
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\"appType\""
                    + end);
            ds.writeBytes(end);
            ds.writeBytes("android");
            ds.writeBytes(end);


            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\"uploadToken\""
                    + end);
            ds.writeBytes(end);
            ds.writeBytes(Md5Util.md5Hex("UPLOAD_TOKEN_SALT" + key + "UPLOAD_TOKEN_SALT"));
            ds.writeBytes(end);


            ds.writeBytes(twoHyphens + boundary + end);
            // The file part's header is written as UTF-8 bytes because writeBytes keeps only the
            // low byte of each char, which would garble a non-ASCII key.
            ds.write(("Content-Disposition: form-data; name=\"upFile\"; filename=\"" + key + "\"" + end).getBytes("UTF-8"));
            ds.writeBytes(end);

            fStream = new FileInputStream(filePath);
            int bufferSize = 1024 * 8;
            byte[] buffer = new byte[bufferSize];
            int length;
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
            ds.flush();

            is = con.getInputStream();
            isr = new InputStreamReader(is, "utf-8");
            reader = new BufferedReader(isr);
            // Only the first line of the response is kept as the result.
            res = reader.readLine();

            LogUtils.error("uploadFile", res);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.close(fStream);
            FileUtils.close(is);
            FileUtils.close(isr);
            FileUtils.close(reader);
            FileUtils.close(ds);
        }
        return res;
    }
}
