/*
 * Registers a back-facing camera with Robolectric's camera shadow, builds the scan screen, and
 * fires surfaceCreated on its preview's callbacks so the camera starts previewing. It reads the
 * private camera field of QRCodeView, renders a QR code into an NV21 frame of the camera's preview
 * size, and hands that frame to the preview callback. It then waits for the screen to finish with
 * RESULT_OK and the decoded text in the qrCode extra.
 */
package com.evledex.scanqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evledex.scanqrcode.zxing.QRCodeView;
import com.evledex.scanqrcode.zxing.ZXingView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import moa.simbest.ha.chinamobile.com.maip.SignIn;

/** Speech: the scanner reads a QR code from the camera preview and hands its text back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private ActivityController<ScanActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Camera info registered through ShadowCamera is static, so it is cleared for later tests.
        ShadowCamera.clearCameraInfo();
    }

    /** An NV21 camera frame showing the code in the middle of a white picture. */
    private static byte[] frameWith(String text, int width, int height) throws Exception {
        // A margin of 1 keeps a one-module quiet zone around the code; QRCodeWriter scales the
        // matrix to the 140 by 140 size asked for.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 140, 140,
                Collections.singletonMap(EncodeHintType.MARGIN, 1));
        // NV21 holds a full-size luma plane followed by a half-size interleaved chroma plane. For
        // example, 640 by 480 gives 307200 plus 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        // Chroma of 128 means no colour, so the picture is grey-scale, and only the luma plane
        // carries the code.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centres the code. For a 640-wide frame and a 140-wide code, left is (640 - 140) / 2 =
        // 250.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules set luma to 0 on the white background, writing only inside the
                    // first width*height bytes.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void codeInThePreviewIsReturnedAsText() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Without a registered camera the view has nothing to open, and the preview check below
        // fails.
        ShadowCamera.addCameraInfo(0, back);
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity screen = controller.get();

        // The preview surface comes up and the camera starts delivering frames.
        ZXingView scanView = screen.findViewById(R.id.my_scan_qr_zxing_view);
        SurfaceView preview = null;
        for (int i = 0; i < scanView.getChildCount(); i++) {
            if (scanView.getChildAt(i) instanceof SurfaceView) {
                preview = (SurfaceView) scanView.getChildAt(i);
            }
        }
        SurfaceHolder holder = preview.getHolder();
        // Robolectric never creates a real surface, so the test calls surfaceCreated on every
        // registered callback itself to make the view open the camera and start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Field field = QRCodeView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanView);
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the camera's reported preview size, so the decoder reads the byte
        // layout with the width and height it expects.
        shadowOf(camera).invokePreviewCallback(frameWith("MEETING-ROOM-0612", size.width, size.height));

        assertTrue(SignIn.await(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("MEETING-ROOM-0612", shadowOf(screen).getResultIntent().getStringExtra("qrCode"));
    }
}
