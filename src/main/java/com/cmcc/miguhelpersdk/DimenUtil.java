package com.cmcc.miguhelpersdk;

import android.content.Context;

public class DimenUtil {

    /**
    * 获取尺度，尺寸
    *
    * @param context 上下文
    * @param id      尺度id
    * @return 像素尺寸
    */
    public static int getDimenPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
