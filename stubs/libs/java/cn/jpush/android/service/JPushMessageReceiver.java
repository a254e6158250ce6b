/*
 * Stand-in for the JPush client (cn.jpush.android.service.JPushMessageReceiver), written for this
 * project: an app subclass declared in the manifest (intent-filter action
 * cn.jpush.android.intent.RECEIVE_MESSAGE) gets the outcome of the alias and tag operations that
 * JPushInterface runs. No push messages arrive: there is no push service on this host.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Object message = intent.getSerializableExtra(JPushInterface.EXTRA_OPERATOR_RESULT);
        if (!(message instanceof JPushMessage)) {
            return;
        }
        JPushMessage jPushMessage = (JPushMessage) message;
        String kind = intent.getStringExtra(JPushInterface.EXTRA_OPERATOR_KIND);
        if (JPushInterface.OPERATOR_ALIAS.equals(kind)) {
            onAliasOperatorResult(context, jPushMessage);
        } else if (jPushMessage.isTagCheckOperator()) {
            onCheckTagOperatorResult(context, jPushMessage);
        } else {
            onTagOperatorResult(context, jPushMessage);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
