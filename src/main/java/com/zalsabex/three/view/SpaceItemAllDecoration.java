/*
 * Gives every item the same offset on all four sides, so neighbouring items end up two spaces
 * apart and the outer edge gets one space.
 */
package com.zalsabex.three.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: the same space on every side of every item.
 */
public class SpaceItemAllDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * Used as the offset in pixels on each side.
     */
    public SpaceItemAllDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
