// Replacement for Kalle's response (not served): succeeded for a 2xx answer.
package com.yanzhenjie.kalle.simple;

public final class SimpleResponse<S, F> {
    private final int code;
    private final S succeed;

    SimpleResponse(int code, S succeed) {
        this.code = code;
        this.succeed = succeed;
    }

    public boolean isSucceed() {
        return code >= 200 && code < 300;
    }

    public S succeed() {
        return succeed;
    }
}
