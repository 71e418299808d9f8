/*
 * A numeric keypad view that edits a bound EditText directly in place of the system keyboard.
 * setAttach2Keyboard must be called first: it loads the key layout, binds the field, limits it to
 * two decimal places, suppresses the system keyboard, shows this view and registers it as its own
 * key listener. Each key press then reaches onKey, which turns the custom codes into clear,
 * backspace, double zero and finish, and inserts any other code as a character at the cursor.
 * Finish hides the keypad and calls the enter listener, and showing and hiding are reported to the
 * status listener.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.DensityUtils;
import com.zalsabex.three.view.DecimalDigitsInputFilter;

import java.lang.reflect.Method;
import java.util.List;

/**
 * @Description: 数字键盘
 */
public class KeyboardNumCharge extends KeyboardView implements KeyboardView.OnKeyboardActionListener {


    /**
     * <p>
     * 在键盘的xml文件内，自定义keyCode.
     * 数字键的键码为其字符编码，如数字键1-9键码为49-57..
     * <p>
     * 此处自定义完成键设置为166，清空键为-50，退格键为121，双0键为-100
     **/
    private static final int KEY_CODE_FINISH = 166;//完成按钮
    /**
     * These three codes, together with KEY_CODE_FINISH, must match the codes declared in
     * keyboard_num_charge, or onKey treats the key as a plain character.
     */
    private static final int KEY_CODE_CLEAR = -50;
    private static final int KEY_CODE_REMOVE = 121;
    private static final int KEY_CODE_DOUBLE_ZERO = -100;

    /**
     * Built lazily on the first setAttach2Keyboard and reused when the view is attached to another
     * field.
     */
    private Keyboard keyboard;

    //绑定的输入框
    private EditText editText;

    public KeyboardNumCharge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardNumCharge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyboardNumCharge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private OnKeyboardEnterListener onKeyboardEnterListener;
    private OnKeyboardStatusListener onKeyboardStatusListener;

    public void setOnKeyboardEnterListener(OnKeyboardEnterListener onKeyboardEnterListener) {
        this.onKeyboardEnterListener = onKeyboardEnterListener;
    }

    public void setOnKeyboardStatusListener(OnKeyboardStatusListener onKeyboardStatusListener) {
        this.onKeyboardStatusListener = onKeyboardStatusListener;
    }

    /**
     * Depends on editText having been set by setAttach2Keyboard, which is also the only place that
     * registers this listener. Codes with no special meaning are cast to a char and inserted at
     * the cursor, so code 48 inserts "0".
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        Log.d("wawa" , "--------------:" + primaryCode);

        Editable editable = editText.getEditableText();
        //获取当前光标的位置
        int start = editText.getSelectionStart();
        // Clearing an already empty field returns early and changes nothing.
        if (primaryCode == KEY_CODE_CLEAR) {//点击C按钮时清空EditText的内容
            if (TextUtils.isEmpty(editable.toString())) {
                return;
            }
            editable.clear();
        } else if (primaryCode == KEY_CODE_REMOVE) {//点击退格键时，删除光标前的一个字符。
            if (editable != null && editable.length() > 0) {
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            }
        } else if (primaryCode == KEY_CODE_DOUBLE_ZERO) {//点击双0时
            // Inserts both zeros in one edit at the cursor, so the field's input filter sees them
            // together.
            editable.insert(start, "00");
        } else if (primaryCode == KEY_CODE_FINISH) {//点击完成时，隐藏此键盘
            // The keypad is hidden before the enter listener runs, so the listener sees the field
            // already without focus.
            hideSystemSoftInput();

            if (onKeyboardEnterListener != null) {
                onKeyboardEnterListener.onEnterClick();
            }
        } else {
            //将获取到的键盘值插入当前光标的左边
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }


    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * After the normal drawing, the finish key is painted over with icon_finish on every redraw;
     * codes[0] is the key's primary code.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {

            if (key.codes[0] == KEY_CODE_FINISH) {
                drawKeyBackground(key, canvas, ContextCompat.getDrawable(getContext(), R.mipmap.icon_finish));
            }
        }
    }

    /**
     * A null drawable is skipped. The key's state is copied so that pressed styling applies, and
     * both the top and bottom edges move down by 8dp, which keeps the key's height but shifts the
     * image lower.
     */
    private void drawKeyBackground(Keyboard.Key key, Canvas canvas, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        drawable.setState(key.getCurrentDrawableState());
        drawable.setBounds(key.x, key.y + DensityUtils.dp2px(MainApplication.getInstance(), 8), key.x + key.width, key.y + key.height + DensityUtils.dp2px(MainApplication.getInstance(), 8));
        drawable.draw(canvas);
    }

    /**
     * Key previews are turned off, so no popup appears over a pressed key.
     */
    private void showCustomerKeyboard() {
        this.setKeyboard(keyboard);

        this.setEnabled(true);
        this.setPreviewEnabled(false);

        if (onKeyboardStatusListener != null) {
            onKeyboardStatusListener.onShow();
        }
    }

    public void setAttach2Keyboard(EditText editText) {
        if (keyboard == null) {
            keyboard = new Keyboard(getContext(), R.xml.keyboard_num_charge);
        }
        this.editText = editText;

        // setFilters replaces every filter already set on the field, including a length limit from
        // its layout.
        this.editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        //禁用系统自带键盘点击的键盘自弹出
        disableShowInput(editText);

        this.editText.requestFocus();

        // Puts the cursor at the end of the existing text so that new keys append.
        this.editText.setSelection(this.editText.getText().toString().length());


        showCustomerKeyboard();
        setVisibility(View.VISIBLE);

        // The listener is registered last, so key presses are handled only after the field is
        // bound.
        setOnKeyboardActionListener(this);
    }

    //隐藏自定义键盘
    public void hideSystemSoftInput() {
        // Does nothing before any field has been attached.
        if (this.editText == null) {
            return;
        }

        this.editText.clearFocus();
        setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also hides the system keyboard in case it was opened for this field.
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);

        if (onKeyboardStatusListener != null) {
            onKeyboardStatusListener.onHide();
        }
    }

    //禁用系统键盘
    public void disableShowInput(EditText editText) {
        // Each method name is tried on its own and any reflection failure is ignored, so a name
        // missing on a given platform version just leaves that attempt without effect.
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {

        }
        try {
            Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {

        }
    }

    public interface OnKeyboardEnterListener {
        void onEnterClick();
    }

    public interface OnKeyboardStatusListener {
        void onShow();

        void onHide();
    }
}
