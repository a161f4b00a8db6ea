/*
 * Uploads a multipart/form-data POST made of text fields plus one file, then reports the status
 * and response text to a GeneralCallback. doInBackground writes a part for each formFields entry,
 * then one part for the file at filePath, then the closing boundary, and stores the outcome under
 * "statuscode", "rawresponse" and "iggerror". onPostExecute unpacks those keys for
 * callback.onGeneralRequestFinished.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import sdk.core.StreamUtils;

public class MultipartFormTask extends AsyncTask<Object, Integer, Object> {
	public final NetworkClient service;
	public final String url;
	public final NetworkClient.HeaderProvider connectionConfigurator;
	/**
	 * Cast below to String-to-String entries, so keys and values are expected to be strings; a
	 * null map throws inside the try and ends as code 4000.
	 */
	public final HashMap formFields;
	
	public final String fieldName;
	public final String fileName;
	public final String filePath;

	public final NetworkClient.GeneralCallback callback;
	
	

	/**
	 * Argument order is filePath, fieldName, fileName, not the order the fields are declared in.
	 */
	public MultipartFormTask(NetworkClient service,
			String url,
			NetworkClient.HeaderProvider connectionConfigurator,
			HashMap formFields,
			String filePath,
			String fieldName, 
			String fileName,
			NetworkClient.GeneralCallback callback) {
		super();
		this.service = service;
		this.url = url;
		this.connectionConfigurator = connectionConfigurator;
		this.formFields = formFields;
		
		this.filePath = filePath;
		this.fieldName = fieldName;
		this.fileName = fileName;

		this.callback = callback;
	}

	@Override
	public Object doInBackground(Object... args) {
		HashMap retMap = new HashMap();

		HttpURLConnection connection = null;

		try {
			// A fresh random UUID per request serves as the boundary, used both in the
			// Content-Type header and in every delimiter line.
			String boundary = UUID.randomUUID().toString();

			URL url = new URL(this.url);

			connection = (HttpURLConnection) url.openConnection();

			service.setUserAgent(this.url, connection);
			service.sendHeaders(connection, connectionConfigurator);

			// Only a 5 000 ms read timeout is set; the connect timeout is left at the connection's
			// default.
			connection.setReadTimeout(5000);

			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);

			connection.setRequestMethod("POST");

			connection.setRequestProperty("connection", "keep-alive");
			connection.setRequestProperty("Charsert", "UTF-8");
			connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			StringBuilder sb = new StringBuilder();

			// Each field becomes one part: for key k and value v it is a delimiter line, three
			// header lines naming k, a blank line, then v and a CRLF.
			for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>)formFields.entrySet()) {

				sb.append("--");
				sb.append(boundary);
				sb.append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
				sb.append("Content-Type: text/plain; charset=" + "UTF-8"
						+ "\r\n");
				sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
				sb.append("\r\n");
				sb.append(entry.getValue());
				sb.append("\r\n");
			}
			
			DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
			outStream.write(sb.toString().getBytes());

			File file = new File(this.filePath);

			StringBuilder split = new StringBuilder();
			split.append("--");
			split.append(boundary);
			split.append("\r\n");
			split.append("Content-Disposition: form-data; name=\""
					+ this.fieldName + "\"; filename=\"" + this.fileName + "\"" + "\r\n");
			split.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + "\r\n");
			split.append("\r\n");
			outStream.write(split.toString().getBytes());

			// A missing or unreadable file throws FileNotFoundException here after the field parts
			// are already written, and the task reports code 4000.
			InputStream is = new FileInputStream(file);
			try {
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = is.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
			} finally {
				is.close();
			}
			// The CRLF ends the file part; the closing delimiter adds two trailing dashes to the
			// boundary.
			outStream.write("\r\n".getBytes());
			byte[] end_data = ("--" + boundary + "--\r\n").getBytes();
			outStream.write(end_data);
			outStream.flush();

			int responseCode = connection.getResponseCode();
			// Only 200 is success; any other status is reported as 0 with a null body and code
			// 6000.
			if (responseCode == 200) {
				String rawResponse = StreamUtils.readStream(connection.getInputStream());
				Log.e("IGGService", "rawResponse: " + rawResponse);
				
				retMap.put("statuscode", responseCode);
				retMap.put("rawresponse", rawResponse);
				retMap.put("iggerror", IGGException.success());
			} else {
				retMap.put("statuscode", 0);
				retMap.put("rawresponse", null);
				retMap.put("iggerror", IGGException.fromCode("6000"));
			}

			outStream.close();
			connection.disconnect();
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
			// Also releases the connection when an exception skips the disconnect inside the try.
			if (connection != null)
				connection.disconnect();
		}
		return retMap;
	}

	@Override
	public void onPostExecute(Object result) {
		HashMap resultMap = (HashMap) result;
		int statuscode = (Integer) resultMap.get("statuscode");

		IGGException error = (IGGException) resultMap.get("iggerror");
		String rawresponse = null;
		if(resultMap.get("rawresponse") != null){
			rawresponse = (String) resultMap.get("rawresponse");
		}

		callback.onGeneralRequestFinished(error, statuscode, rawresponse);
	}
}
