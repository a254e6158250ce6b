/*
 * uploadImg reads each picture's bytes on the calling thread and wraps them in an UploadRequest
 * whose multipart body is built once in its constructor. It then enqueues the request, tagged with
 * the calling context's class name. The callbacks share three arrays captured by the anonymous
 * listeners: urls, filled by index so that completion order does not matter; a done counter; and a
 * failed flag that fail sets only once. Only successful answers raise done, so it reaches the
 * batch size only when every picture was stored.
 */
package com.nordeza.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordeza.bean.UploadResult;
import com.nordeza.listener.UpLoadImage2OssListener;
import com.nordeza.net.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads picked pictures to the backend (POST multipart: "file" and the folder "dir"), one
 * request per picture through the app's queue. When the whole batch is stored, the listener gets
 * the URLs joined with "," in the batch's order; if any picture fails a toast says so and the
 * listener is not called.
 */
public class UpLoadImageUtils {
    private static final String UPLOAD_URL = "http://www.backend.example/service/api/upload";

    public static void uploadImg(Context context, String folder, UpLoadImage2OssListener listener,
                                 List<LocalMedia> images, int requestCode) {
        // A null or empty batch sends no request and calls no listener.
        if (images == null || images.isEmpty()) {
            return;
        }
        // The callers keep changing their own lists, so the batch is copied.
        final List<LocalMedia> batch = new ArrayList<>(images);
        // One slot per picture keeps the joined string in batch order. For example, if the second
        // of two pictures answers first, urls is [null, b] until slot 0 is filled.
        final String[] urls = new String[batch.size()];
        // Single-element arrays let the anonymous listeners change values captured as final.
        final int[] done = {0};
        final boolean[] failed = {false};
        // The same tag, for example "MainActivity", is passed with every request of the batch.
        String tag = context.getClass().getSimpleName();
        for (int i = 0; i < batch.size(); i++) {
            final int index = i;
            // The whole file is read into memory here, before enqueuing, and becomes part of the
            // request body.
            byte[] data = readFile(getFilePath(batch.get(i)));
            if (data == null) {
                // An unreadable file ends the loop. Requests already enqueued still run, but done
                // can no longer reach urls.length, so the listener is not called.
                fail(context, failed, null);
                return;
            }
            // The file name is the last path segment of the same path chosen by getFilePath.
            UploadRequest request = new UploadRequest(folder, new File(getFilePath(batch.get(i))).getName(), data,
                    new Response.Listener<UploadResult>() {
                        @Override
                        public void onResponse(UploadResult result) {
                            // A picture counts as stored only with code 0 and a non-empty
                            // data.url. Otherwise the server's msg, if any, is used for the toast.
                            if (result == null || result.code != 0 || result.data == null || TextUtils.isEmpty(result.data.url)) {
                                fail(context, failed, result == null ? null : result.msg);
                                return;
                            }
                            urls[index] = result.data.url;
                            done[0]++;
                            // This fires once, on the last successful answer. For three pictures,
                            // done goes 1, 2, 3, and only the third response calls the listener
                            // with "u1,u2,u3".
                            if (done[0] == urls.length && !failed[0]) {
                                listener.onUpLoadSuccess(TextUtils.join(",", urls), requestCode);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors, HTTP errors and the ParseError from
                            // parseNetworkResponse all end here.
                            fail(context, failed, null);
                        }
                    });
            HttpUtils.getInstance(context).request(tag, request);
        }
    }

    /**
     * The flag is set on the first failure only, so a batch shows at most one toast. An empty msg
     * falls back to the default text.
     */
    private static void fail(Context context, boolean[] failed, String msg) {
        if (!failed[0]) {
            failed[0] = true;
            ToastUtils.show(context, TextUtils.isEmpty(msg) ? "图片上传失败，请重新上传！" : msg);
        }
    }

    /**
     * The compressed file if there is one, else the cropped one, else the original.
     */
    private static String getFilePath(LocalMedia media) {
        // Candidates in priority order; each must be a non-empty path to an existing regular file.
        String[] paths = {media.getCompressPath(), media.getCutPath(), media.getPath()};
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                return path;
            }
        }
        // When no candidate exists, the original path is returned anyway. readFile then returns
        // null for it, and the picture counts as failed.
        return media.getPath();
    }

    private static byte[] readFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Reads in 8 KB chunks. Any read error yields null, which uploadImg treats as a failed
        // picture.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * multipart/form-data POST of one file, answered with UploadResult JSON.
     */
    private static class UploadRequest extends Request<UploadResult> {
        /**
         * Fixed once when the class loads, from the clock. It is shared by all requests and used
         * in both the body and the content type.
         */
        private static final String BOUNDARY = "----NordezaUpload" + Long.toHexString(System.currentTimeMillis());
        private final byte[] body;
        private final Response.Listener<UploadResult> listener;

        UploadRequest(String dir, String fileName, byte[] data, Response.Listener<UploadResult> listener,
                      Response.ErrorListener errorListener) {
            super(Method.POST, UPLOAD_URL, errorListener);
            this.listener = listener;
            // The type comes from the file extension, so photo.jpg gives image/jpeg. An unknown
            // extension falls back to a generic binary type.
            String contentType = URLConnection.guessContentTypeFromName(fileName);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Body order: the dir text part, then the file part's headers, the raw bytes, and the
            // closing boundary ending in "--". Each header line ends with CRLF.
            write(out, "--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"dir\"\r\n\r\n"
                    + (dir == null ? "" : dir) + "\r\n"
                    + "--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
                    + "Content-Type: " + contentType + "\r\n\r\n");
            out.write(data, 0, data.length);
            write(out, "\r\n--" + BOUNDARY + "--\r\n");
            // The body is built once here, so getBody returns the same array on every call.
            body = out.toByteArray();
            // Upload answers are not stored in Volley's cache.
            setShouldCache(false);
        }

        private static void write(ByteArrayOutputStream out, String text) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        protected Response<UploadResult> parseNetworkResponse(NetworkResponse response) {
            try {
                // The body is decoded as UTF-8 whatever charset the headers declare.
                String json = new String(response.data, StandardCharsets.UTF_8);
                // Gson returns null for an empty body, and onResponse treats a null result as a
                // failure.
                return Response.success(new Gson().fromJson(json, UploadResult.class),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (JsonSyntaxException e) {
                // Malformed JSON becomes a ParseError, which goes to the error listener.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(UploadResult response) {
            // Passes the parsed result, possibly null, to the success listener given in the
            // constructor.
            listener.onResponse(response);
        }
    }
}
