package com.zalrorix.b2b.menhu3.service.net;

import android.content.Context;
import android.util.Xml;

import com.zalrorix.android.util.LibIOUtil;
import com.zalrorix.android.util.ResourceUtil;
import com.zalrorix.b2b.menhu3.ui.constant.Menhu3Constant;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Base of the requests answered in XML: builds the query, sends it to the portal server and
 * parses the reply with a pull parser.
 */
public abstract class BaseXmlServiceHelper {

	protected Context context;

	public BaseXmlServiceHelper(Context context) {
		this.context = context;
	}

	public abstract String createReqParam();

	protected abstract Object myParser(XmlPullParser parser) throws Exception;

	/**
	 * The params as a URL-encoded query.
	 */
	protected static String createReqParam(HashMap<String, String> params) {
		StringBuilder query = new StringBuilder();
		try {
			// A HashMap, so the order of the fields in the query is not fixed.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				// Keys and values are encoded (a space becomes '+'); a null value turns into the
				// text "null". Example: {page=1, size=10} gives "page=1&size=10", in either order.
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is never reached in practice.
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	/**
	 * Parses the XML text with myParser; null when it cannot be parsed.
	 */
	public Object parser(String xml) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			return myParser(parser);
		} catch (Exception e) {
			// Any parse failure, including one thrown by myParser, gives null, the same as an
			// unreachable server.
			return null;
		}
	}

	/**
	 * Sends createReqParam() to the server and returns the parsed reply, or null when the server
	 * cannot be reached. It blocks: call it off the main thread.
	 */
	public Object request() {
		String reply = send(context, createReqParam(), false);
		return reply == null ? null : parser(reply);
	}

	/**
	 * Sends the query to the server address setting, in the URL or as a posted form, and returns
	 * the reply's text; null when the server cannot be reached.
	 */
	static String send(Context context, String query, boolean post) {
		// The address comes from the "server_url" setting.
		String address = ResourceUtil.getInstance(context).getString("server_url");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(post ? address
					: address + "?" + query).openConnection();
			// With both timeouts, a silent server ends in an IOException and a null result rather
			// than a wait with no end.
			connection.setConnectTimeout(Menhu3Constant.REQ_CONNCETION_TIMEOUT);
			connection.setReadTimeout(Menhu3Constant.REQ_READ_TIMEOUT);
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				// Bytes in UTF-8, the same encoding the query was built with.
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			return LibIOUtil.convertStreamToStr(connection.getInputStream());
		} catch (IOException e) {
			// getInputStream also throws for HTTP error statuses, so those read as unreachable
			// too.
			return null;
		}
	}
}
