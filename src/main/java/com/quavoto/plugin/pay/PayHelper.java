/*
 * Reads the product list from the payments.json asset and keeps an in-memory map from order number
 * to payment id for orders still in progress. getPaymentInfos returns the raw JSON text, and
 * getPayInfo parses that text again on each call to find one product. The cache is a static
 * HashMap shared by every caller, so an entry stays for the life of the process until
 * removeCacheRequestId drops it.
 */
package com.quavoto.plugin.pay;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class PayHelper {
    /**
     * Keyed by order number; adding the same number again replaces its payment id.
     */
    private static final Map<String, Integer> cacheRequestIds = new HashMap<>();

    public static String getPaymentInfos(Context context) {
        try (Scanner scanner = new Scanner(context.getAssets().open("payments.json"), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            // A missing asset becomes an unchecked exception rather than a fallback value.
            throw new IllegalStateException(e);
        }
    }

    public static PayInfo getPayInfo(Context context, int paymentId) {
        try {
            JSONArray products = new JSONArray(getPaymentInfos(context));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                // The first entry whose id matches wins; a missing name, price or description
                // throws JSONException, which surfaces as IllegalStateException.
                if (product.getInt("id") == paymentId) {
                    PayInfo payInfo = new PayInfo();
                    payInfo.name = product.getString("name");
                    payInfo.price = product.getString("price");
                    payInfo.description = product.getString("description");
                    return payInfo;
                }
            }
            // No entry has this id, so callers must handle null.
            return null;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void addRequestIdToCache(String cpOrderNo, int paymentId) {
        cacheRequestIds.put(cpOrderNo, paymentId);
    }

    public static void removeCacheRequestId(String cpOrderNo) {
        cacheRequestIds.remove(cpOrderNo);
    }

    /**
     * Returns the live map, so a caller's changes alter the cache itself.
     */
    public static Map<String, Integer> getCacheRequestIds() {
        return cacheRequestIds;
    }
}
