/*
 * Volley calls getHeaders and getParams when it sends the request and parseNetworkResponse on its
 * worker thread. The parsed object then reaches deliverResponse on the delivery thread. A body
 * that does not parse becomes a ParseError for the error listener rather than a success.
 */
package com.nordeza.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request whose UTF-8 JSON body is parsed with Gson into clazz. params is the POST form
 * (null for GET); the session token is added by HttpUtils for every request.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * One static Gson is shared by every request; Gson instances can be used from several threads.
     */
    private static final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Map<String, String> params, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Without headers from the caller, Volley's own default headers are sent.
        return headers != null ? headers : super.getHeaders();
    }

    /**
     * Volley refuses a form with null values, so they are sent as empty strings.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // With no form map, Volley sends no form body.
        if (params == null) {
            return null;
        }
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Copies into a new map, so the caller's map is left unchanged. Example: {"page": "1",
            // "key": null} is sent as page=1&key=.
            form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return form;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always decoded as UTF-8, whatever charset the response headers name.
            String json = new String(response.data, "UTF-8");
            // The cache entry comes from the response headers, so Volley caches the result only as
            // those headers allow.
            return Response.success(gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Without a listener, a successful response is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
