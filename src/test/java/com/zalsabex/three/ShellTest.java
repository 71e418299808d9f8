package com.zalsabex.three;

import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;

import com.zalsabex.three.testing.AppTest;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the app shell's job tests (issue 7): the login screen, messages, relaunch. */
public abstract class ShellTest extends AppTest {

    /** Starts the app fresh and accepts the privacy terms on the login screen. */
    protected void openLogin() {
        launch();
        waitUntil("the privacy terms", () -> viewWithTextOrNull("服务协议和隐私政策") != null);
        click("同意");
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

    /** Taps the row that shows this text (its click listener may sit on the row). */
    protected void tap(String text) {
        View v = viewWithText(text);
        while (v != null && !v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (v == null) {
            throw new AssertionError("nothing handles a tap on \"" + text + "\"");
        }
        click(v);
    }

    /** Waits until the screen shown is of this type. */
    protected void waitForScreen(Class<?> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(currentFragment()));
    }

    /** Waits for a short message (toast) with this text. */
    protected void waitForMessage(String text) {
        waitUntil("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The SMS code the stand-in last sent to the phone. */
    protected String code(String phone) {
        waitUntil("the code for " + phone, () -> server.lastCode(phone) != null);
        return server.lastCode(phone);
    }

    /** Closes the app (as Android would) and starts it again. */
    protected void relaunch() {
        controller.pause().stop().destroy();
        idle();
        launch();
    }
}
