/*
 * Skill that uploads one file with its text identifiers as a multipart POST and reports the
 * outcome through a Callback2. setInput must come before start, because start reads the request at
 * once; cancel drops the request by its tag. Replies have four outcomes. A transport failure gives
 * code 10000, and a missing reply or body gives 10001. A state of OK with a body is delivered as
 * success, and any other state passes on the server's own code and message.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.TrainTaskUploadRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.TrainTaskUploadResult;

import okhttp3.Call;

public class TrainTaskUploadSkill implements Skill<TrainTaskUploadRequest, TrainTaskUploadResult> {

    public TrainTaskUploadRequest request;
    /**
     * The handlers read this field rather than the start argument. Calling start again on the same
     * instance therefore sends replies to earlier uploads to the newest callback.
     */
    public Callback2<TrainTaskUploadResult> callback;

    @Override
    public void setInput(TrainTaskUploadRequest request) {
        this.request = request;
    }

    @Override
    public void start(final Callback2<TrainTaskUploadResult> callback) {
        this.callback = callback;
        // A null or empty task id is sent as an empty string rather than passed through.
        HttpClient.post().setTag("TrainTaskUploadSkill")
                .addHeader("Content-Type","multipart/form-data")
                .setUrl("/lingxiyun/api/ptts/train/task/addTrain")
                .addFile("file", request.getFile().getName(), request.getFile())
                .addParam("third_user_id", request.getThird_user_id())
                .addParam("text_id", request.getText_id())//文本id
                .addParam("text_seg_id", request.getText_seg_id())//文本段落id
                .addParam("text_seg_text", request.getText_seg_text())
                .addParam("task_id", TextUtils.isEmpty(request.getTask_id())?"":request.getTask_id())
                .build()
                .enqueue(new JsonResponseCallback2<TrainTaskUploadResult>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        if (TrainTaskUploadSkill.this.callback == null) return;
                        Logger2.d("TrainTaskUploadSkill onError:" + e.getMessage());
                        TrainTaskUploadSkill.this.callback.onError("10000",e.getMessage());
                    }

                    @Override
                    public void onSuccess(TrainTaskUploadResult response, int id) {
                        if (TrainTaskUploadSkill.this.callback == null) return;
                        if(response == null){
                            Logger2.d("TrainTaskUploadSkill\u8bad\u7ec3\u4efb\u52a1\u4e0a\u4f20response == null:10001\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            TrainTaskUploadSkill.this.callback.onError("10001","\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            return;
                        }
                        // The check is case-sensitive, so a state of ok or an empty state takes
                        // the error branch.
                        if (!TextUtils.isEmpty(response.getState()) && response.getState().equals("OK")) {
                            Logger2.d("TrainTaskUploadSkill","\u7f51\u5173\u72b6\u6001\u7801\uff1a"+response.getState());
                            if(response.getBody()!=null){
                                TrainTaskUploadSkill.this.callback.onResponse(response);
                            }else {
                                Logger2.d("TrainTaskUploadSkill\u8bad\u7ec3\u4efb\u52a1\u4e0a\u4f20 == null:10001\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                                TrainTaskUploadSkill.this.callback.onError("10001","\u8bf7\u6c42\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                            }
                        }else {
                            TrainTaskUploadSkill.this.callback.onError(response.getErrorCode(),response.getErrorMessage());
                            Logger2.d("\u7f51\u5173\u9519\u8bef\u7801\uff1a"+response.getErrorCode()+response.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void cancel() {
        // Cancels every request carrying this fixed tag, including ones started by other instances
        // of this class.
        HttpClient.getInstance().cancelTag("TrainTaskUploadSkill");
    }
}
