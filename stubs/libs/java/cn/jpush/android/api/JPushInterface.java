/*
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), written for this project:
 * there is no push service here, so this keeps the device's push identity locally. init()
 * registers the device (a registration id kept in the SharedPreferences file "jpush_stand_in");
 * once registered, setAlias() and deleteAlias() store or remove the alias there (key "alias").
 * No network is used and no messages are ever pushed.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Random;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    /** The application that called init(); a new application (process) starts unregistered. */
    private static volatile Context sInitializedApp;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean isInitialized(Context context) {
        return context != null && sInitializedApp == context.getApplicationContext();
    }

    /** Registers this device; the registration id stays the same across starts. */
    public static void init(Context context) {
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
    }

    /** The device's registration id, or "" while it is not registered. */
    public static String getRegistrationID(Context context) {
        return isInitialized(context) ? prefs(context).getString(KEY_REGISTRATION_ID, "") : "";
    }

    /** Binds the alias to this device; nothing happens before init() or for an empty alias. */
    public static void setAlias(Context context, int sequence, String alias) {
        if (isInitialized(context) && !TextUtils.isEmpty(alias)) {
            prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        if (isInitialized(context)) {
            prefs(context).edit().remove(KEY_ALIAS).apply();
        }
    }
}
