/*
 * Collects callbacks to run once the user agrees to the protocol, then runs them in the order they
 * were added, passing each the given activity. The static list is never cleared, so every later
 * call runs all tasks again.
 */
package com.quavoto.plugins;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ProtocolTaskMsg {
    private static final List<ProtocolAgreeCallback> tasks = new ArrayList<>();

    public static void addProtocolTask(ProtocolAgreeCallback task) {
        tasks.add(task);
    }

    public static void onProtocolAgree(Activity activity) {
        for (ProtocolAgreeCallback task : tasks) {
            task.callback(activity);
        }
    }

    public interface ProtocolAgreeCallback {
        void callback(Activity activity);
    }
}
