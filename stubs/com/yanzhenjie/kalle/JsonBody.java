// Replacement for Kalle's JSON request body (not served).
package com.yanzhenjie.kalle;

import java.nio.charset.Charset;

public class JsonBody {
    private final byte[] content;
    private final String contentType;

    public JsonBody(String body, Charset charset) {
        content = body.getBytes(charset);
        contentType = "application/json;charset=" + charset.name();
    }

    public byte[] content() {
        return content;
    }

    public String contentType() {
        return contentType;
    }
}
