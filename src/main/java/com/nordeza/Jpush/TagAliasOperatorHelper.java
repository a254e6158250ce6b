package com.nordeza.Jpush;

import android.content.Context;
import android.text.TextUtils;

import com.nordeza.bean.UserBean;
import com.nordeza.util.Utils;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes this device's JPush alias. Without an alias in the bean, the alias is the stored
 * user's id, so pushes for that user reach this device.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    /**
     * Request number; callers increase it before each handleAction.
     */
    public static int sequence = 1;
    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                String alias = tagAliasBean.alias;
                if (TextUtils.isEmpty(alias)) {
                    UserBean user = Utils.getUserInfo(context);
                    if (user == null) {
                        return;
                    }
                    alias = String.valueOf(user.id);
                }
                JPushInterface.setAlias(context, sequence, alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
