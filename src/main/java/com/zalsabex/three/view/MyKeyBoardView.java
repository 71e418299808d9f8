package com.zalsabex.three.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The order form's number pad, used in place of the system keyboard for the inputs in its cache.
 * setAttachToEditText shows it for one input; digits and the point go into that input (through
 * the input's own filters), 删除 deletes before the cursor. 下一项 reports onNextBtn and then moves
 * to the next cached input on screen, unless the listener hid the pad meanwhile; when no input
 * follows, it finishes like hideKeyBoard. hideKeyBoard reports onComplete and hides the pad,
 * hideKeyboardNoNotify only hides it and holds the move on Next until keyBoardCanNext() (or until
 * the pad is attached to an input again). While it shows, the list scrolls the input above it.
 */
public class MyKeyBoardView extends LinearLayout {

    private static final String DELETE = "删除";
    private static final String NEXT = "下一项";
    private static final String[][] KEYS = {{"1", "2", "3", DELETE}, {"4", "5", "6", "."}, {"7", "8", "9", "0"}};

    private final List<EditText> cache = new ArrayList<>();
    private EditText current;
    private boolean canNext = true;
    private OnKeyBoardListener listener;
    private RecyclerView recyclerView;
    private ViewGroup root;

    public MyKeyBoardView(Context context) {
        this(context, null);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFD2D5DB"));
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                line.addView(key(key), new LayoutParams(0, dp(48), 1));
            }
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(key(NEXT), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setVisibility(View.GONE);
    }

    private TextView key(String key) {
        TextView view = new TextView(getContext());
        view.setText(key);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setTextColor(NEXT.equals(key) ? Color.WHITE : Color.parseColor("#FF333333"));
        view.setBackgroundColor(NEXT.equals(key) ? Color.parseColor("#FF2D7BF7") : Color.WHITE);
        view.setOnClickListener(v -> onKey(key));
        return view;
    }

    /** The list that holds the inputs and the layout that holds both it and this pad. */
    public void setKeyBoardAttachRoot(RecyclerView recyclerView, ViewGroup root) {
        this.recyclerView = recyclerView;
        this.root = root;
    }

    public void setOnKeyBoardListener(OnKeyBoardListener listener) {
        this.listener = listener;
    }

    public void addCache(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (editText != null && !cache.contains(editText)) {
                editText.setShowSoftInputOnFocus(false);
                cache.add(editText);
            }
        }
    }

    public void removeCache(EditText editText) {
        cache.remove(editText);
        if (current == editText) {
            current = null;
        }
    }

    public void setAttachToEditText(EditText editText) {
        current = editText;
        canNext = true;
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        setVisibility(View.VISIBLE);
        post(this::scrollCurrentAbove);
    }

    /** The Done action: reports onComplete for the current input and hides the pad. */
    public void hideKeyBoard() {
        EditText editText = current;
        setVisibility(View.GONE);
        if (editText != null && listener != null) {
            listener.onComplete(editText);
        }
    }

    public void hideKeyboardNoNotify() {
        canNext = false;
        setVisibility(View.GONE);
    }

    public void keyBoardCanNext() {
        canNext = true;
    }

    private void onKey(String key) {
        EditText editText = current;
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (DELETE.equals(key)) {
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (NEXT.equals(key)) {
            onNext(editText);
        } else {
            text.replace(start, end, key);
        }
    }

    private void onNext(EditText editText) {
        if (listener != null) {
            listener.onNextBtn(editText);
        }
        if (!canNext || getVisibility() != View.VISIBLE || current != editText) {
            return;
        }
        EditText next = nextInput(editText);
        if (next == null) {
            hideKeyBoard();
        } else {
            setAttachToEditText(next);
            next.setSelection(next.getText().length());
        }
    }

    /** The first cached input, shown and enabled, that comes after this one on screen. */
    private EditText nextInput(EditText from) {
        int[] fromAt = new int[2];
        from.getLocationInWindow(fromAt);
        EditText best = null;
        int[] bestAt = null;
        for (EditText candidate : cache) {
            if (candidate == from || !candidate.isShown() || !candidate.isEnabled()) {
                continue;
            }
            int[] at = new int[2];
            candidate.getLocationInWindow(at);
            if (before(fromAt, at) && (best == null || before(at, bestAt))) {
                best = candidate;
                bestAt = at;
            }
        }
        return best;
    }

    private static boolean before(int[] a, int[] b) {
        return a[1] < b[1] || (a[1] == b[1] && a[0] < b[0]);
    }

    private void scrollCurrentAbove() {
        if (current == null || recyclerView == null || root == null || getVisibility() != View.VISIBLE) {
            return;
        }
        Rect input = new Rect(0, 0, current.getWidth(), current.getHeight());
        Rect pad = new Rect(0, 0, getWidth(), getHeight());
        try {
            root.offsetDescendantRectToMyCoords(current, input);
            root.offsetDescendantRectToMyCoords(this, pad);
        } catch (IllegalArgumentException e) {
            return;
        }
        if (input.bottom > pad.top) {
            recyclerView.scrollBy(0, input.bottom - pad.top + dp(8));
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface OnKeyBoardListener {
        void onNextBtn(EditText currentEditText);

        void onComplete(EditText currentEditText);
    }
}
