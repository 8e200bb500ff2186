package com.soldalix.readsagebookeveryday.view.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cells of a grid of spanCount columns: the same gap at the edges and
 * between the cells.
 */
public class ScripturesBookItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final int mSpanCount;

    public ScripturesBookItemDecoration(int spacing, int spanCount) {
        mSpacing = spacing;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        outRect.left = mSpacing - column * mSpacing / mSpanCount;
        outRect.right = (column + 1) * mSpacing / mSpanCount;
        if (position < mSpanCount) {
            outRect.top = mSpacing;
        }
        outRect.bottom = mSpacing;
    }
}
