/*
 * Lets the user draw a signature with a finger, saves it as a PNG, uploads it and hands the
 * uploaded file's details back to the calling screen. A touch listener lazily creates an
 * off-screen bitmap sized to drawView, draws line segments into it and shows it in the view. The
 * hasSigned flag gates saving. Saving writes a timestamped PNG under savePath, then uploadFile
 * posts it on an io thread and handles the reply on the main thread. The first returned file
 * becomes the activity result before finishing. onDestroy removes savePath recursively.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityDrawNameBinding;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 手写签名
 */
public class NzhglDrawNameActivity extends BaseActivity<AcivityDrawNameBinding> {

    /**
     * Stays null until the first ACTION_DOWN; the touch listener, clearSignature and saveSignature
     * all share it, and canvas always draws into the current instance.
     */
    private Bitmap bitmap;
    private Paint paint;
    private Canvas canvas;
    float strokeWidth;
    /**
     * Set only on ACTION_MOVE, so a tap without movement does not count as a signature; cleared by
     * clearSignature.
     */
    boolean hasSigned;
    /**
     * Directory that receives every saved PNG; onDestroy deletes it with its contents.
     */
    private String savePath = "/sdcard/signPic";

    @Override
    protected void initViews() {
        setTitle("请手写签名");
        resetActionBar();
        setupListeners();
        strokeWidth = 5;
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.BLACK);
        // Touches on drawView feed the signature bitmap through touchListener.
        binding.drawView.setOnTouchListener(touchListener);
    }

    /**
     * Listener
     */
    private void setupListeners() {
        binding.setEvent(viewHelper);
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // primaryText clears the drawing; secondaryText saves and uploads, but only after
                // at least one stroke has been drawn.
                if(view == binding.primaryText){
                    clearSignature();
                }else if(view == binding.secondaryText){
                    if(hasSigned){
                        saveSignature();
                    }else {
                        showMessage("请签字！");
                    }
                }
            }
        });
    }

    /**
     * Any failure here, including a missing storage permission, is caught and reported as a
     * message, so no upload starts.
     */
    protected void saveSignature(){
        try{
            File dir = new File(savePath);
            if(!dir.exists()){
                dir.mkdirs();
            }
            // Naming the file by the current millisecond keeps repeated saves from overwriting
            // each other.
            File file = new File(dir, System.currentTimeMillis() + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,fOut);
            // The stream is closed before uploading so the file on disk is complete when it is
            // read for the request body.
            fOut.close();
            uploadFile(file);
        }
        catch (Exception e){
            showMessage("签名图片生成失败,请查看是否开启存储权限");
            e.printStackTrace();
        }
    }

    /**
     * Before the first touch there is no bitmap and nothing to clear; afterwards a new blank white
     * bitmap replaces the old one instead of erasing it.
     */
    protected void clearSignature(){
        hasSigned = false;
        if(bitmap != null){
            bitmap = Bitmap.createBitmap(binding.drawView.getWidth(),binding.drawView.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            binding.drawView.setImageBitmap(bitmap);
        }
    }

    /**
     * lastX and lastY hold the previous touch point, so each move draws a straight segment from
     * the last point to the current one.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        float lastX, lastY;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Created on the first touch rather than in initViews because drawView has its
                    // laid-out width and height by then.
                    if (null == bitmap) {
                        bitmap = Bitmap.createBitmap(binding.drawView.getWidth(),
                                binding.drawView.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(bitmap);
                        // The white fill keeps the saved PNG from having a transparent background.
                        canvas.drawColor(Color.WHITE);
                    }
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    hasSigned = true;
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    paint.setStrokeWidth(strokeWidth);
                    canvas.drawLine(lastX, lastY, x, y, paint);
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                    // Re-setting the bitmap makes the view show the newly drawn segment.
                    binding.drawView.setImageBitmap(bitmap);
                    break;
                case MotionEvent.ACTION_UP:
                    strokeWidth = 5;
                    break;
            }
            // Returning true claims the gesture so the following MOVE and UP events keep arriving.
            return true;
        }
    };

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadFile(File file) {
        // The loading indicator is hidden in both the success and the error handler.
        showDefaultLoading();
        Map<String, String> headers = new HashMap<>();
        headers.put("currentUserCode", AppState.getEncryptedUserId());
        headers.put("appcode", "nzhgl");
        headers.put("pmInsType", "work");
        headers.put("pmInsTypePart", "2");
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileMap = new HashMap<>();
        // The key embeds quote characters so that, placed inside a quoted part name, it also
        // carries a filename parameter with the encoded file name.
        fileMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), fileBody);
        // The request runs on an io thread and its handlers run on the main thread, so they can
        // touch the UI.
        subscription = ApiClient.getTokenApi().uploadBPSFile(headers, fileMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadSuccess((NCResult<BPSUploadFileResult>) o);
                    }

                    public void onUploadSuccess(NCResult<BPSUploadFileResult> result) {
                        hideLoading();
                        // Only the first uploaded file is used; with an empty list the loading is
                        // hidden and the activity stays open.
                        if (!result.data.sysFiles.isEmpty()) {
                            returnFileResult(result.data.sysFiles.get(0));
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadError((Throwable) o);
                    }

                    public void onUploadError(Throwable e) {
                        hideLoading();
                        SnackbarUtils.showWarning(NzhglDrawNameActivity.this, "图片上传失败");
                    }
                });
    }

    /**
     * Passes the uploaded file's name, type, size, paths and id back to the caller under result
     * code 2222, then closes the screen.
     */
    private void returnFileResult(MMDetailResult.NmaFileBean resultBean) {
        hideLoading();
        setResult(2222, new Intent()
                .putExtra("fileName", resultBean.fileName)
                .putExtra("fileType", resultBean.fileType)
                .putExtra("fileSize", resultBean.fileSize)
                .putExtra("anonymousFilePath", resultBean.anonymousFilePath)
                .putExtra("mobileFilePath", resultBean.mobileFilePath)
                .putExtra("id", resultBean.id));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The local PNGs are removed when the screen is destroyed.
        deletePath(savePath);
    }

    /**
     * Returns false when the path does not exist; otherwise it delegates to the file or directory
     * deletion.
     */
    public boolean deletePath(String savePath) {
        File file = new File(savePath);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(savePath);
            } else {
                return deleteDirectory(savePath);
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     * @return 删除成功 true
     */
    @Override
    public boolean deleteFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        // The result is true when the path was an existing file at the check, before delete is
        // called.
        if (file.isFile() && file.exists()) {
            file.delete();
            flag = true;
        }
        return flag;
    }

    /**
     * 删除目录及其中的文件
     *
     * @param filePath
     * @return 删除成功 true
     */
    public boolean deleteDirectory(String filePath) {
        boolean flag = false;
        // A trailing separator is added so the path is treated as a directory path.
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        // Contents are deleted depth-first, and the loop stops at the first entry that fails,
        // leaving the remaining entries and the directory in place.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_draw_name;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
