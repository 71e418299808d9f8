/*
 * Plain stand-in for the scanner library's camera PreviewActivity (the camera device is not
 * rebuilt): it hands the shot to the system camera (MediaStore.ACTION_IMAGE_CAPTURE), writes the
 * picture it gets back (the returned content uri, else the "data" thumbnail) to
 * <cache dir>/preview/<millis>.jpg and finishes with RESULT_OK and that path in the extra
 * "EXTRA_KEY_RESULT"; with no camera app or no picture it finishes with RESULT_CANCELED.
 * With the boolean extra "show_example_dialog" it first posts EventExampleDialog(true) on EventBus
 * (the caller shows the example dialog) and opens the camera once that dialog has closed, i.e.
 * when this window gets the focus. The continuous-shooting extras have no effect here.
 */
package preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import event.EventExampleDialog;

public class PreviewActivity extends Activity {

    private static final int TAKE_PICTURE = 1;
    private boolean cameraStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraStarted = savedInstanceState != null && savedInstanceState.getBoolean("cameraStarted");
        if (savedInstanceState == null && getIntent().getBooleanExtra("show_example_dialog", false)) {
            EventBus.getDefault().post(new EventExampleDialog(true));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus || cameraStarted) {
            return;
        }
        cameraStarted = true;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, TAKE_PICTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("cameraStarted", cameraStarted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PICTURE) {
            return;
        }
        String path = resultCode == RESULT_OK && data != null ? save(data) : null;
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_KEY_RESULT", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String save(Intent data) {
        File dir = new File(getCacheDir(), "preview");
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return file.getPath();
            }
            Bitmap picture = data.getParcelableExtra("data");
            return picture != null && picture.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getPath() : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
