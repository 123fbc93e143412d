// Stand-in for the vivo Union SDK: one local account, and no payment is ever taken.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
    public static String appId;
    public static boolean privacyAgreed;
    // Paid, not yet reported complete: only tests add.
    public static final List<OrderResultInfo> paidOrders = new ArrayList<>();
    private static String openId;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo config) {
        VivoUnionSDK.appId = appId;
        privacyAgreed = config.passPrivacy;
    }

    public static void onPrivacyAgreed(Activity activity) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        openId = "local";
        accountCallback.onVivoAccountLogin("player", openId, "local-token");
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        // Always reports a verified adult account, where the real SDK asks the vivo service.
        callback.onGetRealNameInfoSucc(true, 18);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Posts result code 1 with an empty transaction number on the main looper, instead of
        // opening vivo's payment screen.
        new Handler(Looper.getMainLooper()).post(() -> callback.onVivoPayResult(1, new OrderResultInfo(payInfo.getCpOrderNo(), "")));
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void queryMissOrderResult(String openId) {
        missOrderEventHandler.process(openId.equals(VivoUnionSDK.openId) ? new ArrayList<>(paidOrders) : new ArrayList<>());
    }

    public static void reportOrderComplete(List<String> transNos, boolean missOrder) {
        paidOrders.removeIf(order -> transNos.contains(order.getTransNo()));
    }
}
