/*
 * Lets the user draw a signature with a finger, uploads it, and returns the stored file's details
 * to the caller. Touches on drawView are drawn onto an offscreen white bitmap, which is created on
 * the first touch and is sized to the view. The secondary button writes that bitmap as a PNG into
 * savePath and uploads it as a multipart file. The first file the server returns is sent back with
 * result code 2222, and the activity then finishes. The primary button resets the bitmap, and
 * onDestroy removes the save directory. The bitmap, canvas and hasSigned flag are shared by the
 * touch listener, the clear path and the save path.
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
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DrawNameActivity extends BaseActivity<AcivityDrawNameBinding> {
    /**
     * Stays null until the first ACTION_DOWN. clearSignature rebuilds it only once it exists, and
     * saving is reached only after a MOVE, which always follows the DOWN that created it.
     */
    private Bitmap signBitmap;
    /**
     * The directory is created on demand when saving and is deleted recursively, with its
     * contents, in onDestroy.
     */
    private String savePath = "/sdcard/signPic";
    private Canvas signCanvas;
    private Paint paint;
    /**
     * Copied into the paint before every drawn segment and reset to 5 on each ACTION_UP.
     */
    float strokeWidth;

    String appCode;
    String phoneName;
    /**
     * Set by any ACTION_MOVE and cleared by clearSignature. It decides whether the save button
     * uploads or only prompts.
     */
    boolean hasSigned;

    @Override
    protected void initViews() {
        setTitle("请手写签名");
        // May be null. uploadSignature falls back to a default appcode when it is empty.
        appCode = getIntent().getStringExtra("appcode");
        phoneName = getIntent().getStringExtra("phoneName");
        setupToolbar();
        t();

        strokeWidth = 5.0f;
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.BLACK);

        binding.drawView.setOnTouchListener(touchListener);
    }

    /**
     * Sends clicks to the two bound text views by comparing view identity. Clicks from any other
     * view are ignored.
     */
    private void t() {
        binding.setEvent(viewHelper);
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.primaryText) {
                    clearSignature();
                } else if (v == binding.secondaryText) {
                    // Saving needs at least one drawn move since the last clear, so a blank bitmap
                    // is never uploaded.
                    if (hasSigned) {
                        saveSignature();
                    } else {
                        showMessage("请签字！");
                    }
                }
            }
        });
    }

    // 保存签名
    protected void saveSignature() {
        // If creating the directory, opening the file or compressing fails, a message is shown and
        // no upload is started.
        try {
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            signBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // Called only after the stream is closed, so the upload reads the complete file.
            uploadSignature(file);
        } catch (Exception e) {
            showMessage("签名图片生成失败,请查看是否开启存储权限");
            e.printStackTrace();
        }
    }

    // 清除签名
    protected void clearSignature() {
        // The flag is reset even when nothing has been drawn yet, so the next save prompts again.
        hasSigned = false;
        if (signBitmap != null) {
            // Replaces the bitmap with a new white one at the view's current size. The touch
            // listener reads the signCanvas field, so later strokes go onto the new canvas.
            signBitmap = Bitmap.createBitmap(binding.drawView.getWidth(),
                    binding.drawView.getHeight(), Bitmap.Config.ARGB_8888);
            signCanvas = new Canvas(signBitmap);
            signCanvas.drawColor(Color.WHITE);// 设置画布底色为白色
            binding.drawView.setImageBitmap(signBitmap);
        }
    }

    /**
     * 上传签名
     */
    private void uploadSignature(File file) {
        showDefaultLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // An empty or null appCode sends the fixed default "nsbgl". Otherwise the caller's value
        // is sent.
        if(CommonUtils.isStringEmpty(appCode)) {
            params.put("appcode", "nsbgl");
        }else {
            params.put("appcode", appCode);
        }
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");
        // The whole PNG is sent as the request body of a single part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> files = new HashMap<>();
        if (CommonUtils.isStringEmpty(phoneName)) {
            // The map key ends the part name and adds a filename, so the multipart header carries
            // a file name. The encoded local name is used unless the caller passed phoneName,
            // which is encoded the same way (OkHttp takes only ASCII in a header).
            files.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestBody);
        } else {
            files.put("files\"; filename=\"" + FileUtils2.encodeFileName(new File(phoneName)), requestBody);
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, so the UI
        // calls inside them are on the right thread.
        subscription = ApiClient.getTokenApi().uploadBPSFile(params, files)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(final NCResult<BPSUploadFileResult> result) {
                        hideLoading();
                        // Only the first returned file is used. An empty list hides the loading
                        // indicator and leaves the screen open.
                        if (!result.data.sysFiles.isEmpty()) {
                            finishWithFile(result.data.sysFiles.get(0));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        // On failure the activity stays open, so the user can press save again.
                        SnackbarUtils.showWarning(DrawNameActivity.this, "图片上传失败");
                    }
                });
    }

    private void finishWithFile(MMDetailResult.NmaFileBean fileBean) {
        hideLoading();
        // The caller reads these six extras under result code 2222. They describe the server-side
        // file, not the local PNG.
        setResult(2222, new Intent()
                .putExtra("fileName", fileBean.fileName)
                .putExtra("fileType", fileBean.fileType)
                .putExtra("fileSize", fileBean.fileSize)
                .putExtra("anonymousFilePath", fileBean.anonymousFilePath)
                .putExtra("mobileFilePath", fileBean.mobileFilePath)
                .putExtra("id", fileBean.id));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every saved PNG. The upload has already read the file, and its result carries
        // server paths.
        deletePath(savePath);
    }

    /**
     * 删除路径，文件和文件夹，文件夹下递归删除所有子目录和文件
     *
     * @param path
     * @return true 删除成功，false 删除失败
     */
    public boolean deletePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(path);
        }
        return deleteDirectory(path);
    }

    /**
     * 删除单个文件
     *
     * @param path
     * @return true 删除成功,false 删除失败
     */
    @Override
    public boolean deleteFile(String path) {
        File file = new File(path);
        boolean flag = false;
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    /**
     * 删除文件夹
     *
     * @param path
     * @return true 删除成功 false 删除失败
     */
    public boolean deleteDirectory(String path) {
        // Adds a trailing separator so that the File built below always refers to the directory
        // itself.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File file = new File(path);
        // 判断path对应的File对象是否存在，并且是一个文件夹
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 获取文件夹下的所有文件
        File[] files = file.listFiles();
        // Deletes children depth-first and stops at the first failure, leaving the rest in place.
        // For example, with a.png and sub/ inside, a.png is deleted, then sub/ is emptied and
        // deleted, and only then is the directory itself removed.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
            }
            if (!flag)
                break;
        }
        if (!flag)
            return false;
        //删除文件夹 本身
        if (file.delete()) {
            return true;
        } else {
            return false;
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Holds the end of the previous segment across touch events, so each move continues from
        // where the last one stopped.
        float lastX;
        float lastY;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 如果签名板空则创建签名板
                    if (signBitmap == null) {
                        // Built here, on the first touch, from the view's laid-out width and
                        // height, and painted white so the PNG has an opaque background.
                        signBitmap = Bitmap.createBitmap(binding.drawView.getWidth(),
                                binding.drawView.getHeight(), Bitmap.Config.ARGB_8888);
                        signCanvas = new Canvas(signBitmap);
                        signCanvas.drawColor(Color.WHITE);
                    }
                    // 在按下时设置坐标参考标准
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                    break;
                // Restores the default width at the end of each stroke.
                case MotionEvent.ACTION_UP:
                    strokeWidth = 5;
                    break;
                case MotionEvent.ACTION_MOVE:
                    hasSigned = true;
                    float aimX = motionEvent.getX();
                    float aimY = motionEvent.getY();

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
                    // 通过坐标绘画
                    signCanvas.drawLine(lastX, lastY, aimX, aimY, paint);
                    // 更新坐标
                    lastX = motionEvent.getX();
                    lastY = motionEvent.getY();
                    // 预览
                    binding.drawView.setImageBitmap(signBitmap);
                    break;
                default:
                    break;
            }
            // Consuming ACTION_DOWN is what makes the view deliver the MOVE and UP events that
            // follow.
            return true;
        }
    };

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_draw_name;
    }

}
