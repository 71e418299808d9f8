package com.zalsabex.three.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zalsabex.three.R;

public class MaxHeightScrollView extends ScrollView {
    private Context mContext;

    private int mMaxHeight;

    /**
     * This constructor skips initialize, so mMaxHeight stays 0 and no cap applies.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.maxHeightScrollView);

        // When maxHeight is unset, the current value 0 is kept. match_parent and wrap_content come
        // back negative and also disable the cap.
        mMaxHeight = a.getLayoutDimension(R.styleable.maxHeightScrollView_maxHeight, mMaxHeight);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caps the height at mMaxHeight when one is set
        if (mMaxHeight > 0) {
            // The parent's height spec is replaced, not narrowed. With mMaxHeight 300 the view may
            // measure up to 300 even if the parent offered 200.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
