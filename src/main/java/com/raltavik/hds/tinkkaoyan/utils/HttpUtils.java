/*
 * Fetches a URL with a blocking GET and returns the whole response body as bytes. It returns null
 * when the status is not 200 or when any exception occurs, so callers must check for null and must
 * not run it on the UI thread.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	
	public static byte[] requestToByteArray(String urlPath){
		InputStream is = null;
		try {
			URL url=new URL(urlPath);
			HttpURLConnection connection=(HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			// 1,000,000 ms is about 16.7 minutes for both the read and the connect timeout.
			connection.setReadTimeout(1000000);
			connection.setConnectTimeout(1000000);
			connection.setDoInput(true);
			connection.connect();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = connection.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Reads in 4 KB chunks until read returns -1, so the whole body ends up in memory.
				byte[] buf=new byte[1024*4];
				int len;
				while ((len = is.read(buf)) != -1) {
					baos.write(buf, 0, len);
				}
				return baos.toByteArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs on the success return path as well, closing the stream after the bytes are
			// copied.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

}
