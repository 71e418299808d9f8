package com.zalsabex.three.view;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

/**
 * The order filter's sub-company wheel: the picker library's WheelView as a view of the app's
 * own layout.
 */
public class MineWheelView extends WheelView {

    public MineWheelView(Context context) {
        super(context);
    }

    public MineWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
