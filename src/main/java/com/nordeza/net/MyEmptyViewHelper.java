/*
 * Swaps a placeholder view in and out beside a data view. setEmptyView inflates or reuses a
 * placeholder and adds it to the data view's parent, and removeEmptyView takes it out again and
 * restores the data view. The caller keeps the View returned by setEmptyView and passes it back on
 * the next call, because the tag on that view decides whether it is reused. When the parent is a
 * ScrollView, the data view is detached while the placeholder shows and re-added on removal, so
 * the two calls are meant to be used in pairs.
 */
package com.nordeza.net;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nordeza.R;

public class MyEmptyViewHelper {
    /**
     * The network-error placeholder hides the icon and is added with dataView's layout params. A
     * type other than these two still inflates and tags a placeholder, but the switch below never
     * adds it to a parent.
     */
    public static final int TYPE_NETWORK_ERROR = -1;
    public static final int TYPE_DEFAULT_EMPTY = 0;

    /**
     * Each placeholder keeps its type as its tag; a new type forces a fresh inflate.
     */
    public static View setEmptyView(View dataView, View emptyView, int type) {
        // The parent falls back to emptyView's parent because after an earlier ScrollView call
        // dataView has already been removed, and only the placeholder is still attached.
        Context context = dataView.getContext();
        // A ScrollView holds one direct child, so there the placeholder takes dataView's place.
        ViewGroup parent = (ViewGroup) (dataView.getParent() != null ? dataView.getParent() : emptyView.getParent());
        if (parent instanceof ScrollView) {
            parent.removeView(dataView);
        }
        // A tag matches only when it was set below with the same int value. A null emptyView, or
        // one built for another type, takes this branch and is rebuilt from the layout.
        if (emptyView == null || !Integer.valueOf(type).equals(emptyView.getTag())) {
            if (emptyView != null) {
                // type不同时必须要先移除之前的
                if (emptyView != null && emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
            }
            // Inflating with a null root leaves the view unattached and without layout params, so
            // MATCH_PARENT params are set by hand to make the placeholder fill its parent.
            emptyView = View.inflate(context, R.layout.layout_empty, null);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView.setTag(type);

            ImageView icon = emptyView.findViewById(R.id.icon);
            TextView text = emptyView.findViewById(R.id.text);

            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }

            switch (type) {
                case MyEmptyViewHelper.TYPE_NETWORK_ERROR:
                    // The error placeholder reuses dataView's own params, so it takes the same
                    // size in the parent. In the ScrollView case dataView has been detached but
                    // still holds its params object.
                    ViewGroup.LayoutParams params = dataView.getLayoutParams();
                    icon.setVisibility(View.GONE);
                    text.setText("获得网络数据失败");

                    parent.addView(emptyView, params);
                    break;
                case MyEmptyViewHelper.TYPE_DEFAULT_EMPTY:
                    icon.setImageResource(R.mipmap.icon_default_image);
                    text.setText("暂无数据哦~");

                    // This call passes no params, so the parent uses the MATCH_PARENT LinearLayout
                    // params set above.
                    parent.addView(emptyView);
                    break;
                default:
                    break;
            }
        } else {
            // For the same type, the existing placeholder keeps its text and icon and is only
            // detached from wherever it is, then re-added to the parent.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            parent.addView(emptyView);
        }
        return emptyView;
    }

    /**
     * Removes the placeholder from the shared parent. For a ScrollView whose data view was
     * detached, it puts dataView back using the placeholder's layout params.
     */
    public static void removeEmptyView(View dataView, View emptyView) {
        View colmonParent = null;
        if (emptyView != null) {
            colmonParent = (View) (dataView.getParent() != null ? dataView.getParent() : emptyView.getParent());
            ((ViewGroup) colmonParent).removeView(emptyView);

            if (colmonParent instanceof ScrollView && dataView.getParent() == null) {
                ((ViewGroup) colmonParent).addView(dataView, emptyView.getLayoutParams());
            }
        }
        // dataView is made visible unless the parent is a ScrollView. A null emptyView leaves
        // colmonParent null, which also takes the visible branch.
        if (colmonParent != null && !(colmonParent instanceof ScrollView)) {
            dataView.setVisibility(View.VISIBLE);
        } else if (colmonParent == null) {
            dataView.setVisibility(View.VISIBLE);
        }
    }
}
