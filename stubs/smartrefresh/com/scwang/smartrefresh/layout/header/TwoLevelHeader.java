// Stand-in for SmartRefreshLayout 1.x's TwoLevelHeader: a header frame around another header (its
// child); pulled past 1.9 times its height and released, it calls its OnTwoLevelListener
// instead of refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    /** Pulled this many header heights, a release opens the second floor. */
    public static final float FLOOR_RATE = 1.9f;

    private OnTwoLevelListener twoLevelListener;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        twoLevelListener = listener;
        return this;
    }

    /**
     * SmartRefreshLayout calls this on a release past the floor: asks the listener whether the
     * second floor opens; without one it doesn't.
     */
    public boolean onReleasedToTwoLevel(@NonNull RefreshLayout layout) {
        return twoLevelListener != null && twoLevelListener.onTwoLevel(layout);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        RefreshHeader inner = inner();
        if (inner != null) {
            inner.setPrimaryColors(colors);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        RefreshHeader inner = inner();
        if (inner != null) {
            inner.onStateChanged(layout, oldState, newState);
        }
    }

    private RefreshHeader inner() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                return (RefreshHeader) getChildAt(i);
            }
        }
        return null;
    }
}
