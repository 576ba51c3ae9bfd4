// Replacement for the Kalle HTTP client (not served): only what the plug-in calls, over java.net.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

public final class Kalle {
    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url);
    }
}
