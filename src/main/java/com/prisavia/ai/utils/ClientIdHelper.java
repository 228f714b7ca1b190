/*
 * Keeps one client id in a static field and in shared preferences under a key from StringResolver.
 * getClientId fills it from memory, then from preferences, then from a newly generated value that
 * it also stores, while saveClientId always replaces both with a new one.
 */
package com.prisavia.ai.utils;

import android.text.TextUtils;

import b0l.B0l;

import prefs.SharedPrefsHolder;
import app.text.StringResolver;

public class ClientIdHelper {

    public static String clientId;

    public static void saveClientId() {
        clientId = generateClientId();
        SharedPrefsHolder.getPrefs().putString(StringResolver.resolve("", ""), clientId);
    }

    public static String generateClientId() {
        return B0l.clientId(1L);
    }

    public static synchronized String getClientId() {
        if (TextUtils.isEmpty(clientId)) {
            clientId = SharedPrefsHolder.getPrefs().getString(StringResolver.resolve("", ""), "");
        }
        if (TextUtils.isEmpty(clientId)) {
            clientId = generateClientId();
            SharedPrefsHolder.getPrefs().putString(StringResolver.resolve("", ""), clientId);
        }
        return clientId;
    }
}
