// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a text header that says what a pull
// will do and that a refresh is running, with the last refresh time below unless turned off.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This stub shows only text and has no arrow or progress image, unlike the library's
 * ClassicsHeader.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView title;
    private final TextView lastTime;
    private boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(0xFF666666);
        title.setText("下拉可以刷新");
        lastTime = new TextView(context);
        lastTime.setTextSize(12);
        lastTime.setTextColor(0xFF999999);
        lastTime.setVisibility(GONE);
        addView(title);
        addView(lastTime);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        lastTime.setVisibility(enable && lastTime.length() > 0 ? VISIBLE : GONE);
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            lastTime.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                title.setText("释放立即刷新");
                break;
            case ReleaseToTwoLevel:
                title.setText("释放进入二楼");
                break;
            case Refreshing:
                title.setText("正在刷新...");
                break;
            case None:
            case PullDownToRefresh:
                if (oldState == RefreshState.Refreshing) {
                    // The last refresh time is kept only in this view and stays hidden until a
                    // refresh ends, while the library's ClassicsHeader keeps it in
                    // SharedPreferences across launches.
                    lastTime.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
                    setEnableLastTime(enableLastTime);
                }
                title.setText("下拉可以刷新");
                break;
            default:
                break;
        }
    }
}
