// Stands in for Boxing's picker screen (com.bilibili.boxing_impl.ui.BoxingActivity): lets the user
// pick images with the system picker (several in MULTI_IMG mode), or take a photo when the config
// offers the camera; each picked image is copied to a file under the app cache and the files are
// returned to the caller (read with Boxing.getResult). Needs a manifest entry.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Launches one chooser on first creation and, when it returns, collects a file path for each
 * picked item: file URIs as they are, other URIs copied into cache/boxing, a camera bitmap saved
 * as JPEG. An empty list, a failed launch or a cancel all end with RESULT_CANCELED.
 */
public class BoxingActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance skips the launch, since the chooser started on first creation still
        // delivers its result here.
        if (savedInstanceState != null) return;
        BoxingConfig config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (config != null && config.getMode() == BoxingConfig.Mode.MULTI_IMG) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, null);
        if (config != null && config.isNeedCamera()) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) addCopy(clip.getItemAt(i).getUri(), paths);
            } else if (data.getData() != null) {
                addCopy(data.getData(), paths);
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                addPhoto((Bitmap) data.getExtras().get("data"), paths);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, paths));
        }
        finish();
    }

    private File newFile(String suffix) {
        File dir = new File(getCacheDir(), "boxing");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + dir.list().length + suffix);
    }

    private void addCopy(Uri uri, ArrayList<String> paths) {
        if (uri == null) return;
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            paths.add(uri.getPath());
            return;
        }
        File file = newFile(".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            paths.add(file.getAbsolutePath());
        } catch (IOException | SecurityException ignored) {
        }
    }

    private void addPhoto(Bitmap bitmap, ArrayList<String> paths) {
        File file = newFile(".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            paths.add(file.getAbsolutePath());
        } catch (IOException ignored) {
        }
    }
}
