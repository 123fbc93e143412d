/*
 * Reports a payment outcome by payment id, with a message on failure.
 */
package com.quavoto.plugins.callbacks;

public interface PayCallback {
    void success(int paymentId);

    void fail(int paymentId, String msg);
}
