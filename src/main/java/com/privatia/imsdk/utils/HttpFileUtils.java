/*
 * Helpers for attachment messages. parseHttpFile turns an XML file-transfer body into a list of
 * SmsHttpFileBean entries. getFileSize reads a local file's byte length, and getDuration reads a
 * media file's playback length. Caught failures are printed and reported as null or 0 rather than
 * rethrown.
 */
package com.privatia.imsdk.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Xml;

import com.privatia.imsdk.data.SmsHttpFileBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class HttpFileUtils {
    public static List<SmsHttpFileBean> parseHttpFile(String msgContent) {
        try {
            if(TextUtils.isEmpty(msgContent)) {
                return null;
            }
            //make sure all tags exist
            boolean isValid = true;
            // A cheap substring pre-check: if any tag from SmsHttpFileBean.getTagList is absent
            // from the text, parsing is skipped and null is returned. Presence is tested with
            // contains, so a tag that appears only inside text content still passes.
            Iterator<String> it = SmsHttpFileBean.getTagList().iterator();
            while (it.hasNext()) {
                String tag = it.next();
                if (!msgContent.contains(tag)) {
                    isValid = false;
                    break;
                }
            }
            if (!isValid) {
                return null;
            }

            List<SmsHttpFileBean> smsHttpFileBeanList = new ArrayList<>();
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new StringReader(msgContent));
            int eventType = xmlPullParser.getEventType();
            // This placeholder bean keeps child setters from hitting null before the first
            // file-info tag. It reaches the list only if a file-info end tag adds it.
            SmsHttpFileBean smsHttpFileBean = new SmsHttpFileBean();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("file-info".equals(xmlPullParser.getName())) {
                            // Each file-info start begins a fresh bean, so several file-info
                            // blocks become separate entries. Child fields go to the most recently
                            // started bean.
                            smsHttpFileBean = new SmsHttpFileBean();
                            smsHttpFileBean.setType(xmlPullParser.getAttributeValue(null, "type"));
                        } else if ("file-hash-value".equals(xmlPullParser.getName())) {
                            // nextText consumes the element's text and stops on its end tag, so
                            // the next() at the bottom of the loop continues past it.
                            smsHttpFileBean.setFilehashvalue(xmlPullParser.nextText());
                        } else if ("file-size".equals(xmlPullParser.getName())) {
                            smsHttpFileBean.setFilesize(xmlPullParser.nextText());
                        } else if ("file-name".equals(xmlPullParser.getName())) {
                            smsHttpFileBean.setFilename(xmlPullParser.nextText());
                        } else if ("data".equals(xmlPullParser.getName())) {
                            // The data element carries its values as attributes; a missing
                            // attribute yields null.
                            smsHttpFileBean.getData().setUntil(xmlPullParser.getAttributeValue(null, "until"));
                            smsHttpFileBean.getData().setUrl(xmlPullParser.getAttributeValue(null, "url"));
                        } else if ("content-type".equals(xmlPullParser.getName())) {
                            smsHttpFileBean.setContentType(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("file-info".equals(xmlPullParser.getName())) {
                            // A bean is added only when its file-info closes. Malformed XML throws
                            // instead, and the whole result becomes null, discarding entries
                            // already parsed.
                            smsHttpFileBeanList.add(smsHttpFileBean);
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            // This can be an empty list when every tag appears but no file-info element closes.
            return smsHttpFileBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }



    /**
     * 获取文件大小
     */
    public static int getFileSize(File f) {
        if (f == null) {
            return 0;
        }
        // Directories and missing files give 0, the same as a null argument.
        if (f.exists() && f.isFile()) {
            return (int) f.length();
        }
        return 0;
    }

    public static int getDuration(String path) {
        int duration = 0;
        //从一个已存在的路径读取文件来创建一个MediaPlayer对象
        MediaPlayer player = new MediaPlayer();
        FileInputStream inputStream = null;
        try {
            File file = new File(path);
            inputStream = new FileInputStream(file);
            // The player reads through the stream's descriptor, so the stream must stay open until
            // prepare completes; that is why it is closed only in finally.
            player.setDataSource(inputStream.getFD());
            player.prepare();

            // Milliseconds, as reported by MediaPlayer; this stays 0 if an IOException occurs
            // earlier.
            duration = player.getDuration();//获取音频的时间
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Released on every path that reaches finally, so the player's native resources do not
            // outlive the call.
            player.release();
        }
        return duration;
    }
}
