package com.nordeza.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.nordeza.bean.UserBean;
import com.nordeza.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one Volley queue and image loader. Every request carries the stored user's token in
 * the header "token". When the system property nordeza.origin is set (e.g.
 * http://127.0.0.1:8080), it replaces the servers' origins at the start of each request URL.
 */
public class HttpUtils {
    private static final String ORIGIN_PROPERTY = "nordeza.origin";
    private static final String[] ORIGINS = {"http://www.backend.example", "https://www.backend.example", "https://mall.example"};

    private static HttpUtils instance;
    private Context mContext;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private HttpUtils(Context context) {
        mContext = context;
        requestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return applyOrigin(originalUrl);
            }
        }) {
            @Override
            public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                    throws IOException, AuthFailureError {
                Map<String, String> headers = new HashMap<>(additionalHeaders);
                UserBean user = Utils.getUserInfo(mContext);
                if (user != null && !TextUtils.isEmpty(user.token)) {
                    headers.put("token", user.token);
                }
                return super.executeRequest(request, headers);
            }
        });
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized HttpUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.mContext != app) {
            if (instance != null) {
                instance.requestQueue.stop();
            }
            instance = new HttpUtils(app);
        }
        return instance;
    }

    /**
     * The url with its origin replaced by the nordeza.origin setting, unchanged when it is unset.
     */
    private static String applyOrigin(String url) {
        String origin = System.getProperty(ORIGIN_PROPERTY);
        if (TextUtils.isEmpty(origin) || url == null) {
            return url;
        }
        if (origin.endsWith("/")) {
            origin = origin.substring(0, origin.length() - 1);
        }
        for (String from : ORIGINS) {
            if (url.startsWith(from)) {
                String rest = url.substring(from.length());
                if (rest.isEmpty() || rest.startsWith("/") || rest.startsWith("?")) {
                    return origin + rest;
                }
            }
        }
        return url;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Sends the request tagged with the screen's TAG. No automatic retry, so a slow POST (an order,
     * a payment) is never sent twice.
     */
    public void request(String tag, Request<?> request) {
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
