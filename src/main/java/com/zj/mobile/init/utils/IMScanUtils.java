/*
 * Decides whether scanned QR content belongs to the IM module and acts on it. A message-transfer
 * link is decrypted with AESEnc into ids that open the message pour-in client. A group invite link
 * opens the join-by-QR screen. It returns true only when it launched a screen.
 */
package com.zj.mobile.init.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zj.mobile.message.activity.AddGroupByQrCodeActivity;
import com.zj.mobile.message.activity.msgpourin.MsgPourinClientActivity;
import com.zj.mobile.message.utils.AESEnc;

public class IMScanUtils {
    /**
     * @return true自己有处理了，false没处理
     */
    public static boolean isIMScanQrCode(String content, Activity activity) {
        // content must be non-null, since contains is called on it. The transfer link is checked
        // first, so content matching both patterns takes this branch.
        if (content.contains("https://transfer.example/msgTransfer/")) {
            try {//消息倾注二维码
                String dec = content.replace("https://transfer.example/msgTransfer/", "");
                byte[] dec2 = AESEnc.newInstance().decrypt(AESEnc.newInstance().toByte(dec));
                String decryptString = new String(dec2);// 解密后为分号分隔的三段内容
                if (!TextUtils.isEmpty(decryptString)) {
                    String[] ids = decryptString.split(";");
                    // Any other segment count, an empty result or a decryption exception falls
                    // through to false, leaving the caller to handle the scan.
                    if (ids.length == 3) {
                        MsgPourinClientActivity.Companion.launch(activity, ids);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.fillInStackTrace();
                return false;
            }
        } else if (content.contains("qrtype=InviteCode")) {
            Intent intent = new Intent(activity, AddGroupByQrCodeActivity.class);
            // The whole scanned text is passed as qrCodeLink, with jumpType "scan"; the invite
            // code itself is not parsed here.
            intent.putExtra("qrCodeLink", content);
            intent.putExtra("jumpType", "scan");
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
