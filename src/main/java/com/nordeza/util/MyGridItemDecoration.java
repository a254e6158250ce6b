package com.nordeza.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between grid cells: space px between two cells, half of it at the edges.
 */
public class MyGridItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public MyGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
