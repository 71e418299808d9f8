/*
 * Exercises the shipping-mark proofing tool on the mine tab: the free-use counter, applying for an
 * account, photographing a print over an uploaded design, and managing the stored mark files.
 * Tests reach the tools page with openProofing and grant storage and camera permissions before the
 * proofing tap. They assert on screens, messages and recycler adapter counts. Where the system
 * would act, private helpers play that part through Robolectric shadows. They answer the album
 * picker's result, create the camera surface and feed a preview frame, and pickFromAlbum has to
 * follow the tap that started the picker. The seeded buyer starts with two free uses, and a
 * finished or repeated proofing spends one.
 */
package com.zalsabex.three.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalsabex.three.R;
import com.zalsabex.three.mine.tools.ToolsAreaTest;
import com.zalsabex.three.view.SquareCameraPreview;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

/** The shipping-mark proofing tool against the stand-in's "byt" host. */
public class ProofingTest extends ToolsAreaTest {

    /** The free uses left, also in the proofing dialog. */
    @Test
    public void showsTheFreeUsesLeft() {
        openProofing();
        // The seeded buyer starts with two free uses.
        waitUntil("the free uses", () -> shows("免费试用2次"));
        // Storage and camera are granted before the proofing tap, so the tap's outcome is the
        // dialog under test.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(R.id.tv_proofing);
        // The source dialog repeats the count in its album option.
        waitUntil("the source dialog", () -> shows("从相册选择(免费2次)"));
        click(R.id.tv_cancel);
        waitUntil("the dialog closed", () -> !shows("从相册选择(免费2次)"));
    }

    /** With no uses left the label and the proofing button lead to the application instead. */
    @Test
    public void noUsesLeftLeadsToTheApplication() {
        // This buyer's account has no free uses left.
        openMineAs("13600136000");
        click(R.id.tv_mine_maitou);
        waitForScreen(ProofingToolsNewFragment.class);
        waitUntil("no uses left", () -> shows("免费次数已用完，点击申请更多"));
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(R.id.tv_proofing);
        waitUntil("the apply dialog", () -> shows("立即申请箱易通账号"));
        // Confirming the dialog opens the application form.
        click(R.id.button_confirm);
        waitForScreen(ProofingApplyFragment.class);
        activity.onBackPressed();
        waitForScreen(ProofingToolsNewFragment.class);
        // The label itself is tappable and leads to the same form.
        tap("免费次数已用完，点击申请更多");
        waitForScreen(ProofingApplyFragment.class);
    }

    /**
     * A design from the album is uploaded (one free use spent), the print is photographed
     * over it in red, turned, and saved against the design; a shutter tap before the first frame does nothing.
     */
    @Test
    public void proofsAPrintAgainstItsDesign() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera as camera 0, so the camera screen has one to open.
        ShadowCamera.addCameraInfo(0, back);
        openProofing();
        waitUntil("the free uses", () -> shows("免费试用2次"));
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(R.id.tv_proofing);
        waitUntil("the source dialog", () -> shows("从相册选择(免费2次)"));
        // This option starts the album picker for the design; pickFromAlbum answers that started
        // activity.
        click(R.id.tv_camera);
        pickFromAlbum(design());
        // The fragment is kept so its private camera field can be read once the preview runs.
        CameraNewFragment camera = waitForFragment(CameraNewFragment.class);

        // The shutter is pressed before any frame has arrived, and the assertion below shows it
        // changed nothing.
        click(R.id.btn_take);
        assertTrue(fragment(CameraNewFragment.class) != null && fragment(CameraSureFragment.class) == null);

        // The surface must exist and be sized before the fragment's camera runs a preview.
        startPreview(view(R.id.surfaceview));
        // Reads the fragment's private camera field by reflection, so a frame can be pushed
        // through its shadow.
        Camera device = ReflectionHelpers.getField(camera, "camera");
        // One preview frame in a 4:2:0 YUV layout for 320x240: 76800 luma bytes plus 38400 chroma
        // bytes makes 115200.
        shadowOf(device).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
        view(R.id.btn_photo_color).performClick();
        // Runs the work queued by the direct performClick before tv_red is clicked.
        idle();
        click(R.id.tv_red);
        click(R.id.btn_photo_rotate);
        // With a frame received, the shutter now leads to the confirm screen.
        click(R.id.btn_take);
        waitForFragment(CameraSureFragment.class);
        // Finishing saves the photo against the design and returns to the tools page, where the
        // count drops from two to one.
        click(R.id.tv_proofing_complete);
        waitForScreen(ProofingToolsNewFragment.class);
        waitUntil("one use left", () -> shows("免费试用1次"));

        click(R.id.tv_proofing_tools_file);
        waitForScreen(ProofingFileNewFragment.class);
        RecyclerView files = view(R.id.rv_folder);
        // Four rows are the three seeded files plus the new design at position 0. Its view holder
        // must be laid out before it can be clicked.
        waitUntil("the new design first", () -> files.getAdapter().getItemCount() == 4 && files.findViewHolderForAdapterPosition(0) != null);
        click(files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_img_details));
        waitForScreen(ProofingFileImgFragment.class);
        RecyclerView photos = view(R.id.rv_folder);
        // The new design holds the single photo just taken.
        waitUntil("its photo", () -> photos.getAdapter().getItemCount() == 1);
    }

    /** An empty name is refused; another enterprise's application waits, and its QR code is saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appliesForAnAccountAndSavesTheQrCode() {
        openProofing();
        waitUntil("the apply row", () -> shows("申请箱易通账号，不限次数使用"));
        click(R.id.rl_proofing_tools_apply);
        waitForScreen(ProofingApplyFragment.class);
        // The phone field comes prefilled with the buyer's number.
        assertEquals("13800138000", text(R.id.et_phone));
        type(R.id.et_enterprise, "");
        click(R.id.tv_apply);
        waitForMessage("请输入企业全称");
        // A different enterprise from the buyer's own company, which the result page shows as
        // waiting.
        type(R.id.et_enterprise, "上海华东包装制品有限公司松江分厂");
        type(R.id.et_qq, "800100100");
        click(R.id.tv_apply);
        waitForScreen(ProofingApplyResultFragment.class);
        assertTrue(shows("申请已提交，请耐心等待客服联系您"));

        ImageView qr = view(R.id.iv_qr_code);
        // The QR image arrives after the result page opens, so it is waited for before the long
        // press.
        waitUntil("the QR code", () -> qr.getDrawable() != null);
        // a message within 1.5 s (real time) of the last one is dropped; the user takes longer to read the page
        letMessagesThrough();
        // A long press opens the save dialog, and idle lets it show.
        qr.performLongClick();
        idle();
        waitUntil("the save dialog", () -> shows("保存图片"));
        click(R.id.tv_save);
        waitForMessage("保存成功");
    }

    /** A wrong phone number is refused with the hot line, then the buyer's own enterprise opens the account at once. */
    @Test
    public void applicationIsRefusedOrOpensTheAccount() {
        openProofing();
        waitUntil("the apply row", () -> shows("申请箱易通账号，不限次数使用"));
        click(R.id.rl_proofing_tools_apply);
        waitForScreen(ProofingApplyFragment.class);
        type(R.id.et_enterprise, "上海华东包装制品有限公司");
        // A seven-digit phone makes the application fail.
        type(R.id.et_phone, "1380013");
        click(R.id.tv_apply);
        waitForScreen(ProofingApplyResultFragment.class);
        // The failure page shows the hot line.
        assertTrue(shows("申请失败") && shows("4008201234"));
        // From a failure, the again button returns to the tools page, not to the form.
        click(R.id.tv_again_apply);
        waitForScreen(ProofingToolsNewFragment.class);

        // After a failure the apply row opens the result page; its again button then leads to the
        // form.
        click(R.id.rl_proofing_tools_apply);
        waitForScreen(ProofingApplyResultFragment.class);
        click(R.id.tv_again_apply);
        waitForScreen(ProofingApplyFragment.class);
        type(R.id.et_enterprise, "上海华东包装制品有限公司");
        // The buyer's own company with the full phone opens the account at once.
        type(R.id.et_phone, "13800138000");
        click(R.id.tv_apply);
        waitUntil("the account opened", () -> shows("您已成功开通箱易通账号"));
        waitForScreen(ProofingToolsNewFragment.class);
        View tools = fragment(ProofingToolsNewFragment.class).requireView();
        // Once the account is open, both the free-use label and the apply row are hidden.
        waitUntil("no free uses and no application", () -> !tools.findViewById(R.id.tv_free).isShown()
                && !tools.findViewById(R.id.rl_proofing_tools_apply).isShown());
    }

    /** Search, rename (an empty name refused), the photos of a design, and proofing it again. */
    @Test
    public void managesTheMarkFiles() {
        openProofing();
        // Keeps the tools page's free label so its text can be read while the file list covers
        // that page.
        TextView free = fragment(ProofingToolsNewFragment.class).requireView().findViewById(R.id.tv_free);
        click(R.id.tv_proofing_tools_file);
        waitForScreen(ProofingFileNewFragment.class);
        RecyclerView list = view(R.id.rv_folder);
        // The seeded buyer has three mark files.
        waitUntil("three files", () -> list.getAdapter().getItemCount() == 3 && shows("出口箱正唛.jpg"));
        // The keyword narrows the list to one file.
        search("水果");
        waitUntil("one file", () -> list.getAdapter().getItemCount() == 1 && shows("水果箱侧唛.png"));

        click(R.id.iv_file_edit);
        // The rename dialog is prefilled with the name without its extension.
        assertEquals("水果箱侧唛", text(R.id.dialog_content));
        // An empty name is refused.
        type(R.id.dialog_content, "");
        click(R.id.button_confirm);
        waitForMessage("文件名不能为空");
        click(R.id.iv_file_edit);
        type(R.id.dialog_content, "苹果箱侧唛");
        click(R.id.button_confirm);
        waitForMessage("修改成功");
        search("");
        // An empty search brings back all three. The renamed file keeps its extension, and the
        // third row must be laid out before it is clicked.
        waitUntil("the new name", () -> list.getAdapter().getItemCount() == 3 && shows("苹果箱侧唛.png")
                && list.findViewHolderForAdapterPosition(2) != null);

        // The third row is a different design, with two photos.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_img_details));
        waitForScreen(ProofingFileImgFragment.class);
        assertEquals("华东外箱唛头.jpg", text(R.id.tv_file_name));
        RecyclerView photos = view(R.id.rv_folder);
        waitUntil("two photos", () -> photos.getAdapter().getItemCount() == 2);
        activity.onBackPressed();
        waitForScreen(ProofingFileNewFragment.class);

        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The confirm button stays disabled until a file is selected.
        assertTrue(!view(R.id.tv_sure).isEnabled());
        // Selecting the row's root enables confirm, which reopens the camera on that design.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cl_root));
        click(R.id.tv_sure);
        waitForFragment(CameraNewFragment.class);
        waitUntil("the design's name", () -> shows("华东外箱唛头.jpg"));
        // the file list hears the use counted and tells the tools page below, which must happen before it is left
        waitUntil("a use spent", () -> "免费试用1次".contentEquals(free.getText()));
        activity.onBackPressed();
        waitForScreen(ProofingFileNewFragment.class);
        activity.onBackPressed();
        waitForScreen(ProofingToolsNewFragment.class);
        // Back on the tools page, the count shows one use spent.
        waitUntil("one use spent", () -> shows("免费试用1次"));
    }

    /** The hot line from the tools page is called. */
    @Test
    public void callsCustomerService() {
        openProofing();
        // CALL_PHONE is granted so the dial button starts a call intent.
        grant(Manifest.permission.CALL_PHONE);
        click(R.id.tv_proofing_tools_kf);
        waitUntil("the hot line", () -> shows("客服电话4008201234"));
        click("拨打");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008201234", call.getDataString());
    }

    private void openProofing() {
        openMine();
        click(R.id.tv_mine_maitou);
        waitForScreen(ProofingToolsNewFragment.class);
    }

    /**
     * Waits under the class's simple name until the fragment is present, then returns it.
     */
    private <T extends androidx.fragment.app.Fragment> T waitForFragment(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> fragment(type) != null);
        return fragment(type);
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Focuses the search box, sets the key, fires the IME search action and runs the queued work,
     * so the list has reloaded on return. An empty key brings back every file.
     */
    private void search(String key) {
        TextView input = view(R.id.search_input);
        input.requestFocus();
        input.setText(key);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** A design as a phone would hold it: black strokes on white. */
    private File design() throws Exception {
        // A 200x100 white bitmap with a black rectangle inset 20 pixels on each side, from 20,20
        // to 180,80.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        canvas.drawRect(20, 20, 180, 80, ink);
        // Written to the app's cache as design.png, replacing any earlier file of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "design.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the album the picker opened with this picture. */
    private void pickFromAlbum(File picture) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the next activity started for a result, which must be the picker, so this runs
        // right after the tap that opened it.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Path and compress path both point at the file, so either one the app reads finds the
        // picture.
        media.setCompressPath(picture.getPath());
        // Returns RESULT_OK with PictureSelector's result extras built from a one-item list, then
        // idles so the app handles it.
        shadow.receiveResult(request, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
    }

    /** Plays the system's part for the preview: its surface is created and sized. */
    private void startPreview(SquareCameraPreview preview) {
        // The fake holder keeps the callbacks the preview registered.
        ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(preview).getFakeSurfaceHolder();
        // A Surface over a SurfaceTexture, so getSurface can return a real surface.
        Surface surface = new Surface(new SurfaceTexture(0));
        // The proxy answers getSurface with that surface and forwards every other call to the fake
        // holder by reflection.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> "getSurface".equals(method.getName()) ? surface : method.invoke(fake, args));
        // Each callback is told the surface was created, then sized 720 by 1280, in the order the
        // system uses.
        for (SurfaceHolder.Callback callback : fake.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
        // Runs the work the callbacks posted, such as starting the preview.
        idle();
    }
}
