/*
 * Renders a string as a QR code Bitmap of the requested size, using UTF-8 encoding. The encoded
 * module matrix is copied pixel by pixel into an ARGB array, black for set modules and white
 * otherwise. Returns null for empty content or an encoding failure.
 */
package com.zj.mobile.message.activity.msgpourin.socket.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public  class  QrCodeUtil {
    /**
     * 根据内容生成相应的二维码
     * @param content 二维码内容
     */
    public static Bitmap encodeQrCode(String content,int width,int height){
        try {
            // Null or empty content returns null before any encoding is attempted.
            if (content == null || "".equals(content) || content.length() <= 0) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width,height, hints);
            // Pixels are stored row-major: with width 200, the point (3, 2) sits at index 2*200+3
            // = 403.
            int[] pixels=new int[width*height];
            for(int y=0;y<height;y++){
                for (int x=0;x<width;x++){
                    if(matrix.get(x, y)){
                        // Both colors have full alpha, so the bitmap is opaque black on opaque
                        // white.
                        pixels[y*width+x]= 0xff000000;
                    }else{
                        pixels[y*width+x]= 0xffffffff;
                    }
                }
            }
            Bitmap bitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, which matches the row-major layout used to fill the array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return  bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return  null;
    }
}
