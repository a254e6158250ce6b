package com.nordeza.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nordeza.bean.UserBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class Utils {
    /**
     * The logged-in user as JSON; "nick_name" and "user_name" are kept beside it for the screens
     * that show them. "user_psw" (a typed password that earlier versions stored; LoginActivity now
     * removes it) is not part of the session and survives cleanUserInfo.
     */
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PSW = "user_psw";

    public static void saveUserInfo(Context context, UserBean user) {
        if (user == null) {
            return;
        }
        SharedPreUtils.putString(context, KEY_USER_INFO, new Gson().toJson(user));
        SharedPreUtils.putString(context, KEY_NICK_NAME, user.nickname == null ? "" : user.nickname);
        SharedPreUtils.putString(context, KEY_USER_NAME, TextUtils.isEmpty(user.username) ? (user.tel == null ? "" : user.tel) : user.username);
    }

    /**
     * The stored user (with its token), or null when logged out. password is empty: the typed one is
     * no longer stored.
     */
    public static UserBean getUserInfo(Context context) {
        String json = SharedPreUtils.getString(context, KEY_USER_INFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        UserBean user = new Gson().fromJson(json, UserBean.class);
        if (user != null) {
            user.password = SharedPreUtils.getString(context, KEY_USER_PSW);
        }
        return user;
    }

    public static void cleanUserInfo(Context context) {
        SharedPreUtils.remove(context, KEY_USER_INFO);
        SharedPreUtils.remove(context, KEY_NICK_NAME);
        SharedPreUtils.remove(context, KEY_USER_NAME);
    }

    public static String getNickName(Context context) {
        return SharedPreUtils.getString(context, KEY_NICK_NAME);
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether cls is the activity on top of the app's task.
     */
    public static boolean isActivityTop(Class<?> cls, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return cls.getName().equals(tasks.get(0).topActivity.getClassName());
    }

    /**
     * Whether an instance of cls is in one of the app's tasks.
     */
    public static boolean isExistMainActivity(Context context, Class<?> cls) {
        ComponentName cmpName = new Intent(context, cls).resolveActivity(context.getPackageManager());
        if (cmpName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (cmpName.equals(task.baseActivity) || cmpName.equals(task.topActivity)) {
                return true;
            }
        }
        return false;
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.show(context, "复制成功");
    }

    /**
     * Both times as "yyyy-MM-dd HH:mm:ss": true when first is before second.
     */
    public static boolean compareTime(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(first).before(format.parse(second));
        } catch (ParseException e) {
            return first.compareTo(second) < 0;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
