// Stand-in for com.zhpan:bannerview: hands on to ViewPager. A frame holding a ViewPager with one
// page per list item (inflated and bound by the holder the creator makes), dots for the pages
// unless hidden, auto-play at the set interval while attached, a tap on a page going to this
// view's click listener, and one page-change listener.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private final ViewPager viewPager;
    private final List<T> items = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HolderCreator<VH> holderCreator;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int interval = 3000;
    private boolean autoPlay;
    private boolean indicatorVisible = true;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // Auto-play here steps to the next page and, from the last page, goes back to the
                // first by modulo on a plain ViewPager, scrolling back across every page. The
                // library's banner loops on without that run back by default.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size());
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    public void setHolderCreator(HolderCreator<VH> creator) {
        holderCreator = creator;
    }

    /** Shows these items as pages, from the first. */
    public void create(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        viewPager.setAdapter(new Pages());
        invalidate();
        schedule();
    }

    public void setInterval(int millis) {
        interval = millis;
        schedule();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void setIndicatorVisibility(int visibility) {
        indicatorVisible = visibility == VISIBLE;
        invalidate();
    }

    /** Replaces the listener set before. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(nextPage);
        if (autoPlay && items.size() > 1 && isAttachedToWindow()) {
            postDelayed(nextPage, interval);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = items.size();
        if (!indicatorVisible || count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        float x = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() - 10 * density;
        for (int i = 0; i < count; i++) {
            // The dots are drawn straight on the canvas in fixed white and half-transparent white,
            // whereas the library draws them with an indicator whose colours and style can be set.
            dotPaint.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            VH holder = holderCreator.createViewHolder();
            View page = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(page, items.get(position), position, items.size());
            page.setOnClickListener(v -> performClick());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
