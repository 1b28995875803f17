/*
 * One static call fills three views from a message. A null file name shows as empty text but is
 * still passed on for the icon lookup, and the size is formatted by ToolsUtils.
 */
package com.zj.mobile.message.utils.helper;

import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.CompressUtil;
import com.zj.mobile.message.utils.ToolsUtils;

/**
 * Fills the views of a file message: file name, icon by extension and size.
 */
public class ViewHolderHelperOfFile {

    public static void refresh(MessageDetail messageDetail, TextView fileName, ImageView fileType, TextView fileSize) {
        String name = messageDetail.getFilename();
        fileName.setText(name == null ? "" : name);
        fileType.setImageResource(ToolsUtils.fileTypeToImg(CompressUtil.getFileType(name)));
        fileSize.setText(ToolsUtils.formatFileSize(messageDetail.getSize()));
    }
}
