/*
 * Downloads one URL on an AsyncTask, saves the body through StreamUtils.saveToFile and reports to
 * a DownloadCallback. doInBackground records the outcome in a HashMap under "file", "rawresponse"
 * and "iggerror"; onPostExecute reads the same keys and calls listener.onFileDownloaded. The
 * NetworkClient only prepares the connection, setting the User-Agent and the HeaderProvider's
 * headers.
 */
package app.net.request;

import android.util.Log;

import com.syvitia.sdk.error.IGGException;
import com.syvitia.util.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import sdk.core.StreamUtils;

public class FileDownloadTask extends AsyncTask<Object, Integer, Object>{
	public final NetworkClient service;
	public final String url;
	/**
	 * Handed to service.sendHeaders; not read anywhere else in the task.
	 */
	public final NetworkClient.HeaderProvider connectionConfigurator;
	public final String saveDir;
	public final String saveFileName;
	
	public final NetworkClient.DownloadCallback listener;
	
	

	public FileDownloadTask(final NetworkClient service,
			final String url,
			final NetworkClient.HeaderProvider connectionConfigurator,
			final String saveDir, 
			final String saveFileName,
			final NetworkClient.DownloadCallback listener){
		super();
		this.service = service;
		this.url = url;
		this.connectionConfigurator = connectionConfigurator;
		
		this.saveDir = saveDir;
		this.saveFileName = saveFileName;

		this.listener = listener;
	}
	
	@Override
	public Object doInBackground(Object... params) {
		
		InputStream inputStream = null;
		 // 保存下来的文件;
        File downloadedFile = null;
        // Every path that returns fills all three keys, which onPostExecute then reads without
        // checking for missing entries.
        HashMap resultMap = new HashMap();
        
		try {
			// 建立连接
			URL requestUrl = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection)requestUrl.openConnection();
			
			service.setUserAgent(this.url, conn);
			service.sendHeaders(conn, connectionConfigurator);
			
			// Both timeouts are 15 000 ms; a timeout surfaces as an IOException and ends in code
			// 4000.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);

			// 获得输入流
			inputStream = conn.getInputStream();
			
			//仅当返回类型为 application/octet-stream 时保存文件
			Log.i("IGGService", "getContentType=>" + conn.getContentType());
			// The match is exact, so a Content-Type with a charset parameter, or none at all,
			// takes the else branch; these cases and a failed save still carry the success error
			// object and differ only by a null file.
			if("application/octet-stream".equals(conn.getContentType())){
				if(inputStream == null ){
					resultMap.put("file", null);
					resultMap.put("rawresponse", "inputStream is null");
					resultMap.put("iggerror", IGGException.success());
					return resultMap;
				}
				
				// 保存到文件  
		        downloadedFile = StreamUtils.saveToFile(saveDir, saveFileName, inputStream);
		        if(downloadedFile == null){
		        	resultMap.put("file", null);
					resultMap.put("rawresponse", "download file failed");
					resultMap.put("iggerror", IGGException.success());
		        }else{
		        	resultMap.put("file", downloadedFile);
					resultMap.put("rawresponse", "success");
					resultMap.put("iggerror", IGGException.success());
		        }
			}else{
				resultMap.put("file", null);
				resultMap.put("rawresponse", "download file failed,ContentType:text/html");
				resultMap.put("iggerror", IGGException.success());
			}
		} catch (MalformedURLException mue) {
			Log.e("IGGService", "MalformedURLException occured: " + mue.getMessage());

			resultMap.put("file", null);
			resultMap.put("rawresponse", mue.getMessage());
			resultMap.put("iggerror", IGGException.fromCode("4000"));
			
		} catch (IOException ioe) {
			Log.e("IGGService", "IOException occured: " + ioe.getMessage());

			resultMap.put("file", null);
			resultMap.put("rawresponse", ioe.getMessage());
			resultMap.put("iggerror", IGGException.fromCode("4000"));
		} finally {
			// A close failure overwrites the map with code 4000, even after a saved file; the
			// early return above never reaches close because the stream is null there.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException ioe) {
				Log.e("IGGService", "inputStream occured: " + ioe.getMessage());

				resultMap.put("file", null);
				resultMap.put("rawresponse", ioe.getMessage());
				resultMap.put("iggerror", IGGException.fromCode("4000"));
				return resultMap;
			}
		}
		return resultMap;
	}

	@Override
	public void onPostExecute(Object result) {
		HashMap resultMap = (HashMap) result;
		
		IGGException error = (IGGException) resultMap.get("iggerror");
		String rawresponse = null;
		if(resultMap.get("rawresponse") != null){
			rawresponse = (String) resultMap.get("rawresponse");
		}
		
		File downloadedFile = null;
		if(resultMap.get("file") != null){
			downloadedFile = (File) resultMap.get("file");
		}
		
		//回调
		listener.onFileDownloaded(error, rawresponse, downloadedFile);
	}

}
