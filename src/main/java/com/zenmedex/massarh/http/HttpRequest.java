/*
 * Wraps one HttpURLConnection that is opened in the constructor and used as a one-shot chain:
 * withMethod, then writeParams, then readResponse. readResponse disconnects, so an instance cannot
 * be reused after it. postInBackground runs this chain off the calling thread and logs any failure
 * instead of rethrowing it, so callers get neither a result nor an error.
 */
package com.zenmedex.massarh.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequest {

    public enum Method {
        POST
    }

    private final HttpURLConnection connection;

    public HttpRequest(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
    }

    public HttpRequest withMethod(Method method) throws IOException {
        connection.setRequestMethod(method.name());
        return this;
    }

    /**
     * Sends the params form-encoded (UTF-8) as the request body.
     */
    public HttpRequest writeParams(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The separator goes only between pairs, so one param gives key=value with no leading
            // & and an empty map sends an empty body. Pairs follow the map's iteration order, so a
            // HashMap gives no fixed order.
            if (body.length() > 0) {
                body.append('&');
            }
            // URLEncoder.encode throws on a null key or value, so every entry must be non-null.
            body.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        // Output is enabled and the header set before getOutputStream, which connects; request
        // properties can no longer be set once connected.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    /**
     * Returns the response body; a failed request throws.
     */
    public String readResponse() throws IOException {
        // For status codes of 400 and above, getInputStream throws IOException, so error responses
        // come back as exceptions; the finally block disconnects on both paths.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Posts the params to the url off the main thread, for the callers that run on it and need no answer.
     */
    public static void postInBackground(final String url, final Map<String, String> params) {
        // AsyncTask.execute runs on AsyncTask's serial executor, so posts from every caller run
        // one at a time in submission order.
        AsyncTask.execute(() -> {
            try {
                new HttpRequest(url).withMethod(Method.POST).writeParams(params).readResponse();
            } catch (Exception e) {
                Log.e("HttpRequest", "Posting to " + url + " failed", e);
            }
        });
    }
}
