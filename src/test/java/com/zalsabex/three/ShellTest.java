package com.zalsabex.three;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalsabex.three.testing.AppTest;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Shared steps of the app shell's job tests: the login screen, messages, relaunch. */
public abstract class ShellTest extends AppTest {

    /** Starts the app fresh and accepts the privacy terms on the login screen. */
    protected void openLogin() {
        launch();
        waitUntil("the privacy terms", () -> viewWithTextOrNull("服务协议和隐私政策") != null);
        click("同意");
        waitUntil("the splash gone", () -> fragment(SplashFragment.class) == null);
    }

    /**
     * The shown view with this id, topmost window first. Screens stay in the activity's tree under
     * the one shown, so the first view with the id may be a hidden one of a screen below.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = shown(roots.get(i), id);
            if (v != null) {
                return (T) v;
            }
        }
        return super.view(id);
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A check box toggles without a click listener, which the base's click counts as unhandled. */
    @Override
    protected void click(View v) {
        if (v instanceof CompoundButton && v.isShown() && v.isEnabled()) {
            v.performClick();
            idle();
            return;
        }
        super.click(v);
    }

    /** On the login screen: signs in with this phone and the seeded password. */
    protected void logInAs(String phone) {
        type(R.id.phone_number_input, phone);
        click(R.id.tv_pwd_login);
        type(R.id.pwd_input, PASSWORD);
        if (!((CheckBox) view(R.id.agreement_cb)).isChecked()) {
            click(R.id.agreement_cb);
        }
        click(R.id.login_button);
    }

    /** Taps go to the row that shows the text (its click listener may sit on the row). */
    @Override
    protected boolean handlesTap(View v) {
        return v.hasOnClickListeners();
    }

    /** Waits until the screen shown is of this type. */
    protected void waitForScreen(Class<?> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(currentFragment()));
    }

    /** Waits for a short message (toast) with this text. */
    protected void waitForMessage(String text) {
        waitUntil("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS code the stand-in last sent to the phone, once the app has said it was sent. */
    protected String code(String phone) {
        waitForMessage("发送成功");
        return server.lastCode(phone);
    }

    /** Closes the app (as Android would) and starts it again. */
    protected void relaunch() {
        controller.pause().stop().destroy();
        idle();
        launch();
    }
}
