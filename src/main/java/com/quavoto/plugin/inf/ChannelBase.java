/*
 * Contract that a store channel implements: setup at application start, login, exit, payment,
 * recovery of missed payments, and the product list. Results come back through the callback
 * interfaces in plugins.callbacks.
 */
package com.quavoto.plugin.inf;

import android.app.Application;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

public interface ChannelBase {
    void onApplicationCreate(Application application);

    boolean exitGame();

    boolean login(BooleanResultCB cb);

    void checkAllPay(PayCallback callback);

    boolean pay(int paymentId, PayCallback callback);

    boolean getPaymentInfos(StringResultCB cb);
}
