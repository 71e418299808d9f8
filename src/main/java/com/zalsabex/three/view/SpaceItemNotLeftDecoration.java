package com.zalsabex.three.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical spacing only, for lists whose items already span the width: space below every item
 * and above the first one. With noFirstTop the first item gets no space above it, so the space
 * only separates the items.
 */
public class SpaceItemNotLeftDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean noFirstTop;

    public SpaceItemNotLeftDecoration(int space) {
        this(space, false);
    }

    public SpaceItemNotLeftDecoration(int space, boolean noFirstTop) {
        this.space = space;
        this.noFirstTop = noFirstTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        outRect.top = !noFirstTop && parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
