/*
 * Opens the shared photo picker once when the screen is first created and waits for its result. It
 * then turns each chosen path into an XTMedia with size, MIME type and, when the bitmap options
 * can be read, pixel dimensions. The finished list goes to the meeting manager. The screen closes
 * on every result for its request, whatever was picked.
 */
package com.zj.mobile.message.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.valvalio.xtsdk.core.bean.XTMedia;

/**
 * Lets a meeting participant pick pictures ("KEY_TYPE" TYPE_PICTURE) or videos from the device
 * and shares them into the meeting.
 */
public class SelectMediaForMeetingActivity extends AppCompatActivity {

    /**
     * Lets onActivityResult pick out the picker's reply. Any other request code is ignored, and
     * the screen stays open.
     */
    private static final int REQUEST_MEDIA = 9201;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation so the picker is not opened twice; its result still comes back to
        // the recreated screen.
        if (savedInstanceState == null) {
            InjectionWrapper.getTempInjection().selectPhoto(this, false, new ArrayList<>(), REQUEST_MEDIA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA) {
            // A cancel, or a null list from the picker, skips building entirely and goes straight
            // to finish().
            ArrayList<String> paths = resultCode == RESULT_OK ? InjectionWrapper.getTempInjection().getSelectPhotos(data) : null;
            if (paths != null && !paths.isEmpty()) {
                boolean picturesOnly = "TYPE_PICTURE".equals(getIntent().getStringExtra("KEY_TYPE"));
                List<XTMedia> media = new ArrayList<>();
                for (String path : paths) {
                    File file = new File(path);
                    String mimeType = InjectionWrapper.getTempInjection().getMIMEType(file);
                    // In picture mode, a path whose MIME type is missing or not an image is
                    // dropped. For example, a video picked in TYPE_PICTURE mode is skipped.
                    if (picturesOnly && (mimeType == null || !mimeType.startsWith("image"))) {
                        continue;
                    }
                    XTMedia item = new XTMedia();
                    item.setPath(path);
                    item.setSize(file.length());
                    item.setMimeType(mimeType);
                    BitmapFactory.Options options = InjectionWrapper.getTempInjection().getBitmapOptions(path);
                    // Null options leave the width and height at XTMedia's defaults.
                    if (options != null) {
                        item.setWidth(options.outWidth);
                        item.setHeight(options.outHeight);
                    }
                    media.add(item);
                }
                // If the filter removed every path, nothing is shared, but the screen still
                // closes.
                if (!media.isEmpty()) {
                    VideoMeetingManager.INSTANCE.shareMedia(media);
                }
            }
            finish();
        }
    }
}
