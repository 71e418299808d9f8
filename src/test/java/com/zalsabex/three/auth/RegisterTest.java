/*
 * Drives registration and company certification through the shown screens against the test server.
 * The first test refuses a phone that is already registered and a wrong invite code. It then
 * passes the slider captcha, sets the password and lands on certification, where the company found
 * for the invite is filled in. The second test signs in a buyer who still needs certification. It
 * feeds a picked photo back as the gallery result and waits for the upload, then fixes a QQ number
 * the screen refuses.
 */
package com.zalsabex.three.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.ShellTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Registering with an invite code, and certifying the company. */
public class RegisterTest extends ShellTest {
    /**
     * A number with no account, unlike PHONE, so asking for a code for it leads to the slider
     * instead of the taken-phone dialog.
     */
    private static final String NEW_PHONE = "15900159000";

    /** A taken phone and a wrong invite code are refused; then the slider, the code and the password lead to certification. */
    @Test
    public void registersWithAnInviteCode() throws Exception {
        openLogin();
        click(R.id.register_button);
        waitForScreen(RegisterFragment.class);
        // PHONE already has an account, so asking for a code shows the dialog naming its company.
        type(R.id.register_phone_number, PHONE);
        click(R.id.register_verification_code);
        waitUntil("the phone taken", () -> viewWithTextOrNull("该号码已被【上海华东包装制品有限公司】注册，请直接登录") != null);
        click("确定");

        type(R.id.register_phone_number, NEW_PHONE);
        click(R.id.register_verification_code);
        slideCaptcha();
        // The SMS code the server issued for this number; the slider must be passed first, or no
        // code is sent.
        type(R.id.register_verification_code_input, code(NEW_PHONE));
        // An invite code the server does not know; HD2401 below is accepted.
        type(R.id.register_invitation_code, "HD9999");
        click(R.id.agreement_cb);
        click(R.id.register_btn);
        waitUntil("the invite refused", () -> viewWithTextOrNull("客户邀请码错误") != null);
        click("确定");
        type(R.id.register_invitation_code, "HD2401");
        click(R.id.register_btn);

        waitForScreen(SetPwdFragment.class);
        type(R.id.pwd_input, "abc123456");
        type(R.id.confirm_pwd_input, "abc123457");
        click(R.id.register_btn);
        waitForMessage(activity.getString(R.string.tip_pwd_not_consistent));
        Thread.sleep(900); // the screen ignores taps on 注册 less than 800 ms (wall clock) apart
        type(R.id.confirm_pwd_input, "abc123456");
        click(R.id.register_btn);

        waitForScreen(EnterpriseAuthenticationFragment.class);
        // The company name is already filled when the screen shows, while the licence code arrives
        // later, so only the code is waited for.
        assertEquals("杭州新丰包装有限公司", text(R.id.enterprise_name));
        waitUntil("the company found", () -> "91330100MA2H0XF01K".equals(text(R.id.enterprise_licenseCode)));
        assertEquals("孙新丰", text(R.id.enterprise_userName));
    }

    /** A buyer still to be certified signs in, uploads the licence, fixes a short QQ number and reaches the tabs. */
    @Test
    public void certifiesTheCompanyWithItsLicence() throws Exception {
        // Granted up front, so the photo picker opens without a permission prompt that would block
        // the gallery choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openLogin();
        logInAs("13500135000");
        waitForScreen(EnterpriseAuthenticationFragment.class);
        waitUntil("the company found", () -> "孙新丰".equals(text(R.id.enterprise_userName)));

        click(R.id.license_iv);
        click("从相册选择");
        // The gallery is launched for a result; its intent is captured here so that a result can
        // be delivered for it.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(activity.getCacheDir(), "licence.jpg");
        // A real file of 8 bytes, so that the path handed back as the picked and compressed image
        // exists.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        // Delivers the picked item the way the picker library packs its result; the screen then
        // uploads it.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // The button turns on only once the upload has finished, so it serves as the sign that the
        // licence went up.
        waitUntil("the licence uploaded", () -> view(R.id.register_btn).isEnabled());

        // A 4-digit QQ number is refused with the error message; 800300300 is accepted.
        type(R.id.edt_qq, "1234");
        click(R.id.register_btn);
        waitForMessage(activity.getString(R.string.error_qq_number));
        type(R.id.edt_qq, "800300300");
        click(R.id.register_btn);
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null);
    }

    private String text(int id) {
        // The cast fails with ClassCastException if the view with this id is not an EditText.
        return ((EditText) view(id)).getText().toString();
    }

    /** Drags the captcha's slider to its end. */
    private void slideCaptcha() {
        waitUntil("the slider", () -> seekBar() != null);
        SeekBar slider = seekBar();
        // Setting progress to the maximum stands for a full drag; idle() then lets the captcha's
        // listener react before the next step.
        slider.setProgress(slider.getMax());
        idle();
    }

    private SeekBar seekBar() {
        // Looks through every window root rather than only the activity's view, and returns null
        // until one holds a SeekBar, which is what the wait in slideCaptcha polls for.
        for (View root : windows()) {
            SeekBar found = find(root);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first and in child order: the first SeekBar met is returned, and a tree without one
     * gives null.
     */
    private static SeekBar find(View v) {
        if (v instanceof SeekBar) {
            return (SeekBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SeekBar found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
