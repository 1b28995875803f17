/*
 * Displays a local document inside a TbsReaderView. The static openDocument runs a one-time
 * preOpen probe, then checks that the file's MIME type is supported, then starts this activity
 * with the file path in the "path" extra. The activity takes the path from that extra, builds a
 * new reader view on every resume and opens the file there, and detaches and stops the view on
 * every pause. The static isShowing flag records whether the screen is up: initLogic sets it, and
 * finish or back clears it.
 */
package com.zj.mobile.message.activity.readzip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.utils.CompressUtil;
import com.zj.mobile.message.utils.DownloadUtils;

import java.io.File;

public class ReadFileDetailActivity extends BaseActivity {
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.v_wrapper)
    FrameLayout v_wrapper;
    private String filePath = "";
    TbsReaderView readerView;
    /**
     * Set in initLogic and cleared in finish or onBackPressed, so other code can read it without
     * holding an instance.
     */
    public static boolean isShowing = false;
    /**
     * Stays true for the whole process once one probe succeeds. A failed probe is not remembered,
     * so the next call probes again.
     */
    private static boolean preOpened;

    /**
     * Only exact matches to the listed MIME types count. Unlike FileUtil.isDocumentFile, archives
     * such as zip or rar are not accepted here.
     */
    public static boolean isSupportedDocument(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        String mimeType = DownloadUtils.getMIMEType(file);
        return TextUtils.equals(mimeType, "application/msword")
                || TextUtils.equals(mimeType, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                || TextUtils.equals(mimeType, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                || TextUtils.equals(mimeType, "application/vnd.ms-excel")
                || TextUtils.equals(mimeType, "text/plain")
                || TextUtils.equals(mimeType, "application/vnd.ms-powerpoint")
                || TextUtils.equals(mimeType, "application/pdf")
                || TextUtils.equals(mimeType, "application/vnd.openxmlformats-officedocument.presentationml.presentation")
                || TextUtils.equals(mimeType, "application/vnd.ms-works");
    }

    public static boolean openDocument(Context context, String filePath) {
        if (!preOpened) {
            // A throwaway view with an empty callback, used only to learn whether preOpen
            // succeeds, and stopped straight after.
            TbsReaderView view = new TbsReaderView(context,new TbsReaderView.ReaderCallback(){
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1) {

                }

            });
            // The probe uses the extension of whichever file is opened first. After preOpened is
            // set, files with other extensions skip the probe.
            String ext = CompressUtil.getFileType(filePath);
            boolean isPreSuccess = view.preOpen(ext, false);
            view.onStop();
            if (!isPreSuccess) {
                return false;
            }
            preOpened = true;
        }

        // This check runs after the probe, so an unsupported file can still trigger the probe and
        // set preOpened.
        if (!isSupportedDocument(filePath)) {
            return false;
        }

        if (!TextUtils.isEmpty(filePath)) {

            Intent intent = new Intent(context, ReadFileDetailActivity.class);
            // The key "path" must match the key that initViews and initLogic read.
            intent.putExtra("path", filePath);
            context.startActivity(intent);
            return true;
        }

        return false;

    }


    @Override
    public void initViews() {
        setContentView(R.layout.moa_activity_read_file_details);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopTitle(mNewHeadTitle)
                .initTopBarBackground(ll_top);

        mNewHeadLeftTv.setVisibility(View.GONE);
        filePath = getIntent().getStringExtra("path");
        mNewHeadTitle.setText(CompressUtil.getContentByFileRoute(filePath));
        // While this view is still attached at onResume, it is removed, stopped and replaced
        // there.
        readerView = new TbsReaderView(this, (TbsReaderView.ReaderCallback) (integer, o, o1) -> onReaderCallback(integer, o, o1));

        v_wrapper.addView(readerView);

    }

    /**
     * Reader callbacks are ignored.
     */
    private static void onReaderCallback(Integer integer, Object o, Object o1) {

    }

    @OnClick(R2.id.new_head_back)
    public void onClick(View view) {
        if (view.getId() == R.id.new_head_back) {
            finish();
        }
    }

    @Override
    public void initLogic() {
        filePath = getIntent().getStringExtra("path");
        isShowing = true;
    }

    @Override
    public void processResult(Message message) {

    }

    @Override
    public void reloadActivity() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // After onPause the view is already detached, so getParent is null and this block is
        // skipped; it only runs when the view from initViews is still attached.
        if (readerView != null && readerView.getParent() != null) {
            v_wrapper.removeView(readerView);
            readerView.onStop();
        }
        readerView = new TbsReaderView(this, (TbsReaderView.ReaderCallback) (integer, o, o1) -> onReaderCallback(integer, o, o1));
        v_wrapper.addView(readerView);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The reader gets the document path plus a "temp" folder under external storage as its
        // tempPath.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "temp");
        String ext =CompressUtil.getFileType(filePath);
        // openFile is called only if preOpen succeeds for the extension; otherwise the view stays
        // empty and the failure is only logged.
        boolean result=readerView.preOpen(ext, false);
        if(result)
        {
            Log.e("omg","x5web  open  ");
            readerView.openFile(bundle);
        }else {
            Log.e("omg","x5web can not pre open  ");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching on every pause is what makes onResume build a fresh reader view each time the
        // screen returns.
        v_wrapper.removeView(readerView);
        readerView.onStop();

    }

    @Override
    public void finish() {
        super.finish();
        readerView.onStop();
        Log.e("omg","finish");
        // Clears the flag on every finish, including the one triggered by the back button.
        isShowing = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        readerView.onStop();
        Log.e("omg","backpress");
        isShowing = false;

    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of BACK are consumed, and only the up event calls
        // onBackPressed, so one press acts once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(event.getAction()== KeyEvent.ACTION_UP){
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
