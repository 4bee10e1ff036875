/*
 * Broadcast receiver that turns each delivery into one analytics event.
 */
package com.tools.network.master.br;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tools.network.master.util.Analytics;
import com.tools.network.master.util.TextResources.TextGroupTwo;

/**
 * Told when the local push notification is dismissed; logs it as the push's "cancel" answer.
 */
public class NotificationCancelledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent and context are ignored, so every delivery logs the same three constants.
        Analytics.logEventWithParam(TextGroupTwo.localPush, TextGroupTwo.opened, TextGroupTwo.cancel);
    }
}
