/*
 * Turns the shake-to-report flow into the plain feedback form with a screenshot attached. onCreate
 * draws the top activity's window into a bitmap and saves it as a PNG in the cache directory
 * before the form is built. If the capture works, the image is shown as a preview. When the user
 * submits, send first uploads the file, copies the returned filename and imageupload into the
 * feedback params, and then hands the params to the parent's submit request. If there is no
 * screenshot, it skips the upload entirely.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.model.UploadFileBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

/**
 * 摇一摇反馈：任意页面摇动手机后打开，带上被摇页面的截图（feedback/info/uploadFile），
 * 填写并提交问题反馈（同意见反馈页）。
 */
public class FeedbackEditActivity extends FeedbackSubmitActivity {

    /**
     * PNG written by capture. It is null whenever capture bailed out or the write failed, and that
     * null decides both whether the preview appears and whether send uploads anything.
     */
    private File screenshot;
    /**
     * Bitmap kept for the preview. It is set before the file is written, so a failed write can
     * leave this set while screenshot is null, and then the preview stays hidden.
     */
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before this screen registers itself: the top one is the screen that was shaken.
        screenshot = capture(App.getInstance().getTopActivity());
        super.onCreate(savedInstanceState);
        if (screenshot != null) {
            ImageView preview = findViewById(R.id.feedback_screenshot);
            preview.setImageBitmap(picture);
            preview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String pageTitle() {
        return "问题反馈";
    }

    private File capture(Activity shaken) {
        if (shaken == null || shaken.getWindow() == null) {
            return null;
        }
        View root = shaken.getWindow().getDecorView();
        // A decor view that has not been laid out reports zero size, and Bitmap.createBitmap
        // rejects zero dimensions. Such windows therefore yield no screenshot instead of throwing
        // an exception.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view renders the whole window, including the action bar, into the
        // bitmap at its current on-screen size.
        root.draw(new Canvas(bitmap));
        picture = bitmap;
        // The millisecond timestamp keeps the file names of separate reports from colliding, for
        // example feedback_1700000000000.png.
        File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Uploads the screenshot first and sends the feedback with the stored image. */
    @Override
    protected void send(HashMap<String, Object> params) {
        // With no screenshot, the feedback goes out exactly as the plain form sends it.
        if (screenshot == null) {
            super.send(params);
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("username", AppState.getEncryptedUserId());
        Map<String, RequestBody> parts = new HashMap<>();
        // The part key carries the filename inside the part name, so the multipart
        // Content-Disposition gets both the field name "file" and the screenshot's file name.
        parts.put("file\"; filename=\"" + screenshot.getName(), RequestBody.create(MediaType.parse("image/png"), screenshot));
        subscription = ApiClient.getLoginApi().uploadFile(query, parts)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AppResponse<UploadFileBean>>() {
                    @Override
                    public void call(AppResponse<UploadFileBean> response) {
                        // A response without data still lets the feedback through, just without
                        // the image fields.
                        if (response.data != null) {
                            params.put("filename", response.data.filename);
                            params.put("imageupload", response.data.imageupload);
                        }
                        // The parent's send runs on the main thread here. It is the one that hides
                        // the loading view, shows the toast and finishes on success.
                        FeedbackEditActivity.super.send(params);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed upload stops here. The loading view is cleared and the feedback
                        // itself is never sent.
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }
}
