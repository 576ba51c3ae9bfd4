// Stand-in for MobSDK, the sign-in and share service's core (not served).
package com.mob;

import android.app.ActivityThread;
import android.content.Context;

import java.util.Locale;

public class MobSDK {
    private static Boolean policyGranted;

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    public static PrivacyPolicy getPrivacyPolicy(int type, Locale locale) {
        // Ignores type and returns a fixed local address, where MobSDK returns the policy it
        // hosts.
        return new PrivacyPolicy("http://localhost/privacy/" + locale.toLanguageTag() + ".html");
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static class PrivacyPolicy {
        private final String content;

        PrivacyPolicy(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
