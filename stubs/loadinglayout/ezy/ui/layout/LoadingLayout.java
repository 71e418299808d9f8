// Stand-in for ezy.ui:LoadingLayout: a frame around its content child that shows one state at a
// time: the content, an empty view (built here, or inflated from the layout given to setEmpty,
// when first shown) or an error view.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private View emptyView;
    private View errorView;
    private int emptyLayoutId;
    private int emptyImageId;
    private CharSequence emptyText;
    private OnInflateListener emptyInflateListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = emptyLayoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false)
                    : messageView(new ImageView(getContext()), null);
            addView(emptyView);
            applyEmpty();
            if (emptyInflateListener != null) {
                emptyInflateListener.onInflate(emptyView);
            }
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = messageView(null, "加载失败");
            addView(errorView);
        }
        show(errorView);
    }

    /** The empty view's layout; it is inflated the first time the empty state is shown. */
    public LoadingLayout setEmpty(int layoutId) {
        if (emptyLayoutId != layoutId && emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        emptyLayoutId = layoutId;
        return this;
    }

    /** Goes to the first ImageView of the empty view. */
    public LoadingLayout setEmptyImage(int resId) {
        emptyImageId = resId;
        applyEmpty();
        return this;
    }

    /** Goes to the first TextView of the empty view. */
    public LoadingLayout setEmptyText(CharSequence text) {
        emptyText = text;
        applyEmpty();
        return this;
    }

    /** Called with the empty view once it exists (at once if it already does). */
    public LoadingLayout setOnEmptyInflateListener(OnInflateListener listener) {
        emptyInflateListener = listener;
        if (listener != null && emptyView != null) {
            listener.onInflate(emptyView);
        }
        return this;
    }

    /** Shows this state view and hides the others; null shows the content child(ren). */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean state = child == emptyView || child == errorView;
            child.setVisibility(child == shown || (shown == null && !state) ? VISIBLE : GONE);
        }
    }

    private View messageView(View top, CharSequence text) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (top != null) {
            box.addView(top);
        }
        TextView message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(text);
        box.addView(message);
        return box;
    }

    private void applyEmpty() {
        if (emptyView == null) {
            return;
        }
        ImageView image = first(emptyView, ImageView.class);
        if (image != null && emptyImageId != 0) {
            image.setImageResource(emptyImageId);
        }
        TextView text = first(emptyView, TextView.class);
        if (text != null && emptyText != null) {
            text.setText(emptyText);
        }
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface OnInflateListener {
        void onInflate(View inflated);
    }
}
