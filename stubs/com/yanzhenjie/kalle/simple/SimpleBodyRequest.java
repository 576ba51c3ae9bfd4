// Replacement for Kalle's body request (not served): sent on a background thread, answered on the main thread.
package com.yanzhenjie.kalle.simple;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.JsonBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts the JSON body with ten-second timeouts and casts a 2xx reply straight to S as a UTF-8
 * String, whereas Kalle passes it through its configured converter; any other status leaves it
 * null, and an I/O failure gives code -1.
 */
public class SimpleBodyRequest {
    public static class Api {
        private final String url;
        private JsonBody body;

        public Api(String url) {
            this.url = url;
        }

        public Api body(JsonBody body) {
            this.body = body;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <S> void perform(SimpleCallback<S> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                SimpleResponse<S, String> response;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", body.contentType);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.content);
                    }
                    int code = connection.getResponseCode();
                    S text = null;
                    if (code >= 200 && code < 300) {
                        try (InputStream in = connection.getInputStream()) {
                            text = (S) new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        }
                    }
                    response = new SimpleResponse<>(code, text);
                } catch (IOException e) {
                    response = new SimpleResponse<>(-1, null);
                }
                SimpleResponse<S, String> result = response;
                main.post(() -> callback.onResponse(result));
            }, "kalle-request").start();
        }
    }
}
