/*
 * Decodes an image file downsampled by a power of two so that both sides fit within 1000 pixels.
 * It also keeps static image lists that any caller can share and change.
 */
package com.zj.mobile.bingo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zj.mobile.bingo.bean.ImageItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
	public static int max = 0;

	/**
	 * Static and mutable, so every screen that uses Bimp sees the same selection until something
	 * clears it.
	 */
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();   //选择的图片的临时列表
	public static List<ImageItem> tempSelectAllBitmap = new ArrayList<ImageItem>();   //所有的图片

	public static Bitmap revitionImageSize(String path) throws IOException {

		BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds into options, so the pixel data is not
		// decoded yet.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int  i = 0;
		Bitmap bitmap = null;
		while (true) {
			// Each step halves both sides by shifting. For 3000x2000, i=0 gives 3000, i=1 gives
			// 1500x1000 (width still over 1000), and i=2 gives 750x500, so the loop stops at i=2.
			if ((options.outWidth >> i <= 1000)&& (options.outHeight >> i <= 1000)) {
				in = new BufferedInputStream(new FileInputStream(new File(path)));
				// The sample size is 2^i. In the 3000x2000 example it is 4, so the decoded bitmap
				// is about 750x500.
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(in, null, options); 
				in.close();
				break;
			}
			i += 1;
		}
		return bitmap;
	}

}
