/*
 * Sends a map as a URL-encoded form body and logs each response line at debug level.
 * openConfiguredConnection opens the connection, gives HTTPS connections a socket factory from a
 * freshly initialised SSLContext, and sets the timeouts. postForm then encodes the pairs, writes
 * them and reads the whole response before returning. Every failure surfaces as one of the
 * declared exceptions to the caller.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

class HttpFormPoster{
	private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Used both as the connect timeout and as the limit on each read wait.
	 */
	private static final int TIMEOUT_MS = 3000;

	static void postForm(Map<?,?> queryData, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
		URLConnection connection = openConfiguredConnection(url);

		StringBuilder queryBuff = new StringBuilder();
		// Pairs are joined with '&', with no separator before the first, in the map's iteration
		// order: {a=1, b=2} becomes a=1&b=2. An empty map sends an empty body, and a non-String
		// key or value fails the cast.
		for (Iterator<?> iterator = queryData.keySet().iterator(); iterator.hasNext();) {
			if (queryBuff.length() != 0) {
				queryBuff.append('&');
			}
			String key = (String) iterator.next();
			queryBuff.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{}))).append('=').append(URLEncoder.encode((String) queryData.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
		}

		//Start sending
		connection.setDoOutput(true);
		// doOutput must be set before getOutputStream; on an HttpURLConnection this turns the
		// request into a POST.
		OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
		CrashLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		writer.write(queryBuff.toString());
		writer.flush();
		// The body is fully written and closed before the response stream is requested.
		writer.close();

		CrashLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// On an HttpURLConnection an error status makes getInputStream throw IOException, so a
		// rejected post reaches the caller as an exception.
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String line;
		while ((line = reader.readLine()) != null) {
			CrashLog.debug(LOG_TAG, line);
		}
		reader.close();
	}

	private static URLConnection openConfiguredConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException{
		URLConnection connection = url.openConnection();
		if (connection instanceof HttpsURLConnection) {
			SSLContext sc = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// null selects the platform's default trust managers
			sc.init(new KeyManager[0], null, new SecureRandom());
			SSLSocketFactory sf = sc.getSocketFactory();
			HttpsURLConnection https = (HttpsURLConnection) connection;
			https.setSSLSocketFactory(sf);
		}
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		return connection;
	}
}
