/*
 * Launch helpers for the transcription screens, the feedback web page and the live-transcription
 * screen. Five helpers first check AsrUtils.hasUserInfo and show a toast and return when it is
 * false. gotoFeedbackCenter, gotoImportAudioDetailActivity and gotoTranscription skip that check.
 * Arguments travel in a Bundle under fixed string keys that the target screens read back;
 * AstListActivity, for one, reads activity_type. These keys must stay in step on both sides.
 */
package com.evledex.asrsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ixbevio.ApiConfig;
import ixbevio.AppContext;
import ixbevio.AsrUtils;
import ixbevio.ToastUtils2;
import ixbevio.WebViewActivity;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.ui.AstListActivity;
import com.evledex.asrsdk.ui.AstMainActivity;
import com.evledex.asrsdk.ui.AstResultActivity2;
import com.evledex.asrsdk.ui.AstSearchActivity;
import com.evledex.asrsdk.ui.AudioTranslateDetailActivity;
import com.evledex.asrsdk.ui.ImportAudioDetailActivity;
import com.evledex.asrsdk.ui.TranscriptionActivity;

import java.net.URLEncoder;

public class AppGotoUtil {

    /**
     * 跳转语音转写界面
     */
    public static void gotoAstActivity(Context context) {
        if (!AsrUtils.hasUserInfo()) {
            ToastUtils2.showToast("请先授权再进入你说我记");
            return;
        }
        AstMainActivity.Launcher.start(context);
    }



    /**
     * 跳转语音转写所有列表页里列表
     */
    public static void gotoAstListActivity(Context context, int type) {
        if (!AsrUtils.hasUserInfo()) {
            ToastUtils2.showToast("请先授权再进入你说我记");
            return;
        }
        Bundle bundle = new Bundle();
        // type selects the starting tab in AstListActivity: 0 opens the first tab and 1 the
        // second.
        bundle.putInt("activity_type", type);
        AsrUtils.startActivityWithBundle(context, AstListActivity.class, bundle);
    }

    public static void gotoAstResultActivity(Context context, ConvertRecordEntity convertRecordDetail, int pageIndex) {
        if (!AsrUtils.hasUserInfo()) {
            ToastUtils2.showToast("请先授权再进入你说我记");
            return;
        }
        Bundle bundle = new Bundle();
        // The record entity travels as a Serializable, so its class must stay serializable. The
        // page index goes under the position key.
        bundle.putSerializable("activity_data", convertRecordDetail);
        bundle.putInt("position", pageIndex);
        AsrUtils.startActivityWithBundle(context, AstResultActivity2.class, bundle);
    }

    public static void gotoAstSearchActivity(Context context) {
        if (!AsrUtils.hasUserInfo()) {
            ToastUtils2.showToast("请先授权再进入你说我记");
            return;
        }
        // An empty Bundle is still passed because startActivityWithBundle takes one.
        Bundle bundle = new Bundle();
        AsrUtils.startActivityWithBundle(context, AstSearchActivity.class, bundle);
    }

    /**
     * 跳转语音转写详情界面
     */
    public static void gotoAudioTranslateDetailActivity(Context context, String recordId, ConvertRecordEntity convertRecordDetail) {
        if (!AsrUtils.hasUserInfo()) {
            ToastUtils2.showToast("请先授权再进入你说我记");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("record_id", recordId);
        bundle.putSerializable("activity_data", convertRecordDetail);
        AsrUtils.startActivityWithBundle(context, AudioTranslateDetailActivity.class, bundle);
    }

    /**
     * 反馈中心
     */
    public static void gotoFeedbackCenter(Context context,String imglist) {
        // The query parameters below are appended after the #/home route, so they end up inside
        // the URL fragment.
        String url = ApiConfig.baseUrl + "cmmo_feedback/#/home";
        // The user name is added as ticket only when it is non-empty and not already in the URL.
        // For example, user abc gives ...cmmo_feedback/#/home?ticket=abc.
        if (!TextUtils.isEmpty(AsrUtils.getUserName()) && !url.contains(AsrUtils.getUserName() )) {
            url = url + "?ticket=" + AsrUtils.getUserName();
        }
        if(!TextUtils.isEmpty(imglist)){
            try {
                // If encoding fails, the stack trace is printed and the raw text is appended
                // unchanged.
                imglist = URLEncoder.encode(imglist, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Picks & or ? depending on whether ticket was added, giving
            // ...?ticket=abc&imglist=... or ...?imglist=....
            if(url.contains("?")){
                url = url + "&imglist=" + imglist;
            }else{
                url = url + "?imglist=" + imglist;
            }
        }
        WebViewActivity.start(context, url);
    }

    /**
     * 跳转导入音频详情页
     */
    public static void gotoImportAudioDetailActivity(Context context, ConvertRecordEntity convertRecordDetail, int pageIndex, boolean automaticUpload) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_data", convertRecordDetail);
        bundle.putInt("position", pageIndex);
        // automaticUpload is handed to the detail screen as a plain boolean extra next to the
        // record and page index.
        bundle.putBoolean("automaticUpload", automaticUpload);
        AsrUtils.startActivityWithBundle(context, ImportAudioDetailActivity.class, bundle);
    }

    /**
     * 跳转到实时转写
     */
    public static void gotoTranscription(int type) {
        Bundle bundle = new Bundle();
        // type is stored under position; FloatingViewHelp passes its recordType here (0 for
        // real-time, 1 for a stored recording).
        bundle.putInt("position", type);
        // The application context is used instead of a caller's context, and starting an activity
        // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(AppContext.getContext(), TranscriptionActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

}
