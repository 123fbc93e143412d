/*
 * Connects the game's channel interface to VivoUnionSDK, covering SDK startup, login, payment,
 * exit and recovery of unfinished orders. onApplicationCreate must run first, because it loads
 * appid and appkey (used later to sign orders) and registers the missed-order handler. login
 * stores the account uuid in openId, which is sent with each order and used to query missed
 * orders. pay records cpOrderNo→paymentId in PayHelper's cache, and the missed-order handler
 * resolves orders through that cache, reporting them to the callback that checkAllPay stored.
 */
package com.quavoto.plugin.plat;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.pay.PayHelper;
import com.quavoto.plugin.pay.PayInfo;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.ProtocolTaskMsg;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChannelVIVO extends AbstractChannel {
    /**
     * Single shared instance, created on the first getInstance call; the constructor is private.
     */
    private static ChannelVIVO _instance;
    /**
     * Holds the uuid from the last login and is emptied on logout; before any login it stays "".
     */
    private String openId = "";
    /**
     * Set by checkAllPay and called by the missed-order handler once for each order it can match.
     */
    private PayCallback missOrderCallback;

    /**
     * Read at application start; appkey is used only to sign the order parameters in
     * createPayInfo.
     */
    private String appid = "";
    private String appkey = "";

    private ChannelVIVO() {
    }

    public static ChannelBase getInstance() {
        if (_instance == null) {
            _instance = new ChannelVIVO();
        }
        return _instance;
    }

    @Override
    public void onApplicationCreate(Application application) {
        appid = PropertyHelper.readConfig(application, "appid", "");
        appkey = PropertyHelper.readConfig(application, "appkey", "");

        LogHelper.printE("appid=" + appid);
        // With no appid this returns before SDK init and before the missed-order handler is
        // registered.
        if ("".equals(appid)) {
            Log.e("TOMATO", "vivo must have appid config");
            return;
        }

        LogHelper.printE("onApplicationStart:" + appid);

        // VIVO SDK初始化，隐私协议在用户同意后再通知SDK
        VivoConfigInfo config = new VivoConfigInfo();
        // Privacy is not marked as passed at init; the agreement is forwarded later through the
        // protocol task below.
        config.setPassPrivacy(false);
        VivoUnionSDK.initSdk(application, appid, false, config);

        // Runs when the user agrees to the protocol, handing the current activity to the SDK.
        ProtocolTaskMsg.addProtocolTask(new ProtocolTaskMsg.ProtocolAgreeCallback() {
            @Override
            public void callback(Activity activity) {
                VivoUnionSDK.onPrivacyAgreed(activity);
            }
        });

        VivoUnionSDK.registerMissOrderEventHandler(application, new MissOrderEventHandler() {

            @Override
            public void process(List<OrderResultInfo> orderResultInfos) {
                List<String> transNoList = new ArrayList<>();
                for (int i = 0; i < orderResultInfos.size(); i++) {
                    OrderResultInfo orderInfo = orderResultInfos.get(i);
                    String cpOrderNumber = orderInfo.getCpOrderNumber();
                    // Maps the SDK order back to the paymentId that pay() cached; orders missing
                    // from the cache are only logged and left out of the completion report.
                    Integer paymentId = PayHelper.getCacheRequestIds().get(cpOrderNumber);
                    if (paymentId != null) {
                        missOrderCallback.success(paymentId);
                        transNoList.add(orderInfo.getTransNo());
                        LogHelper.printI("已处理掉单：[" + orderInfo.getTransNo() + "]");
                    } else {
                        LogHelper.printE("无法处理的掉单：[" + orderInfo.getTransNo() + "]");
                    }
                }
                // Reports every matched transaction number in one call, even when none matched and
                // the list is empty.
                VivoUnionSDK.reportOrderComplete(transNoList, true);
            }
        });
    }

    @Override
    public boolean exitGame() {
        Log.e("VIVO exitGame=========", "");
        // Only confirming the dialog finishes the activity; cancelling does nothing, and the
        // method returns true either way.
        VivoUnionSDK.exit((Activity) AppConfig.getContext(), new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                Log.e("VIVO onExitConfirm===", "onExitConfirm");
                ((Activity) AppConfig.getContext()).finish();
            }

        });
        return true;
    }

    @Override
    public boolean login(BooleanResultCB cb) {
        // The context from AppConfig is cast to Activity, so it must be one when login is called.
        final Activity activity = (Activity) AppConfig.getContext();
        // The callback is registered before login() so that it captures this call's cb.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String uuid, String authToken) {
                // openId is stored before the real-name query, so it is kept even if that query
                // fails.
                openId = uuid;
                // Login reports success only once real-name info arrives; isRealName and age are
                // only logged.
                VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
                    @Override
                    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                        LogHelper.printI("onGetRealNameInfoSucc isRealName=" + isRealName + " ,age=" + age);
                        cb.OnResult(true);
                    }

                    @Override
                    public void onGetRealNameInfoFailed() {
                        LogHelper.printI("onGetRealNameInfoFailed");
                        cb.OnResult(false);
                    }
                });
            }

            @Override
            public void onVivoAccountLogout(int code) {
                openId = "";
            }

            @Override
            public void onVivoAccountLoginCancel() {
                cb.OnResult(false);
            }
        });
        VivoUnionSDK.login(activity);
        return true;
    }

    @Override
    public void checkAllPay(PayCallback callback) {
        // The callback is stored before the query so the handler can use it. The query uses the
        // current openId, which is "" before any login.
        missOrderCallback = callback;
        VivoUnionSDK.queryMissOrderResult(openId);
    }

    @Override
    public boolean pay(final int paymentId, final PayCallback callback) {
        final VivoPayInfo vivoPayInfo = createPayInfo(PayHelper.getPayInfo(AppConfig.getContext(), paymentId));
        VivoUnionSDK.payV2((Activity) AppConfig.getContext(), vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                String orderThrough = orderResultInfo.getTransNo();
                LogHelper.printI("onVivoPayResult: （流水号）" + orderThrough);
                LogHelper.printI("CpOrderNumber: " + vivoPayInfo.getCpOrderNo() + " code = " + code);
                // For code 0, 1 or -1, or any other code, the cache entry is removed. For -100 it
                // is kept, so a later missed-order query can still match the order. For code 0,
                // the order is reported complete only when a transaction number came back.
                switch (code) {
                    //正常订单
                    case 0:
                        callback.success(paymentId);
                        PayHelper.removeCacheRequestId(vivoPayInfo.getCpOrderNo());
                        if (TextUtils.isEmpty(orderThrough)) {
                            return;
                        }

                        List<String> transNoList = new ArrayList<String>();
                        transNoList.add(orderThrough);
                        VivoUnionSDK.reportOrderComplete(transNoList, false);
                        LogHelper.printI("sendCompleteOrderNotification: " + orderResultInfo.getTransNo());
                        break;
                    case -100:
                        callback.fail(paymentId, "未知状态，请查询订单");
                        break;
                    //取消订单
                    case -1:
                        callback.fail(paymentId, "取消支付");
                        PayHelper.removeCacheRequestId(vivoPayInfo.getCpOrderNo());
                        break;
                    //失败
                    case 1:
                    default:
                        callback.fail(paymentId, "支付失败");
                        PayHelper.removeCacheRequestId(vivoPayInfo.getCpOrderNo());
                        break;
                }
            }
        });
        // This entry is what lets the missed-order handler turn the SDK's cpOrderNumber into a
        // paymentId.
        PayHelper.addRequestIdToCache(vivoPayInfo.getCpOrderNo(), paymentId);
        return true;
    }

    //create pay info
    private VivoPayInfo createPayInfo(PayInfo payInfo) {
        // Current millis plus a random 0–999, as a decimal string; for example, 5000 ms and a
        // random 42 give "5042".
        String cpOrderNo = "" + (System.currentTimeMillis() + new Random().nextInt(1000));
        // Only these five fields are signed with appkey; extUid is set on the builder but is not
        // in the signed map.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", appid);
        params.put("cpOrderNumber", cpOrderNo);
        params.put("orderAmount", payInfo.price);
        params.put("productName", payInfo.name);
        params.put("productDesc", payInfo.description);
        String vivoSign = VivoSignUtils.getVivoSign(params, appkey);
        return new VivoPayInfo.Builder().setAppId(appid).setCpOrderNo(cpOrderNo).setOrderAmount(payInfo.price).setProductDesc(payInfo.description).setProductName(payInfo.name).setVivoSignature(vivoSign).setExtUid(openId).build();
    }

    @Override
    public boolean getPaymentInfos(StringResultCB cb) {
        // Returns the payment list from PayHelper unchanged, and always returns true.
        cb.OnResult(PayHelper.getPaymentInfos(AppConfig.getContext()));
        return true;
    }


}
