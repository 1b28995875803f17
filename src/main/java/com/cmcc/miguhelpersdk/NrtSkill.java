/*
 * Runs offline transcription in two stages: a file upload that yields a file URL, then a
 * transcription request that sends that URL. upload() builds fresh upload and transcription skills
 * for each call and routes the results through handleUploadResult to that call's NrtListener. The
 * other path is uploadFile with this object as Callback2. It uses the skills made by init() and
 * the listener and params kept in the fields from the latest upload() call.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.ist.offlive.FileResult;
import com.cmcc.miguhelpersdk.cloud.ist.offlive.NrtRequest;
import com.cmcc.miguhelpersdk.cloud.ist.offlive.NrtRequestParam;
import com.cmcc.miguhelpersdk.cloud.ist.offlive.NrtResult;

import java.io.File;
import java.util.UUID;

/**
 * 非实时转写：先上传文件，再以文件地址发起转写请求
 */
public class NrtSkill extends BaseInitializer implements Callback2<FileResult> {

    public NrtListener listener;
    public NrtRequestParam requestParam;
    public Skill<File, FileResult> fileUploadSkill;
    public Skill<NrtRequest, NrtResult> nrtSkill;
    public String fileUrl;

    /**
     * BaseInitializer's constructor has already run init() when this body runs, so both shared
     * skills exist.
     */
    public NrtSkill(){
    }

    /**
     * Holder class: the instance is created when getInstance() first touches it.
     */
    public static class NrtHolder{
        public static NrtSkill instance = new NrtSkill();
    }

    public static NrtSkill getInstance(){
        return NrtHolder.instance;
    }

    /**
     * 提交上传
     */
    public void upload(File file, NrtRequestParam requestParam, NrtListener listener) {
        // The fields keep the latest listener and params; each upload's callback keeps its own.
        this.listener = listener;
        this.requestParam = requestParam;
        final NrtListener callListener = listener;
        final NrtRequestParam callParam = requestParam;
        // Each upload gets its own upload and transcription skills, so their callbacks stay apart.
        final Skill<NrtRequest, NrtResult> callNrtSkill = new NrtSkill2();
        Skill<File, FileResult> callUploadSkill = new FileUploadSkill();
        callUploadSkill.setInput(file);
        // Success leads on to the transcription request.
        callUploadSkill.start(new Callback2<FileResult>() {
            @Override
            public void onResponse(FileResult response) {
                handleUploadResult(response, callListener, callParam, callNrtSkill);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callListener.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void init() {
        if (fileUploadSkill == null) {
            fileUploadSkill = new FileUploadSkill();
        }
        if (nrtSkill == null) {
            nrtSkill = new NrtSkill2();
        }
    }

    @Override
    public void onResponse(FileResult response) {
        handleUploadResult(response);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Reports to the listener field, which upload() sets.
        listener.onFail(errorCode, errorMsg);
    }

    /**
     * Uses the shared upload skill, so a second call replaces the input and callback of one that
     * is still running.
     */
    public void uploadFile(File file, Callback2<FileResult> callback) {
        fileUploadSkill.setInput(file);
        fileUploadSkill.start(callback);
    }

    /**
     * Uses the field listener, the field params and the shared transcription skill.
     */
    public void handleUploadResult(FileResult response) {
        handleUploadResult(response, listener, requestParam, nrtSkill);
    }

    private void handleUploadResult(FileResult response, final NrtListener listener,
            final NrtRequestParam requestParam, Skill<NrtRequest, NrtResult> nrtSkill) {
        if (response == null) {
            listener.onFail("10000", "网络请求发生错误");
            return;
        }
        // A response with no body is reported as a failure.
        if (response.getBody() != null) {
            if (!TextUtils.isEmpty(response.getBody().getFileUrl())) {
                // Stored in the shared field, so the latest upload's URL replaces any earlier one.
                fileUrl = response.getBody().getFileUrl();
            } else {
                listener.onFail("10000", "网络请求发生错误");
                return;
            }
            // Only a URL from this response is used.
            requestParam.setUri(fileUrl);
            String requestId = UUID.randomUUID().toString().replace("-", "");
            // Each transcription gets a fresh UUID without dashes as its request id. The params
            // object passed in now carries the URI, because it was changed in place.
            final NrtRequest request = new NrtRequest(requestId, requestParam);
            nrtSkill.setInput(request);
            nrtSkill.start(new Callback2<NrtResult>() {
                @Override
                public void onResponse(NrtResult response) {
                    // A null transcription result is dropped without notifying the listener.
                    if (response == null) {
                        return;
                    }
                    listener.onResult(response);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    listener.onFail(errorCode, errorMsg);
                }
            });
        } else {
            listener.onFail("10000", "网络请求发生错误");
        }
    }

    /**
     * Callback for the whole flow: onResult gets the transcription result, and onFail gets a code
     * and message from either stage.
     */
    public interface NrtListener{
        public void onResult(NrtResult response);
        public void onFail(String reason, String errorMsg);
    }
}
