/*
 * Builds a request signature. Parameters with non-empty values are sorted by key and joined as
 * key=value&. The MD5 hex of the app key is appended, and the MD5 hex of the combined string is
 * returned.
 */
package com.quavoto.plugin.plat;

import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    public static String getVivoSign(Map<String, String> params, String appkey) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural String order; for example {c=3, b=, a=1} becomes
        // "a=1&c=3&", because b is skipped as empty and the trailing & is kept.
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (!TextUtils.isEmpty(param.getValue())) {
                sb.append(param.getKey()).append('=').append(param.getValue()).append('&');
            }
        }
        return md5(sb + md5(appkey));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x left-pads with zeros, so every digest comes out as exactly 32 lowercase hex
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
