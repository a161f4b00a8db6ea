/*
 * Posts a multipart/form-data body built from a map of text fields and a map of files, then
 * reports the status and response text to a GeneralCallback. doInBackground writes all text parts,
 * then all file parts, then the closing delimiter, and stores the outcome under "statuscode",
 * "rawresponse" and "iggerror"; onPostExecute unpacks those keys for
 * callback.onGeneralRequestFinished. The NetworkClient sets the User-Agent and applies the
 * HeaderProvider's headers before the body is written.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import sdk.core.StreamUtils;

public class MultipartUploadTask extends AsyncTask<Object, Integer, Object>{
	public final NetworkClient service;
	public final String url;
	/**
	 * Read timeout in milliseconds; 0 selects 15 000 ms, and a negative value makes setReadTimeout
	 * throw IllegalArgumentException, reported as code 4000.
	 */
	public final int timeoutMillis;
	public final HashMap formFields;
	/**
	 * Part names map to File objects; each file is sent with its own getName() as filename.
	 */
	public final HashMap fileFields;
	public final NetworkClient.HeaderProvider connectionConfigurator;
	public final NetworkClient.GeneralCallback callback;


	public MultipartUploadTask(NetworkClient service, String url,
			int timeoutMillis, NetworkClient.HeaderProvider connectionConfigurator,
			HashMap formFields, HashMap fileFields,
			NetworkClient.GeneralCallback callback) {
		super();
		this.service = service;
		this.url = url;
		this.timeoutMillis = timeoutMillis;
		this.connectionConfigurator = connectionConfigurator;
		this.formFields = formFields;
		this.fileFields = fileFields;
		this.callback = callback;
	}

	@Override
	public Object doInBackground(Object... params) {
		HashMap retMap = new HashMap();

		try {
        	URL requestUrl = new URL(url);
        	HttpURLConnection conn = (HttpURLConnection)requestUrl.openConnection();
        	service.setUserAgent(url, conn);
    		service.setUserAgent(url, conn);

    		conn.setConnectTimeout(15000);
    		if (timeoutMillis != 0) {
    			Log.i("IGGService", "postRequest timeOut:" + timeoutMillis);
    			conn.setReadTimeout(timeoutMillis);
    		}else{
    			Log.i("IGGService", "postRequest timeOut:" + 15000);
    			conn.setReadTimeout(15000);
    		}
    		conn.setUseCaches(false);
    		conn.setDoOutput(true);
    		conn.setRequestProperty("Connection", "Keep-Alive");
    		conn.setRequestProperty("Cache-Control", "no-cache");
    		// The header boundary has five leading dashes; each delimiter line written below adds
    		// the two dashes multipart requires, giving seven, and the final one also ends with
    		// two more.
    		conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="
    				+ "-----acme---sdk");

    		// Called after the fixed properties and before getOutputStream, after which request
    		// headers can no longer be set.
    		service.sendHeaders(conn, connectionConfigurator);
    		
    		conn.setDoOutput(true);
    		conn.setDoInput(true);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// Null or empty maps skip their section, so with both empty the body holds only the
			// closing delimiter.
			if(formFields != null && formFields.size() > 0){
				//Iterate through fields
				Set set = formFields.keySet();
				for(Iterator iter = set.iterator(); iter.hasNext();){
					String name = (String) iter.next();
					String value = (String)formFields.get(name);
					
					// writeBytes keeps only the low byte of each char, so text written this way is
					// expected to be ASCII; values go through getBytes() with the platform default
					// charset.
					dos.writeBytes("-------acme---sdk" + "\r\n");
					dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\";" + "\r\n");
					dos.writeBytes("\r\n");
					dos.write(value.getBytes());
					dos.writeBytes("\r\n");
				}
			}

			if(fileFields != null && fileFields.size() > 0){
				//Iterate through files
				Set set = fileFields.keySet();
				for(Iterator iter = set.iterator(); iter.hasNext();){
					String name = (String) iter.next();
					Log.e("IGGService", "file name:" + ((File)fileFields.get(name)).getName());
					StringBuilder text = new StringBuilder()
					.append( "-------acme---sdk" + "\r\n" )
					.append( "Content-Disposition: form-data; name=\"" + name + "\";" + "filename=\"" + ((File)fileFields.get(name)).getName() + "\"" + "\r\n" )
					.append( "\r\n" );
					dos.write(text.toString().getBytes());

					// Files are streamed in 4096-byte chunks and closed even if a read fails; a
					// missing file throws and the task reports code 4000.
					FileInputStream fis = new FileInputStream((File)fileFields.get(name));
					try {
						byte[] bytes = new byte[4096];
						int len;
						while ((len = fis.read(bytes)) != -1) {
							dos.write(bytes, 0, len);
						}
					} finally {
						fis.close();
					}
					
					dos.writeBytes("\r\n");
				}
			}
			dos.writeBytes("-------acme---sdk--" + "\r\n");
			dos.flush();
			
			//Receive response from the server
			int responseCode = conn.getResponseCode();
			Log.e("IGGService", "postRequest responseCode:" + responseCode);

			// Only 200 is success; other statuses give 0, a null body and code 6000.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				retMap.put("statuscode", responseCode);

				String result = StreamUtils.readStream(conn.getInputStream());
				Log.i("IGGService", "postRequest result:" + result);
				retMap.put("rawresponse", result);
				retMap.put("iggerror", IGGException.success());
			}else {
				retMap.put("statuscode", 0);
				retMap.put("rawresponse", null);
				retMap.put("iggerror", IGGException.fromCode("6000"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			retMap.put("statuscode", 0);
			retMap.put("rawresponse", null);
			retMap.put("iggerror", IGGException.fromCode("4000"));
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
