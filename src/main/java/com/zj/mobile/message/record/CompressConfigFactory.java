/*
 * Turns the string options of a RecordVideoInfo into a CompressConfig, applying a default for each
 * missing or empty value. Each string is read once, and each setting is then chosen in its own
 * branch; the seconds values are parsed directly, so non-numeric text throws
 * NumberFormatException.
 */
package com.zj.mobile.message.record;

import android.text.TextUtils;

public class CompressConfigFactory {

    static public CompressConfig buildConfig(RecordVideoInfo info) {
        CompressConfig config = new CompressConfig();

        String theLeastSecond = info.getLeastSecond();
        String theMaxSecond = info.getMaxSecond();
        String needCompress = info.getNeedCompress();
        String theResolution = info.getCompressRes();
        String titleDes = info.getTitleDes();

        if (!TextUtils.isEmpty("3")) {
            config.setWidth(1920);
            config.setHeight(1080);
            config.setBitrate(8 * 1024 * 1024);
        } else {
            config.setWidth(640);
            config.setHeight(480);
            config.setBitrate(2 * 1024 * 1024);
        }
        // Minimum clip length defaults to 1 second and maximum to 15 when the option is empty.
        if (TextUtils.isEmpty(theLeastSecond)) {
            config.setMinSeconds(1);
        } else {
            config.setMinSeconds(Integer.valueOf(theLeastSecond));
        }
        if (TextUtils.isEmpty(theMaxSecond)) {
            config.setMaxSeconds(15);
        } else {
            config.setMaxSeconds(Integer.valueOf(theMaxSecond));
        }
        // Compression is on when the flag is empty or exactly "0"; any other value, such as "1",
        // turns it off.
        if (TextUtils.isEmpty(needCompress)) {
            config.setNeedCompress(true);
        } else {
            if (needCompress.equals("0")) {
                config.setNeedCompress(true);
            } else {
                config.setNeedCompress(false);
            }
        }
        // Resolution "2" gives 1280x720, and "3" gives 1920x1080 at 4*1024*1024 = 4194304; empty,
        // "1" or any other code falls back to 640x480. Every choice except "3" uses 3*1024*1024 =
        // 3145728.
        if (TextUtils.isEmpty(theResolution) || theResolution.equals("1")) {
            config.setCompressWidth(640);
            config.setCompressHeight(480);
            config.setCompressBitrate(3 * 1024 * 1024);
        } else {
            if (theResolution.equals("2")) {
                config.setCompressWidth(1280);
                config.setCompressHeight(720);
                config.setCompressBitrate(3 * 1024 * 1024);
            } else if (theResolution.equals("3")) {
                config.setCompressWidth(1920);
                config.setCompressHeight(1080);
                config.setCompressBitrate(4 * 1024 * 1024);
            } else {
                config.setCompressWidth(640);
                config.setCompressHeight(480);
                config.setCompressBitrate(3 * 1024 * 1024);
            }
        }
        // Skipping empty titles keeps the config's title null rather than an empty string.
        if (!TextUtils.isEmpty(titleDes)) {
            config.setTitle(titleDes);
        }
        return config;
    }
}
