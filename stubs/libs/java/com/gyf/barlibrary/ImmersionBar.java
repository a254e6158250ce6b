/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar), written for this project from
 * the calls the app makes. One instance per activity (with(activity)); the chained options are
 * applied by init(): status and navigation bar colour, dark status-bar icons (API 23+), content
 * fitting the system windows, the soft-input mode, and a keyboard listener that reports when the
 * soft keyboard opens or closes (from the window's visible frame). destroy() removes the listener.
 * Options that only matter on other ROMs or old systems (Flyme font colour, KitKat navigation
 * bar, margin fix) are accepted without effect.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> INSTANCES = new WeakHashMap<>();

    private final Activity mActivity;
    private final Window mWindow;
    private Integer mBarColor;
    private boolean mStatusBarDarkFont;
    private boolean mFitsSystemWindows;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    private OnKeyboardListener mOnKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private boolean mKeyboardShown;
    private int mKeyboardHeight;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = INSTANCES.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            INSTANCES.put(activity, bar);
        }
        return bar;
    }

    /** Colour resource for both the status bar and the navigation bar. */
    public ImmersionBar barColor(int colorRes) {
        mBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mStatusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public ImmersionBar fixMarginAtBottom(boolean fix) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int softInputMode) {
        mKeyboardMode = softInputMode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        mOnKeyboardListener = listener;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= 21) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (mBarColor != null) {
                mWindow.setStatusBarColor(mBarColor);
                mWindow.setNavigationBarColor(mBarColor);
            }
        }
        View decor = mWindow.getDecorView();
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = decor.getSystemUiVisibility();
            if (mStatusBarDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        if (mFitsSystemWindows) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
                ViewCompat.requestApplyInsets(content.getChildAt(0));
            }
        }
        if (mKeyboardEnable) {
            mWindow.setSoftInputMode(mKeyboardMode);
        }
        if ((mKeyboardEnable || mOnKeyboardListener != null) && mLayoutListener == null) {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    checkKeyboard();
                }
            };
            decor.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    private void checkKeyboard() {
        View decor = mWindow.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decor.getRootView().getHeight();
        if (screenHeight <= 0) {
            return;
        }
        int hidden = Math.max(0, screenHeight - visible.bottom);
        // More than a quarter of the window covered from below: the keyboard is up.
        boolean shown = hidden > screenHeight / 4;
        int height = shown ? hidden : 0;
        if (shown != mKeyboardShown || height != mKeyboardHeight) {
            mKeyboardShown = shown;
            mKeyboardHeight = height;
            if (mOnKeyboardListener != null) {
                mOnKeyboardListener.onKeyboardChange(shown, height);
            }
        }
    }

    /** Removes the keyboard listener and forgets this activity's instance. */
    public void destroy() {
        if (mLayoutListener != null) {
            mWindow.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
        INSTANCES.remove(mActivity);
    }
}
