package com.zalrorix.b2b.menhu3.service.net;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Base of the requests answered in JSON: the params are posted as one JSON object text and the
 * reply is parsed by the subclass.
 */
public abstract class BaseMenHuJsonHelper {

	/** The form field that carries the request's JSON text. */
	private static final String REQ_JSON = "json";

	protected Context context;

	public BaseMenHuJsonHelper(Context context) {
		this.context = context;
	}

	public abstract HashMap<String, String> createReqParams();

	public abstract Object parseJson(String json);

	/**
	 * The form that is posted: the params as one JSON object text.
	 */
	protected HashMap<String, String> createReqJson(HashMap<String, String> params) {
		HashMap<String, String> form = new HashMap<String, String>();
		// JSONObject from the map, so every value goes as a JSON string, e.g. {"page":"1"}.
		form.put(REQ_JSON, new JSONObject(params).toString());
		return form;
	}

	/**
	 * Posts createReqParams() to the server and returns parseJson of the reply, or null when the
	 * server cannot be reached. It blocks: call it off the main thread.
	 */
	public Object request() {
		// The same sender as the XML requests, with post true, so the form goes in the body rather
		// than the URL.
		String reply = BaseXmlServiceHelper.send(context,
				BaseXmlServiceHelper.createReqParam(createReqParams()), true);
		// parseJson is never called with null.
		return reply == null ? null : parseJson(reply);
	}
}
