/*
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), written for this project:
 * there is no push service here, so this keeps the device's push identity locally. init()
 * registers the device (a registration id kept in the SharedPreferences file "jpush_stand_in");
 * alias and tag operations then store the alias (key "alias") and tags (key "tags") there and,
 * like the real client, report their outcome asynchronously as a JPushMessage to the app's
 * JPushMessageReceiver (a broadcast with action cn.jpush.android.intent.RECEIVE_MESSAGE to the
 * app's own package). Before init() the device is not registered and operations fail with 6002
 * (timeout); an empty alias fails with 6001, one over 40 bytes with 6003. getAlias() reports the
 * stored alias. No network is used and no messages are ever pushed.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /** Broadcast action and extras through which JPushMessageReceiver gets operation results. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATOR_RESULT = "cn.jpush.android.OPERATOR_RESULT";
    public static final String EXTRA_OPERATOR_KIND = "cn.jpush.android.OPERATOR_KIND";
    public static final String OPERATOR_ALIAS = "alias";
    public static final String OPERATOR_TAG = "tag";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static final int ERROR_INVALID = 6001;
    private static final int ERROR_TIMEOUT = 6002;
    private static final int ERROR_ALIAS_TOO_LONG = 6003;

    /** The application that called init(); a new application (process) starts unregistered. */
    private static volatile Context sInitializedApp;
    private static volatile boolean sDebug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean isInitialized(Context context) {
        return context != null && sInitializedApp == context.getApplicationContext();
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /** Registers this device; the registration id stays the same across starts. */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        if (TextUtils.isEmpty(prefs.getString(KEY_REGISTRATION_ID, null))) {
            StringBuilder id = new StringBuilder();
            Random random = new Random();
            for (int i = 0; i < 19; i++) {
                id.append(Integer.toHexString(random.nextInt(16)));
            }
            prefs.edit().putString(KEY_REGISTRATION_ID, id.toString()).apply();
        }
        sInitializedApp = context.getApplicationContext();
        if (sDebug) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    /** The device's registration id, or "" while it is not registered. */
    public static String getRegistrationID(Context context) {
        if (!isInitialized(context)) {
            return "";
        }
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    // ---------------------------------------------------------------- alias

    public static void setAlias(Context context, int sequence, String alias) {
        int error;
        if (!isInitialized(context)) {
            error = ERROR_TIMEOUT;
        } else if (TextUtils.isEmpty(alias)) {
            error = ERROR_INVALID;
        } else if (alias.getBytes(Charset.forName("UTF-8")).length > 40) {
            error = ERROR_ALIAS_TOO_LONG;
        } else {
            prefs(context).edit().putString(KEY_ALIAS, alias).apply();
            error = 0;
        }
        deliver(context, OPERATOR_ALIAS, new JPushMessage(sequence, error).alias(alias));
    }

    public static void deleteAlias(Context context, int sequence) {
        int error = ERROR_TIMEOUT;
        if (isInitialized(context)) {
            prefs(context).edit().remove(KEY_ALIAS).apply();
            error = 0;
        }
        deliver(context, OPERATOR_ALIAS, new JPushMessage(sequence, error));
    }

    /** Reports the alias currently bound to this device (null when none) to the receiver. */
    public static void getAlias(Context context, int sequence) {
        if (!isInitialized(context)) {
            deliver(context, OPERATOR_ALIAS, new JPushMessage(sequence, ERROR_TIMEOUT));
            return;
        }
        deliver(context, OPERATOR_ALIAS,
                new JPushMessage(sequence, 0).alias(prefs(context).getString(KEY_ALIAS, null)));
    }

    // ---------------------------------------------------------------- tags

    private static Set<String> storedTags(Context context) {
        return new LinkedHashSet<>(prefs(context).getStringSet(KEY_TAGS, Collections.<String>emptySet()));
    }

    private static void tagOperation(Context context, int sequence, Set<String> newTags) {
        if (!isInitialized(context)) {
            deliver(context, OPERATOR_TAG, new JPushMessage(sequence, ERROR_TIMEOUT));
            return;
        }
        prefs(context).edit().putStringSet(KEY_TAGS, newTags).apply();
        deliver(context, OPERATOR_TAG, new JPushMessage(sequence, 0).tags(newTags));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        if (tags == null) {
            deliver(context, OPERATOR_TAG, new JPushMessage(sequence, ERROR_INVALID));
            return;
        }
        tagOperation(context, sequence, new LinkedHashSet<>(tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        if (tags == null || tags.isEmpty()) {
            deliver(context, OPERATOR_TAG, new JPushMessage(sequence, ERROR_INVALID));
            return;
        }
        Set<String> all = isInitialized(context) ? storedTags(context) : new LinkedHashSet<String>();
        all.addAll(tags);
        tagOperation(context, sequence, all);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        if (tags == null || tags.isEmpty()) {
            deliver(context, OPERATOR_TAG, new JPushMessage(sequence, ERROR_INVALID));
            return;
        }
        Set<String> all = isInitialized(context) ? storedTags(context) : new LinkedHashSet<String>();
        all.removeAll(tags);
        tagOperation(context, sequence, all);
    }

    public static void cleanTags(Context context, int sequence) {
        tagOperation(context, sequence, new LinkedHashSet<String>());
    }

    public static void getAllTags(Context context, int sequence) {
        if (!isInitialized(context)) {
            deliver(context, OPERATOR_TAG, new JPushMessage(sequence, ERROR_TIMEOUT));
            return;
        }
        deliver(context, OPERATOR_TAG, new JPushMessage(sequence, 0).tags(storedTags(context)));
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        if (!isInitialized(context)) {
            deliver(context, OPERATOR_TAG, new JPushMessage(sequence, ERROR_TIMEOUT).checkTag(tag, false));
            return;
        }
        deliver(context, OPERATOR_TAG,
                new JPushMessage(sequence, 0).checkTag(tag, storedTags(context).contains(tag)));
    }

    // ---------------------------------------------------------------- results

    private static void deliver(Context context, String kind, JPushMessage message) {
        if (sDebug) {
            Log.d(TAG, kind + " result " + message);
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OPERATOR_KIND, kind);
        intent.putExtra(EXTRA_OPERATOR_RESULT, message);
        context.sendBroadcast(intent);
    }
}
