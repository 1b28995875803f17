/*
 * Runs a capture screen where touching the progress bar either takes a photo or, when held past
 * 500 ms, records a video of up to fifteen seconds, then shows a result panel for the captured
 * file. The touch listener posts LongPressRunnable to a Handler, and that runnable starts
 * recording. A release while isSuccessPreviewing is still false takes a photo instead. The flags
 * isTakingPhoto, isSuccessPreviewing and playRecord, together with fileToSave and fileToEditor,
 * are shared by the camera callbacks, click, onKeyDown and the lifecycle methods. They decide
 * which panel is visible and which file is kept or deleted. Confirming copies the capture into a
 * public pictures folder, compresses photos with Luban, and returns a path through setResult
 * before finishing.
 */
package com.zj.mobile.message.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.example.miaow.picture.dialog.EditorFinishCallback
import com.example.miaow.picture.dialog.PictureEditorDialog
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.record.CompressConfig
import com.zj.mobile.message.record.CompressConfigFactory
import com.zj.mobile.message.record.FileDeleter
import com.zj.mobile.message.record.RecordVideoInfo
import com.zj.mobile.message.utils.FileUtils
import com.zj.mobile.message.utils.ToolsUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale

import android.widget.Chronometer
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import me.shouheng.icamera.CameraView
import me.shouheng.icamera.listener.CameraCloseListener
import me.shouheng.icamera.listener.CameraOpenListener
import me.shouheng.icamera.listener.CameraPhotoListener
import me.shouheng.icamera.listener.CameraVideoListener

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Every view is looked up with findViewById at each use rather than cached, so the layout set in
 * initViews must contain all these ids before initLogic, onResume or any camera callback runs.
 */
class CameraMessageActivity : BaseActivity() {

    /**
     * Each call puts watermark=false on the launch intent before returning it, so every result
     * intent passed to setResult here carries that extra next to the file path.
     */
    override fun getIntent(): Intent {
        val intent = super.getIntent()
        intent?.putExtra("watermark", false)
        return intent
    }

    /**
     * 压缩配置
     */
    private val diyVideoConfigInfo: CompressConfig by lazy {
        // Built only on first access, from a default RecordVideoInfo.
        CompressConfigFactory.buildConfig(RecordVideoInfo())
    }

    /**
     * 拍照标识
     */
    var isTakingPhoto: Boolean = false
    /**
     * 是否成功预览
     */
    var isSuccessPreviewing: Boolean = false

    /**
     * Raw capture written by the camera: a jpg from capturePhoto or an mp4 from
     * beginVideoRecording. It is deleted on retake, on cancel and when the editor finishes.
     */
    private var fileToSave: File? = null
    /**
     * Copy of fileToSave placed under rootPath by exportRecordedFile. It stays null until confirm
     * or edit is pressed, and it is the file handed to the picture editor.
     */
    private var fileToEditor: File? = null

    /**
     * 是否正在播放录制的视频
     */
    private var playRecord: Boolean = false
    /**
     * 毫秒
     */
    private var recordVideoTime: Long = 0
    /**
     * 长按Handler
     */
    private lateinit var mCameraHandler: Handler
    /**
     * 长按Runnable
     */
    private lateinit var mLongPressRunnable: LongPressRunnable
    /**
     * onStop时录制视频的播放位置
     */
    private var position: Int = -1

    /**
     * Lazy, so the public Pictures directory is only resolved when the first export needs it.
     */
    private val rootPath: String by lazy {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/mobile.moa"
    }

    override fun reloadActivity() {
    }

    /**
     * 实现处理返回来的handler消息的方法
     */
    override fun processResult(msg: Message?) {}

    /**
     * Hides the navigation bar in sticky immersive mode and keeps the screen on while capturing.
     * With no camera feature, a toast is shown and finish is requested, but the method still
     * returns normally, because finish only schedules the close.
     */
    override fun initViews() {

        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        UltimateBar(this).setColorBar(Color.BLACK)
        setContentView(R.layout.moa_activity_camera_message)

        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(this, "当前无摄像设备", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Wires the touch, playback and timer listeners. It relies on initViews having already set the
     * layout.
     */
    override fun initLogic() {
        mCameraHandler = Handler()
        mLongPressRunnable = LongPressRunnable()
        // Pressing schedules LongPressRunnable for 500 ms later. Lifting or cancelling removes it,
        // so a press shorter than 500 ms never starts recording.
        findViewById<ProgressBar>(R.id.record_video_progreebar).setOnTouchListener { _, event ->
            if (event != null) when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mCameraHandler.postDelayed(mLongPressRunnable, 500)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    //松开后删除消息
                    mCameraHandler.removeCallbacks(mLongPressRunnable)
                    //未录制视频可能是拍照，松开时直接停止
                    if (!isSuccessPreviewing) {
                        // Also reached when the press lasted past 500 ms but onVideoRecordStart
                        // has not yet set isSuccessPreviewing. capturePhoto then sets
                        // isTakingPhoto, which makes the later recording callbacks return early.
                        capturePhoto()
                    }
                    //录制视频，松开时停止
                    else {
                        //停止录制时间
                        findViewById<Chronometer>(R.id.record_video_time).stop()
                        //停止视频录制
                        findViewById<CameraView>(R.id.camera_view).stopVideoRecord()
                    }
                }
                else -> {
                }
            }
            // Returning true consumes every touch, so the progress bar never handles touches
            // itself.
            true
        }
        findViewById<VideoView>(R.id.record_video_video_view_play).setOnCompletionListener {
            //录制视频播放完毕结束
            findViewById<Chronometer>(R.id.record_video_success_time).stop()
        }
        // An error whose what code is 1 is consumed with no change. Any other code ends playback
        // and returns to the capture screen through updateRecordViews. Returning true marks the
        // error as handled.
        findViewById<VideoView>(R.id.record_video_video_view_play).setOnErrorListener { _, what, _ ->
            if (what != 1) {
                //返回上一个界面
                playRecord = false
                //录制使用时间
                findViewById<Chronometer>(R.id.record_video_success_time).stop()
                //播放使用时间
                findViewById<VideoView>(R.id.record_video_video_view_play).stopPlayback()
                //刷新状态
                updateRecordViews()
            }
            true
        }
        // Once the first video frame renders, the background is cleared so the frame shows
        // through. Other info codes return false.
        findViewById<VideoView>(R.id.record_video_video_view_play).setOnInfoListener { mp: MediaPlayer, what: Int, extra: Int ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                //延迟隐藏截图
                findViewById<VideoView>(R.id.record_video_video_view_play).setBackgroundColor(Color.TRANSPARENT)
                return@setOnInfoListener true
            }
            false
        }
        // Turns elapsed milliseconds into a percentage of 15 seconds. For example, 7,500 ms gives
        // 7500/1000/15*100 = 50.0, which is formatted to at most two decimals and floored to 50.
        // At 14,100 ms the value reaches 94, and from then on it is raised to 100, so the bar
        // shows full.
        findViewById<Chronometer>(R.id.record_video_time).setOnChronometerTickListener { chronometer ->
            recordVideoTime = SystemClock.elapsedRealtime() - chronometer.base
            if (recordVideoTime != 0L) {
                val numberFormat = NumberFormat.getInstance(Locale.ROOT)
                //最大的小数位数
                numberFormat.maximumFractionDigits = 2
                val result = numberFormat.format((recordVideoTime / 1000f / 15f * 100f).toDouble())
                //向下舍取
                var progress = Math.floor(result.toDouble()).toInt()
                if (progress >= 94) {
                    progress = 100
                }
                findViewById<ProgressBar>(R.id.record_video_progreebar).progress = progress
                //如果大于等于15s，停止
                if (recordVideoTime >= 15 * 1000) {
                    findViewById<Chronometer>(R.id.record_video_time).stop()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback paused in onStop resumes from the saved position. The success chronometer's
        // base is moved back by the same number of milliseconds, so a position of 3,000 restarts
        // the display at 00:03. position goes back to -1 so a later resume without onStop does not
        // seek again.
        if (playRecord) {
            if (position >= 0) {
                //恢复到onStop时的播放位置
                findViewById<VideoView>(R.id.record_video_video_view_play).seekTo(position)
                findViewById<Chronometer>(R.id.record_video_success_time).base = SystemClock.elapsedRealtime() - position
                findViewById<Chronometer>(R.id.record_video_success_time).start()
                findViewById<VideoView>(R.id.record_video_video_view_play).start()
                position = -1
            }
        }
        // The camera is opened only when isCameraOpened() reports it is not already open; with no
        // camera view, resume stops here.
        findViewById<CameraView>(R.id.camera_view)?.apply {
            if (!isCameraOpened()) {
                findViewById<CameraView>(R.id.camera_view).openCamera(CameraErrorListener())
            }
        } ?: return
    }

    /**
     * Open failures are only printed, so the screen stays up with no preview and no message to the
     * user.
     */
    class CameraErrorListener : CameraOpenListener {
        override fun onCameraOpenError(throwable: Throwable) {
            throwable.printStackTrace()
        }

        override fun onCameraOpened(i: Int) {

        }
    }

    /**
     * Passed by onPause; the close result is ignored.
     */
    class NoOpCameraListener : CameraCloseListener {
        override fun onCameraClosed(i: Int) {
        }
    }

    /**
     * The camera closes on every pause, which is why onResume reopens it whenever isCameraOpened
     * reports false.
     */
    override fun onPause() {
        super.onPause()
        findViewById<CameraView>(R.id.camera_view).closeCamera(NoOpCameraListener())
    }

    override fun onStop() {
        super.onStop()
        // Active playback is paused whether or not the result panel is shown; otherwise a shown
        // panel restores the capture screen.
        if (findViewById<View>(R.id.record_video_success_fl).visibility == View.GONE || playRecord) {
            //录制视频
            if (!playRecord) {
                // Nothing to save while the capture screen is showing and no recording is playing.
                return
            }
            // Saved so onResume can seek back to the same point after stopPlayback releases the
            // player.
            position = findViewById<VideoView>(R.id.record_video_video_view_play).currentPosition
            //录制使用时间
            findViewById<Chronometer>(R.id.record_video_success_time).stop()
            //播放使用时间
            findViewById<VideoView>(R.id.record_video_video_view_play).stopPlayback()
        } else {
            //返回上一个界面
            findViewById<View>(R.id.record_video_success_fl).visibility = View.GONE
            // Only visibility changes here; the preview image, fileToSave and isTakingPhoto keep
            // their values.
            findViewById<View>(R.id.record_video_video_ll).visibility = View.VISIBLE
        }
    }


    /**
     * Releases the camera after the base teardown; onPause has already closed it by this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<CameraView>(R.id.camera_view).releaseCamera()
    }

    /**
     * Returns true for every key code, so default back handling never runs. Within this method
     * only the back key has an effect, and the screen is left only through closeCamera or a
     * setResult path.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //点击返回键（照片编辑界面返回键时）
            if (findViewById<View>(R.id.record_video_success_fl).visibility == View.VISIBLE) {
                //播放录制返回
                if (isSuccessPreviewing) {
                    //返回上一个界面
                    playRecord = false
                    //录制使用时间
                    findViewById<Chronometer>(R.id.record_video_success_time).stop()
                    //播放使用时间
                    findViewById<VideoView>(R.id.record_video_video_view_play).stopPlayback()
                    //刷新状态
                    updateRecordViews()
                }
                //拍照返回
                else {
                    // Only the flag and the views are reset. Unlike the retake button, this does
                    // not delete the photo file.
                    isTakingPhoto = false
                    resetPreview()
                }
            } else {
                //直接点击X返回
                closeCamera()
            }
        }
        return true
    }

    /**
     * Deletes the raw capture and its exported copy, then finishes with RESULT_CANCELED. An
     * exception during deletion skips both setResult and finish, so the activity stays open.
     */
    private fun closeCamera() {
        try {
            fileToSave?.apply { FileDeleter.deleteFile(path) }
            //拍照
            fileToEditor?.apply {
                if (fileToEditor != null) {
                    FileDeleter.deleteFile(fileToEditor!!.path)
                }
            }
            setResult(Activity.RESULT_CANCELED)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches clicks on the capture and result controls. Each branch either leaves with a
     * result, switches camera, opens the editor or returns to capturing.
     */
    @Throws(IOException::class)
    fun click(v: View) {
        when (v.id) {
            R.id.record_video_again, R.id.record_video_success_back -> {
                //返回上一个界面
                closeCamera()
                return
            }
            R.id.record_video_switch_camera -> {
                //切换前后摄像头
                findViewById<CameraView>(R.id.camera_view).apply {
                    // Size.of receives the view's height first and width second. A view 1080 wide
                    // and 1920 tall gives of(1920, 1080).
                    setExpectSize(me.shouheng.icamera.config.size.Size.Companion.of(height, width))
                    // Toggles between faces 0 and 1; any current value other than 1 leads to 1.
                    switchCamera(if (cameraFace == 1) 0 else 1)
                }
            }
            // After a photo, the jpg is deleted and the preview cleared. After a recording,
            // playback stops and the mp4 is deleted. With neither flag set, the click does
            // nothing.
            R.id.record_video_success_again -> {
                //如果是拍照的预览状态
                if (isTakingPhoto) {
                    //重置拍照标识
                    isTakingPhoto = false
                    //拍照图片删除
                    fileToSave?.apply { FileDeleter.deleteFile(path) }
                    //恢复拍摄界面
                    resetPreview()
                    return
                }
                if (isSuccessPreviewing) {
                    //重新拍照
                    isSuccessPreviewing = false
                    //播放录制返回
                    playRecord = false
                    //录制使用时间
                    findViewById<Chronometer>(R.id.record_video_success_time).stop()
                    //播放使用时间
                    findViewById<VideoView>(R.id.record_video_video_view_play).stopPlayback()
                    //刷新状态
                    updateRecordViews()
                    //录制视频删除
                    fileToSave?.apply { FileDeleter.deleteFile(path) } ?: return
                    return
                }
            }
            // The editor opens on the rotated copy, so exportRecordedFile has to produce
            // fileToEditor first.
            R.id.record_video_success_editor -> {
                exportRecordedFile()
                //打开编辑
                PictureEditorDialog.newInstance()
                        .setBitmapPath(fileToEditor!!.canonicalPath)
                        .setSubmitStr("发送").setTipStr("正在发送中...")
                        .setEditorFinishCallback(object : EditorFinishCallback {
                            // On submit, both the raw capture and its copy are deleted and the
                            // editor's own output path is returned as imgFilePath. A deletion
                            // failure is printed and the result is still sent.
                            override fun onFinish(path: String, bitmap: Bitmap) {
                                try {
                                    //照片删除
                                    fileToSave?.apply { FileDeleter.deleteFile(this.path) }
                                    //备用照片删除
                                    fileToEditor?.apply { FileDeleter.deleteFile(this.path) }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                intent.putExtra("imgFilePath", path)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }).show(supportFragmentManager)
                return
            }
            R.id.record_video_success_ok -> {
                // When ToolsUtils.isFastDoubleClick(1000) reports a repeat tap, the click is
                // ignored, so setResult and finish are not reached twice.
                if (ToolsUtils.isFastDoubleClick(1000)) {
                    return
                }
                // For photos, Luban below compresses fileToSave, the original that was not
                // rotated. The rotated copy from this export stays under rootPath.
                exportRecordedFile()
                //返回录制图片或视频的文件信息
                if (isTakingPhoto) {
                    val file = File(ToolsUtils.THUMBNAIL_IMG_DIR)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // Files of 100 KB or less are kept as they are, and the filter skips GIF
                    // paths. Output goes to THUMBNAIL_IMG_DIR, which is created just above if
                    // missing.
                    Luban.with(this)
                            .load(fileToSave)
                            .ignoreBy(100)
                            .setTargetDir(ToolsUtils.THUMBNAIL_IMG_DIR)
                            .filter { path -> isNotGifPath(path) }
                            .setCompressListener(object : OnCompressListener {
                                override fun onStart() {
                                }

                                override fun onSuccess(file: File) {
                                    intent.putExtra("imgFilePath", file.path)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }

                                // If compression fails, the uncompressed photo path is returned,
                                // and the result is still RESULT_OK.
                                override fun onError(e: Throwable) {
                                    LogUtils.a("压缩失败")
                                    intent.putExtra("imgFilePath", fileToSave?.path)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            })
                            .launch()
                } else {
                    // Videos are not compressed. The raw mp4 path and recordVideoTime, in
                    // milliseconds as of the last chronometer tick, are returned.
                    val intent = getIntent()
                    intent.putExtra("videoFilePath", fileToSave!!.path)
                    intent.putExtra("videoFileDuration", recordVideoTime)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private fun isNotGifPath(path: String?): Boolean {
        // A null or empty path returns false. The extension check ignores case, so photo.GIF is
        // excluded too.
        return !TextUtils.isEmpty(path) && !path!!.lowercase().endsWith(".gif")
    }

    /**
     * 拍照
     */
    private fun capturePhoto() {
        // Must be set before createMediaFile, which picks the image folder from this flag. It also
        // makes any recording callback still pending return early.
        isTakingPhoto = true
        findViewById<CameraView>(R.id.camera_view).setMediaType(0)
        fileToSave = createMediaFile("jpg")
        fileToSave ?: return
        findViewById<CameraView>(R.id.camera_view).takePicture(fileToSave!!, object : CameraPhotoListener {
            // Runs after the picture is written. Glide shows the file in the preview, then the
            // capture controls give way to the result panel with the edit button visible.
            override fun onPictureTaken(data: ByteArray, picture: File) {
                Glide.with(this@CameraMessageActivity as FragmentActivity)
                        .load(picture)
                        .into(findViewById<ImageView>(R.id.iv_preview))
                //停止预览
                findViewById<CameraView>(R.id.camera_view).c()
                //录制时间隐藏
                findViewById<View>(R.id.record_video_time_ll).visibility = View.GONE
                //录制和缩放隐藏
                findViewById<View>(R.id.record_video_video_ll).visibility = View.GONE
                findViewById<View>(R.id.record_video_success_fl).visibility = View.VISIBLE
                //显示编辑按钮
                findViewById<View>(R.id.record_video_success_editor).visibility = View.VISIBLE
            }

            // The error text is shown as a toast. isTakingPhoto stays true and the capture
            // controls remain on screen.
            override fun onCaptureFailed(throwable: Throwable) {
                InjectionWrapper.getTempInjection().showToast("onCaptureFailed : $throwable")
                throwable.printStackTrace()
            }
        })
    }

    /**
     * The folder is chosen by isTakingPhoto, so the flag must be set first; beginVideoRecording
     * relies on it being false. Names come from the current millisecond, so two captures in the
     * same millisecond would share a name.
     */
    private fun createMediaFile(ext: String): File {

        // 为相机的输出创建一个文件
        val mediaStorageDir = if (isTakingPhoto) File(ToolsUtils.RECORD_IMG_DIR) else File(ToolsUtils.RECORD_VIDEO_DIR)
        FileUtils.createOrExistsDir(mediaStorageDir.path)
        val timeStamp = System.currentTimeMillis().toString() + "." + ext
        return File(mediaStorageDir, timeStamp)
    }

    /**
     * Returns without doing anything when there is no capture on disk. Otherwise it copies the
     * capture under rootPath with the same name, rotating photos, and asks the media scanner to
     * index the copy.
     */
    private fun exportRecordedFile() {
        if (fileToSave == null || !fileToSave!!.exists()) {
            return
        }
        ensureRootDirExists()
        fileToEditor = File(rootPath + "/" + fileToSave!!.name)
        copyFile(fileToSave!!, fileToEditor!!)
        MediaScannerConnection.scanFile(this, arrayOf(fileToEditor!!.path), null, null)
    }

    /**
     * A failed mkdirs is not reported. The later FileOutputStream in copyFile then fails and
     * prints its error.
     */
    private fun ensureRootDirExists() {
        val fileRoot = File(rootPath)
        if (!fileRoot.exists()) {
            try {
                fileRoot.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 拍照图片旋转90度后保存，视频直接复制
     */
    private fun copyFile(from: File, to: File) {
        // Skipped when both resolve to the same path, since opening the output would truncate the
        // input before it is read.
        if (from.absolutePath == to.absolutePath) return
        // Photos are decoded, rotated 90° clockwise and re-encoded as JPEG at quality 100, so a
        // 4000x3000 capture becomes 3000x4000. No EXIF data is written.
        if (isTakingPhoto) {
            var bos: FileOutputStream? = null

            try {
                // Reads fileToSave rather than from; at the only call site they are the same file.
                val bitmap = BitmapFactory.decodeFile(fileToSave!!.path)

                val matrix = Matrix()

                matrix.postRotate(90f)

                val resizedBitmap = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width, bitmap.height,
                        matrix, true)

                bos = FileOutputStream(to)
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    bos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        } else {
            // Videos are copied byte for byte in 1 KB chunks until read returns -1.
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                fis = FileInputStream(from)
                fos = FileOutputStream(to)
                val b = ByteArray(1024)
                var readTotalLen: Int
                while (true) {
                    readTotalLen = fis.read(b)
                    if (readTotalLen < 0)
                        break
                    fos.write(b, 0, readTotalLen)
                }
                // Closed here and again in finally; closing an already closed file stream has no
                // effect.
                fis.close()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * 开始录制视频
     */
    private fun beginVideoRecording() {
        // Runs from LongPressRunnable 500 ms into a press. The 15,000 ms cap matches the scale
        // used by the progress bar.
        findViewById<CameraView>(R.id.camera_view).setMediaType(1)
        findViewById<CameraView>(R.id.camera_view).setVideoDuration(15 * 1000)// 设置视频录制的最大时长
        fileToSave = createMediaFile("mp4")
        findViewById<CameraView>(R.id.camera_view).startVideoRecord(fileToSave!!, object : CameraVideoListener {
            override fun onVideoRecordStop(file: File) {
                // Returns early once a photo was taken during the same press.
                if (isTakingPhoto) return
                //视频录制完成
                if (recordVideoTime < 500) {
                    //未达到最短录制时间
                    isSuccessPreviewing = false
                    //播放录制返回
                    playRecord = false
                    //刷新状态
                    updateRecordViews()
                    //拍照
                    capturePhoto()
                } else {
                    //停止录制时间
                    findViewById<Chronometer>(R.id.record_video_time).stop()
                    //播放录制返回
                    playRecord = true
                    //刷新状态
                    updateRecordViews()
                    findViewById<View>(R.id.record_video_success_time_ll).visibility = View.VISIBLE
                    findViewById<Chronometer>(R.id.record_video_success_time).base = SystemClock.elapsedRealtime() //计时器清零
                    findViewById<Chronometer>(R.id.record_video_success_time).format = "%s"
                    findViewById<Chronometer>(R.id.record_video_success_time).start()
                    // Plays the mp4 in the result panel; the info listener in initLogic clears the
                    // background when the first frame renders.
                    findViewById<VideoView>(R.id.record_video_video_view_play).setVideoPath(fileToSave!!.path)
                    findViewById<VideoView>(R.id.record_video_video_view_play).requestFocus()
                    findViewById<VideoView>(R.id.record_video_video_view_play).start()
                }
            }

            override fun onVideoRecordStart() {
                if (isTakingPhoto) return
                //开始录制
                isSuccessPreviewing = true
                //录制时间清0
                recordVideoTime = 0
                //播放控件根据录制视频大小进行更新
                val ll = findViewById<VideoView>(R.id.record_video_video_view_play)
                // Posted so the camera view is measured before its width and height are copied
                // onto the player.
                ll.post {
                    val lp = findViewById<VideoView>(R.id.record_video_video_view_play).layoutParams
                    lp.width = findViewById<CameraView>(R.id.camera_view).width
                    lp.height = findViewById<CameraView>(R.id.camera_view).height
                    findViewById<VideoView>(R.id.record_video_video_view_play).layoutParams = lp
                }
                findViewById<Chronometer>(R.id.record_video_time).base = SystemClock.elapsedRealtime()//计时器清零
                //format
                findViewById<Chronometer>(R.id.record_video_time).format = "%s"
                findViewById<Chronometer>(R.id.record_video_time).start()
                findViewById<View>(R.id.record_video_desc).visibility = View.INVISIBLE
                findViewById<View>(R.id.record_video_time_ll).visibility = View.VISIBLE
            }

            // The partial mp4 is deleted and a photo is taken instead, so a failed long press
            // still produces a capture.
            override fun onVideoRecordError(throwable: Throwable) {
                throwable.printStackTrace()
                //录制出错
                isSuccessPreviewing = false
                //播放录制返回
                playRecord = false
                //录制使用时间
                findViewById<Chronometer>(R.id.record_video_success_time).stop()
                //播放使用时间
                findViewById<VideoView>(R.id.record_video_video_view_play).stopPlayback()
                //刷新状态
                updateRecordViews()
                fileToSave?.apply { FileDeleter.deleteFile(this.path) }
                //拍照
                capturePhoto()
            }
        })
    }


    /**
     * 清除拍照预览，恢复拍摄界面
     */
    private fun resetPreview() {
        findViewById<ImageView>(R.id.iv_preview).setImageDrawable(null)
        findViewById<View>(R.id.record_video_video_ll).visibility = View.VISIBLE
        findViewById<View>(R.id.record_video_switch_camera).visibility = View.VISIBLE
        findViewById<View>(R.id.record_video_success_fl).visibility = View.GONE
    }

    /**
     * Inner so it can call beginVideoRecording. One instance is reused for every press, so
     * removeCallbacks in the touch listener cancels the pending run.
     */
    inner class LongPressRunnable : Runnable {
        override fun run() {
            beginVideoRecording()
        }
    }

    /**
     * 更新Views
     */
    private fun updateRecordViews() {
        if (playRecord) {
            //显示播放，隐藏编辑按钮
            findViewById<VideoView>(R.id.record_video_video_view_play).visibility = View.VISIBLE
            findViewById<View>(R.id.record_video_success_fl).visibility = View.VISIBLE
            findViewById<View>(R.id.record_video_success_editor).visibility = View.GONE
            findViewById<View>(R.id.record_video_video_ll).visibility = View.GONE
        } else {
            //隐藏播放，编辑按钮
            findViewById<VideoView>(R.id.record_video_video_view_play).visibility = View.GONE
            findViewById<View>(R.id.record_video_success_fl).visibility = View.GONE
            findViewById<View>(R.id.record_video_time_ll).visibility = View.GONE
            findViewById<View>(R.id.record_video_success_time_ll).visibility = View.GONE
            findViewById<View>(R.id.record_video_video_ll).visibility = View.VISIBLE
            findViewById<View>(R.id.record_video_switch_camera).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.record_video_progreebar).progress = 0
        }
    }
}
