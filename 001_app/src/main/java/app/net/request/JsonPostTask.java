/*
 * Sends jsonBody as a UTF-8 JSON POST on an AsyncTask and reports the HTTP status and response
 * text to a GeneralCallback. doInBackground fills a HashMap under "statuscode", "rawresponse" and
 * "iggerror", and onPostExecute unpacks the same keys for callback.onGeneralRequestFinished. The
 * NetworkClient is used only to set the User-Agent; no HeaderProvider is taken here.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class JsonPostTask extends AsyncTask<Object, Integer, Object> {
	public final NetworkClient service;
	public final String url;
	/**
	 * Only the connect timeout comes from the caller; the read timeout is fixed at 15 000 ms.
	 */
	public final int connectTimeoutMillis;
	public final String jsonBody;
	public final NetworkClient.GeneralCallback callback;

	public JsonPostTask(NetworkClient service, String url,
			int connectTimeoutMillis, String jsonBody,
			NetworkClient.GeneralCallback callback) {
		super();
		this.service = service;
		this.url = url;
		this.connectTimeoutMillis = connectTimeoutMillis;
		this.jsonBody = jsonBody;
		this.callback = callback;
	}

	@Override
	public Object doInBackground(Object... params) {

		HttpURLConnection conn = null;
		HashMap retMap = new HashMap();
		try {
        	URL requestUrl = new URL(url);
        	conn = (HttpURLConnection)requestUrl.openConnection();
    		service.setUserAgent(url, conn);
    		service.setUserAgent(url, conn);
    		conn.setConnectTimeout(connectTimeoutMillis);
    		conn.setReadTimeout(15000);
    		conn.setRequestMethod("POST");
    		conn.setRequestProperty("Content-Type", "application/json");
    		conn.setDoOutput(true);
    		conn.setDoInput(true);
    		conn.setUseCaches(false);
    		conn.setInstanceFollowRedirects(true);
    		
    		conn.connect();


			Log.i("IGGService", "postJSONRequest doInBackground params:" + jsonBody);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.write(jsonBody.getBytes("UTF-8"));

			dos.flush();
			dos.close();

			//Receive response from the server
			int responseCode = conn.getResponseCode();
			Log.i("IGGService", "postJSONRequest responseCode:" + responseCode);

			// Only 200 counts as success: a 201 or 204 is reported as status 0, a null body and
			// code 6000, while failures before a status arrives give code 4000.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				retMap.put("statuscode", responseCode);

				String result = readStreamToString(conn.getInputStream());
				Log.i("IGGService", "postJSONRequest result:" + result);

				retMap.put("rawresponse", result);
				retMap.put("iggerror", IGGException.success());
			}else {
				retMap.put("statuscode", 0);
				retMap.put("rawresponse", null);
				retMap.put("iggerror", IGGException.fromCode("6000"));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();

			retMap.put("statuscode", 0);
			retMap.put("rawresponse", null);
			retMap.put("iggerror", IGGException.fromCode("4000"));
		} catch (Exception e) {
			e.printStackTrace();

			retMap.put("statuscode", 0);
			retMap.put("rawresponse", null);
			retMap.put("iggerror", IGGException.fromCode("4000"));
		} finally {
			// Runs on every path, so the connection is released after the response has been read
			// or an error was recorded.
			if (conn != null)
				conn.disconnect();
		}

		return retMap;
	}

	@Override
	public void onPostExecute(Object result) {
		HashMap resultMap = (HashMap) result;
		// The Integer is unboxed without a null check; every path in doInBackground stores a
		// statuscode, 0 on any failure.
		int statuscode = (Integer) resultMap.get("statuscode");

		IGGException error = (IGGException) resultMap.get("iggerror");
		String rawresponse = null;
		if(resultMap.get("rawresponse") != null){
			rawresponse = (String) resultMap.get("rawresponse");
		}

		callback.onGeneralRequestFinished(error, statuscode, rawresponse);
	}

	//read stream
	public final String readStreamToString(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		try {
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			is.close();
			String result = baos.toString();
			baos.close();
			return result;
		} catch (IOException e) {
			throw e;
		}
	}
}
