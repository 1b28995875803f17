/*
 * Runs a QR scanning screen. The camera preview runs from onStart to onStop, and ZXingView reports
 * each decode through the QRCodeView.Delegate callbacks. The gallery button opens a Matisse
 * picker, and the chosen image is decoded by the same view. A usable result goes back to the
 * caller as the "qrCode" extra with RESULT_OK. A failed decode of a picked image shows a retry
 * dialog, while a failed camera decode shows a toast and leaves.
 */
package com.evledex.scanqrcode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evledex.scanqrcode.customView.FontAdapter;
import com.evledex.scanqrcode.zxing.QRCodeView;
import com.evledex.scanqrcode.zxing.ZXingView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

public class ScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private ZXingView scanView;
    private boolean ready = false;
    /**
     * Set only when a picker result arrives with request code 666, and cleared when the not-found
     * dialog closes; it picks which failure branch onScanQRCodeSuccess takes.
     */
    private boolean fromGallery = false;
    private TextView tipsView;
    private TextView galleryView;
    /**
     * Kept in a field so the dialog's own button handler can dismiss it.
     */
    private AlertDialog notFoundDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the My* views scale themselves only if
        // ViewAdapter.metrics is already set when their layout params are first applied.
        FontAdapter.initAdapter(this,R.string.my_scan_appName);
        setContentView(R.layout.activity_scan);
        scanView = findViewById(R.id.my_scan_qr_zxing_view);
        tipsView = findViewById(R.id.my_scan_qr_tv_scan_tips);
        // Routes every decode outcome, empty ones included, to onScanQRCodeSuccess.
        scanView.setDelegate(this);
        ImageView finishView = findViewById(R.id.my_scan_qr_tv_commonback);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        galleryView = findViewById(R.id.my_scan_qr_tv_scan_gallery);
        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Request code 666 is the one onActivityResult checks, and maxSelectable(1)
                    // matches its use of only the first returned Uri.
                    Matisse.from(ScanActivity.this)
                            .choose(MimeType.ofAll())
                            .countable(true)
                            .maxSelectable(1)
                            .restrictOrientation(-1)
                            .thumbnailScale(0.85f)
                            .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                            .forResult(666);
                }catch (Exception e){

                }

            }
        });



    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("zl","This is on start");
        // Preview restarts on each onStart, so scanning resumes after returning from the picker;
        // onStop releases the camera.
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }


    @Override
    protected void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    /**
     * Buzzes for 200 ms on every decode callback, before the result is checked.
     */
    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("zk", "This result is.." + result);
        vibrate2();
        // Treats both a null result and the text "null" in any letter case as nothing found.
        if(result !=null && !result.equalsIgnoreCase("null")) {
            Log.i("zk", "This result is.." + result);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("qrCode", result);
            // The result must be set before finish() for the calling activity to receive it.
            setResult(RESULT_OK, resultIntent);
            finish();
        }else{
            // A failed decode of a picked image offers a retry, but a failed camera decode leaves
            // the screen.
            if(fromGallery){
                showNotFoundDialog();
            }else {
                Toast.makeText(ScanActivity.this,"未扫描出可用信息",Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }

    }

    private void showNotFoundDialog() {
        // Spotting is paused while the dialog is open; both ways of closing it clear fromGallery
        // and resume scanning.
        scanView.stopSpot();
        notFoundDialog = new AlertDialog.Builder(ScanActivity.this)
                .setTitle("提示")
                .setMessage("未发现二维码")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notFoundDialog.dismiss();
                        fromGallery = false;
                        scanView.startSpotAndShowRect();
                    }
                })
                .create();
        // Blocks closing the dialog by an outside touch, which would skip the resume logic.
        notFoundDialog.setCanceledOnTouchOutside(false);
        notFoundDialog.show();
        // The positive button can only be fetched after show(), so the colour is set here.
        notFoundDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.scan_dialog));
        notFoundDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 reacts to the first Back event only. Returning false lets
                // the dialog still handle Back itself.
                if (keyCode == KeyEvent.KEYCODE_BACK // 监听按键
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    fromGallery = false;
                    scanView.startSpotAndShowRect();
                }
                return false;
            }
        });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the scan frame for every result, cancelled picks included.
        scanView.showScanRect();
        if (resultCode == RESULT_OK && requestCode == 666) {
            fromGallery = true;
            if(data !=null && Matisse.obtainResult(data).size() > 0) {
                Uri mSelected = Matisse.obtainResult(data).get(0);
                scanView.decodeQRCode(getBitmapFromUri(mSelected));
            }
        }
    }

    //通过Uri返回Bitmap
    public Bitmap getBitmapFromUri(Uri uri) {
        // If the image cannot be loaded, the stack trace is printed and null is returned.
        try {
            return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
