/*
 * Sends multipart file uploads over HTTP, issues the service-category query, and records an upload
 * type per client message id. uploadFile builds a multipart/form-data POST by hand with three
 * parts: the app type, an MD5 upload token derived from the file name, and the file bytes. It
 * returns the first line of the server reply. queryServiceCategory hands its request to ApiManager
 * with a ServiceCategoryCallback that turns the response into the category array. setUploadType
 * writes the uploadTypes map and getUploadType reads it; as a ConcurrentHashMap it can be used
 * from several threads.
 */
package app.login2;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ServiceCategoryItem;
import com.syvitia.android.im.core.request.QueryServiceCategoryRequest;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.Md5Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceModule extends CallbackPresenter {

    /**
     * Returns the first reply line, or null when the core has no account info or any step throws.
     * Failures are only printed, not rethrown.
     */
    public String uploadFile(String filepath, String requestURL, String fileName) {

        DataOutputStream outStream = null;
        InputStream inStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader br = null;
        FileInputStream fileInputStream = null;
        String result = null;
        AccountInfo mAccountInfo = CoreProvider.getInstance().getAccountInfo();
        if (mAccountInfo == null) {
            // With no account info, the file at filepath is deleted before returning, so the
            // caller's file is gone in that case.
            FileUtils.delete(filepath);
            return null;
        }
        try {
            final String NEWLINE = "\r\n";
            final String PREFIX = "--";
            final String BOUNDARY = "******";
            URL url = new URL(requestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Chunked streaming in 128 KiB chunks (131072 bytes) lets the body go out without a
            // known total length, so HttpURLConnection does not buffer the whole file in memory
            // first.
            conn.setChunkedStreamingMode(128 * 1024);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + BOUNDARY);
            outStream = new DataOutputStream(conn.getOutputStream());
            // Each part opens with "--", the boundary and CRLF, then its header line, a blank
            // line, and the value.
            outStream.writeBytes(PREFIX + BOUNDARY + NEWLINE);
            String accStr = "appType";
            outStream.writeBytes("Content-Disposition: form-data; name=\"" + accStr
                    + "\"" + NEWLINE);

            outStream.writeBytes(NEWLINE);
            outStream.writeBytes("android");
            outStream.writeBytes(NEWLINE);

            outStream.writeBytes(PREFIX + BOUNDARY + NEWLINE);
            String tokenStr = "uploadToken";
            outStream.writeBytes("Content-Disposition: form-data; name=\""
                    + tokenStr + "\"" + NEWLINE);
            outStream.writeBytes(NEWLINE);
            // The token input is the file name wrapped in the same salt literal on both sides,
            // hashed to hex MD5. For "a.jpg" the input is salt + "a.jpg" + salt.
            String token = "UPLOAD_TOKEN_SALT" + fileName + "UPLOAD_TOKEN_SALT";
            outStream.writeBytes(Md5Utils.md5HexOfString(token));
            outStream.writeBytes(NEWLINE);
            outStream.writeBytes(PREFIX + BOUNDARY + NEWLINE);
            // This header goes through getBytes("UTF-8") instead of writeBytes, because writeBytes
            // keeps only the low byte of each char and would mangle non-ASCII file names.
            outStream
                    .write(("Content-Disposition: form-data; name=\"upFile\"; filename=\""
                            + fileName + "\"" + NEWLINE).getBytes("UTF-8"));
            outStream.writeBytes(NEWLINE);

            fileInputStream = new FileInputStream(filepath);
            byte[] buf = new byte[8192];
            int len;
            // Copies the file in reads of up to 8192 bytes. The last block may be shorter, and
            // read returns -1 only at end of file.
            while ((len = fileInputStream.read(buf)) != -1) {
                outStream.write(buf, 0, len);
            }

            outStream.writeBytes(NEWLINE);
            // The closing delimiter adds "--" after the boundary to end the body. flush sends the
            // last chunk before the reply is read.
            outStream.writeBytes(PREFIX + BOUNDARY + PREFIX + NEWLINE);
            outStream.flush();

            // getInputStream throws for an HTTP error status. That lands in the catch and leaves
            // result null.
            inStream = conn.getInputStream();
            inputStreamReader = new InputStreamReader(inStream, "utf-8");
            br = new BufferedReader(inputStreamReader);
            // Only the first line is kept; an empty reply makes readLine return null.
            result = br.readLine();
            LogUtils.error("uploadFile", result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and after any caught exception, so each opened stream is passed
            // to FileUtils.close.
            FileUtils.close(fileInputStream);
            FileUtils.close(inStream);
            FileUtils.close(inputStreamReader);
            FileUtils.close(br);
            FileUtils.close(outStream);
        }
        return result;
    }

    /**
     * Sends the MM_QueryServiceCategory command for the given package id. ServiceCategoryCallback
     * converts the reply for cacheHolder and also saves any token and question type it carries.
     */
    public void queryServiceCategory(String appPkgId, CacheHolder<ServiceCategoryItem[]> cacheHolder) {
        QueryServiceCategoryRequest request = new QueryServiceCategoryRequest();
        request.pcAppPkgId = appPkgId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryServiceCategory, request,
                new ServiceCategoryCallback(this, cacheHolder));
    }

    /**
     * The kind of web-proxy upload each client message id was sent as (WebProxyManager records 0
     * to 5 before the native call), so the upload's result can be told apart by its id.
     */
    public final Map<String, Integer> uploadTypes = new ConcurrentHashMap<>();

    public void setUploadType(String clientMsgId, int type) {
        // A null id is skipped because ConcurrentHashMap rejects null keys. A repeated id
        // overwrites the earlier type.
        if (clientMsgId != null) {
            uploadTypes.put(clientMsgId, type);
        }
    }

    /** -1 for an id that no upload was recorded under. */
    public int getUploadType(String clientMsgId) {
        // The null guard is needed because ConcurrentHashMap.get throws on a null key.
        Integer type = clientMsgId == null ? null : uploadTypes.get(clientMsgId);
        return type == null ? -1 : type;
    }
}
