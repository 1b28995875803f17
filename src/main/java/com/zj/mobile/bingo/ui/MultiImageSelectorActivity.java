/*
 * Keeps two copies of the multi selection in step. resultList holds the paths to return, and
 * Bimp.tempSelectBitmap holds ImageItem entries for the preview screens. Fragment callbacks add to
 * or remove from both lists, and upResultList copies the shared list back after a preview. Single
 * picks and camera shots skip the selection and return one path.
 */
package com.zj.mobile.bingo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.mobile.bingo.bean.Folder;
import com.zj.mobile.bingo.bean.ImageItem;
import com.zj.mobile.bingo.util.Bimp;
import com.zj.mobile.util.MultiImageSelector;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts MultiImageSelectorFragment and returns the chosen paths under
 * MultiImageSelector.EXTRA_RESULT, with "should_artwork" (send the original) and the caller's
 * "encryption" flag. The multi selection is kept in Bimp.tempSelectBitmap, which the preview
 * screens read and edit.
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements MultiImageSelectorFragment.Callback {
    /**
     * Paths returned on submit. onImageSelected adds a path only if it is absent, and the list is
     * saved across recreation under "result_list".
     */
    private ArrayList<String> resultList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // "clear" starts from an empty selection instead of the one left by the last picker.
        if (savedInstanceState == null && intent.getBooleanExtra("clear", false)) {
            Bimp.tempSelectBitmap.clear();
        }
        // On a fresh start the defaults come from the caller's intent. After recreation they come
        // from the saved resultList, so choices made before a rotation survive.
        ArrayList<String> defaults = savedInstanceState == null
                ? intent.getStringArrayListExtra(MultiImageSelectorFragment.EXTRA_DEFAULT_SELECTED_LIST)
                : savedInstanceState.getStringArrayList("result_list");
        if (defaults != null) {
            resultList = new ArrayList<>(defaults);
            for (String path : defaults) {
                // A default is added to the shared list only when its path is not already there,
                // so a selection left in Bimp is not doubled. Items added here keep isVideo false.
                if (indexOf(path) < 0) {
                    ImageItem item = new ImageItem();
                    item.setImagePath(path);
                    Bimp.tempSelectBitmap.add(item);
                }
            }
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second picker.
        if (savedInstanceState == null) {
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, MultiImageSelectorFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("result_list", resultList);
    }

    @Override
    public void onSingleImageSelected(String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        // A single pick is returned at once with the original flag false, and resultList and Bimp
        // are left unchanged.
        finishWithResult(list, false);
    }

    @Override
    public void onImageSelected(String path, boolean isVideo) {
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        if (indexOf(path) < 0) {
            ImageItem item = new ImageItem();
            item.setImagePath(path);
            item.setVideo(isVideo);
            Bimp.tempSelectBitmap.add(item);
        }
    }

    @Override
    public void onImageUnselected(String path) {
        resultList.remove(path);
        int index = indexOf(path);
        if (index >= 0) {
            Bimp.tempSelectBitmap.remove(index);
        }
    }

    /**
     * Takes the selection back from Bimp.tempSelectBitmap after the preview changed it.
     */
    @Override
    public void upResultList() {
        // Clearing first makes resultList an exact copy of Bimp's order and drops the paths the
        // preview removed.
        resultList.clear();
        for (ImageItem item : Bimp.tempSelectBitmap) {
            resultList.add(item.getImagePath());
        }
    }

    @Override
    public void onLoadFolder(ArrayList<Folder> images) {
    }

    /**
     * The photo is handed to the media scanner so it shows in the album, then returned alone.
     */
    @Override
    public void onCameraShot(File imageFile) {
        if (imageFile == null) {
            return;
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        ArrayList<String> list = new ArrayList<>();
        list.add(imageFile.getAbsolutePath());
        finishWithResult(list, false);
    }

    @Override
    public void onSubmit(boolean isOriginal) {
        // With nothing selected, the picker stays open instead of returning an empty list.
        if (resultList.isEmpty()) {
            return;
        }
        // A copy is passed, so later changes to resultList do not reach the result intent's list.
        finishWithResult(new ArrayList<>(resultList), isOriginal);
    }

    @Override
    public void close(int from) {
        // Cancelling returns no data. Bimp.tempSelectBitmap keeps its items for the next picker
        // unless that picker is started with "clear".
        setResult(RESULT_CANCELED);
        finish();
    }

    private void finishWithResult(ArrayList<String> paths, boolean isOriginal) {
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths);
        data.putExtra("should_artwork", isOriginal);
        // The encryption flag is echoed back from the starting intent, or false when the intent
        // had none.
        data.putExtra("encryption", getIntent().getBooleanExtra("encryption", false));
        setResult(RESULT_OK, data);
        finish();
    }

    private int indexOf(String path) {
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            // Matching is by exact path string, and a null path never matches, so indexOf(null)
            // returns -1.
            if (path != null && path.equals(Bimp.tempSelectBitmap.get(i).getImagePath())) {
                return i;
            }
        }
        return -1;
    }
}
