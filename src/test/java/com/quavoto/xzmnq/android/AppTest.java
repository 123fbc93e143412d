/*
 * Robolectric tests that drive the channel singleton against the stubbed vivo SDK and check what
 * it reports back. Each test builds a MainActivity, which stores itself in AppConfig. The test
 * class is also the PayCallback, so payment outcomes are recorded as strings in results. The state
 * in VivoUnionSDK, in PayHelper's cache and in ProtocolTaskMsg is static, and these tests never
 * reset it.
 */
package com.quavoto.xzmnq.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.pay.PayHelper;
import com.quavoto.plugin.plat.ChannelVIVO;
import com.quavoto.plugin.plat.VivoSignUtils;
import com.quavoto.plugins.ProtocolTaskMsg;
import com.quavoto.plugins.callbacks.PayCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest implements PayCallback {
    /**
     * setup() runs onCreate, so AppConfig already points at this activity before the channel is
     * used.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ChannelBase channel = ChannelVIVO.getInstance();
    private final List<String> results = new ArrayList<>();

    @Override
    public void success(int paymentId) {
        results.add("success " + paymentId);
    }

    @Override
    public void fail(int paymentId, String msg) {
        results.add("fail " + paymentId + " " + msg);
    }

    @Test
    public void startSetsUpSdkBeforePrivacyAgreement() {
        // Application start is expected to have called initSdk with this app id and with privacy
        // not yet passed.
        assertEquals("105000001", VivoUnionSDK.appId);
        assertFalse(VivoUnionSDK.privacyAgreed);
    }

    @Test
    public void privacyAgreementReachesSdk() {
        // Running the registered protocol tasks must reach the SDK's onPrivacyAgreed.
        ProtocolTaskMsg.onProtocolAgree(activity);
        assertTrue(VivoUnionSDK.privacyAgreed);
    }

    @Test
    public void loginSucceeds() {
        channel.login(result -> results.add("login " + result));
        // Exactly one callback with true is expected, because the stub logs in to its local
        // account at once.
        assertEquals("[login true]", results.toString());
    }

    @Test
    public void exitFinishesActivity() {
        assertTrue(channel.exitGame());
        // The stub confirms exit immediately, so the channel is expected to finish the current
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productListComesFromAssets() {
        channel.getPaymentInfos(result -> results.add(result));
        // The JSON is checked as text, so this only proves that an entry with this name is
        // present.
        assertTrue(results.get(0).contains("\"name\":\"月卡\""));
    }

    @Test
    public void unpaidPaymentFailsAndClearsCache() {
        assertTrue(channel.pay(1, this));
        // The order is expected in the cache before any result arrives, since the stub only posts
        // its answer to the main looper.
        assertTrue(PayHelper.getCacheRequestIds().containsValue(1));
        // Idling the looper runs the posted stub result, code 1, which the channel must report as
        // a failure and remove from the cache.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[fail 1 支付失败]", results.toString());
        assertFalse(PayHelper.getCacheRequestIds().containsValue(1));
    }

    @Test
    public void missedOrdersOfSignedInAccountAreRecovered() {
        // Logging in sets the stub's openId, which queryMissOrderResult compares against.
        channel.login(result -> { });
        PayHelper.addRequestIdToCache("cp-2", 2);
        VivoUnionSDK.paidOrders.add(new OrderResultInfo("cp-2", "t-2"));
        VivoUnionSDK.paidOrders.add(new OrderResultInfo("cp-unknown", "t-x"));
        // Only cp-2 is in the cache, so only payment 2 should succeed and only t-2 be reported
        // complete; the unknown order stays in paidOrders.
        channel.checkAllPay(this);
        assertEquals("[success 2]", results.toString());
        assertEquals("t-x", VivoUnionSDK.paidOrders.get(0).getTransNo());
    }

    @Test
    public void signSkipsEmptyValuesAndSortsByName() {
        // The string hashed here is "a=1&c=3&" followed by the MD5 hex of "key", since b is empty
        // and dropped.
        assertEquals("b13f8490883c351e993f345b210d6222", VivoSignUtils.getVivoSign(Map.of("c", "3", "b", "", "a", "1"), "key"));
    }
}
