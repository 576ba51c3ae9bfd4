// Replacement for Kalle's JSON request body (not served).
package com.yanzhenjie.kalle;

import java.nio.charset.Charset;

public class JsonBody {
    public final byte[] content;
    public final String contentType;

    public JsonBody(String body, Charset charset) {
        content = body.getBytes(charset);
        contentType = "application/json;charset=" + charset.name();
    }
}
