/*
 * A JsonObjectRequest that always sends the X-Requested-With header and uses a 10-second timeout
 * with up to three retries.
 */
package com.teltevan.yihuitianxia.page;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单请求:带 X-Requested-With 头,超时 10 秒、重试 3 次
 */
public class JsonObjectRequestDemo extends JsonObjectRequest {

	public JsonObjectRequestDemo(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		// Volley's DefaultRetryPolicy allows three retries after the first try, so up to four
		// attempts, with each timeout grown by the default backoff multiplier.
		setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("X-Requested-With", "XMLHttpRequest");
		return headers;
	}
}
