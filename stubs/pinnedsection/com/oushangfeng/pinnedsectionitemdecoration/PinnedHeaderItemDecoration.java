// Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration: draws the header row
// (the adapter's rows of the given view type) of the section at the top of the list over the
// list, pushed up by the next header, and reports taps on it: on a view with one of the click
// ids if the tap is inside one, else on the header itself.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerType;
    private final int[] clickIds;
    private final boolean headerClickEnabled;
    private final OnHeaderClickListener clickListener;

    private RecyclerView parent;
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;
    private final Rect headerRect = new Rect();
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.headerType;
        clickIds = builder.clickIds;
        headerClickEnabled = !builder.disableHeaderClick;
        clickListener = builder.clickListener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.State state) {
        attach(rv);
        headerRect.setEmpty();
        if (rv.getChildCount() == 0 || adapter == null) {
            return;
        }
        int first = rv.getChildAdapterPosition(rv.getChildAt(0));
        int section = first;
        while (section >= 0 && adapter.getItemViewType(section) != headerType) {
            section--;
        }
        if (section < 0) {
            return;
        }
        View headerView = bindHeader(rv, section);
        // The next header on screen pushes the pinned one up as it reaches it.
        int top = 0;
        for (int i = 1; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int position = rv.getChildAdapterPosition(child);
            if (position > section && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerType) {
                top = Math.min(0, child.getTop() - headerView.getHeight());
                break;
            }
        }
        headerRect.set(headerView.getLeft(), top, headerView.getRight(), top + headerView.getHeight());
        c.save();
        c.translate(headerView.getLeft(), top);
        headerView.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View bindHeader(RecyclerView rv, int position) {
        if (header == null) {
            header = adapter.createViewHolder(rv, headerType);
        }
        View view = header.itemView;
        if (headerPosition != position || view.isLayoutRequested()) {
            adapter.onBindViewHolder(header, position);
            headerPosition = position;
            int width = rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(rv.getPaddingLeft(), 0, rv.getPaddingLeft() + width, view.getMeasuredHeight());
        }
        return view;
    }

    private void attach(RecyclerView rv) {
        if (parent != rv) {
            parent = rv;
            rv.addOnItemTouchListener(new HeaderTouch());
        }
        if (adapter != rv.getAdapter()) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = rv.getAdapter();
            header = null;
            headerPosition = RecyclerView.NO_POSITION;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
    }

    /** Takes the touches that start on the pinned header; a release there is a click. */
    private class HeaderTouch extends RecyclerView.SimpleOnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return headerClickEnabled && e.getActionMasked() == MotionEvent.ACTION_DOWN
                    && headerRect.contains((int) e.getX(), (int) e.getY());
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() != MotionEvent.ACTION_UP || header == null
                    || !headerRect.contains((int) e.getX(), (int) e.getY())) {
                return;
            }
            int x = (int) e.getX();
            int y = (int) e.getY() - headerRect.top;
            View clicked = header.itemView;
            for (int id : clickIds) {
                View view = header.itemView.findViewById(id);
                if (view != null && view.getVisibility() == View.VISIBLE && contains(view, x, y)) {
                    clicked = view;
                    break;
                }
            }
            if (clickListener != null) {
                clickListener.onHeaderClick(clicked, clicked.getId(), headerPosition);
            }
        }

        private boolean contains(View view, int x, int y) {
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            View v = view;
            while (v != header.itemView && v.getParent() instanceof View) {
                rect.offset(v.getLeft(), v.getTop());
                v = (View) v.getParent();
            }
            rect.offset(header.itemView.getLeft(), 0);
            return rect.contains(x, y);
        }
    }

    public static class Builder {
        private final int headerType;
        private int[] clickIds = new int[0];
        private boolean disableHeaderClick;
        private OnHeaderClickListener clickListener;

        /** headerType: the adapter's view type of the section header rows. */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        /** Dividers are not drawn by this stand-in; every caller turns them off. */
        public Builder enableDivider(boolean enable) {
            return this;
        }

        public Builder setClickIds(int... ids) {
            clickIds = ids;
            return this;
        }

        public Builder disableHeaderClick(boolean disable) {
            disableHeaderClick = disable;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            clickListener = listener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
