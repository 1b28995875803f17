/*
 * Client for the personalized-voice cloud features: binding users, fetching training text,
 * uploading recordings, starting and polling training, renaming, listing and deleting voices, and
 * synthesizing speech. One shared instance comes from getInstance, and init must run first because
 * the skill fields start null. Each public method builds a request object, stores it on its skill
 * with setInput, calls start and adapts the result. Most methods turn the result into a JSONObject
 * for a JsonResponseCallback and report conversion failures as "90001". The two synthesize methods
 * pass the typed result through, and skill errors keep their code and description.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import com.cmcc.miguhelpersdk.cloud.individualtts.DeleteVoiceRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.GetTrainTextRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualTtsBodyParam;
import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualTtsRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualTtsResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryTrainStateRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryTrainStateResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryUserAuthRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryUserAuthResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryUserVoiceResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.QueryUserVoicesRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.TaskStartRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.TrainTaskUploadRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.TrainTaskUploadResult;
import com.cmcc.miguhelpersdk.cloud.individualtts.UpdateVoiceRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.UserBindRequest;
import com.cmcc.miguhelpersdk.cloud.individualtts.UserCancelRequest;
import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;
import com.cmcc.miguhelpersdk.model.Task;
import com.google.gson.Gson;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

public class IndividualVoiceService extends BaseInitializer {

    // 查询用户btts声音信息
    public Skill<QueryUserVoicesRequest, QueryUserVoiceResult> queryUserVoicesSkill;
    // 获取训练状态
    public Skill<QueryTrainStateRequest, QueryTrainStateResult> queryTrainStateSkill;
    // 用户注册
    public Skill<UserBindRequest, IndividualResult> userBindSkill;
    // 查询用户btts功能
    public Skill<QueryUserAuthRequest, QueryUserAuthResult> queryUserAuthSkill;
    // 个人个性化语音合成
    public Skill<IndividualTtsRequest, IndividualTtsResult> individualTtsSkill;
    // 修改声音
    public Skill<UpdateVoiceRequest, IndividualResult> updateVoiceSkill;
    // 获取训练语音文本
    public Skill<GetTrainTextRequest, IndividualResult> trainTextSkill;
    // 上传训练任务
    public Skill<TrainTaskUploadRequest, TrainTaskUploadResult> trainTaskUploadSkill;
    // 训练任务启动接口
    public Skill<TaskStartRequest, IndividualResult> taskStartSkill;
    // 注销用户
    public Skill<UserCancelRequest, IndividualResult> userCancelSkill;
    // 删除音色
    public Skill<DeleteVoiceRequest, IndividualResult> deleteVoiceSkill;

    public IndividualVoiceService() {
    }

    /**
     * The holder's static field is created when the holder class is first used, so the class
     * loader builds the instance lazily.
     */
    public static class InstanceHolder {
        public static IndividualVoiceService instance = new IndividualVoiceService();

        public static IndividualVoiceService getInstance() {
            return InstanceHolder.instance;
        }
    }

    /**
     * Returns the holder's instance; init() still has to run before the service methods because
     * their skill fields start out null.
     */
    public static IndividualVoiceService getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void init() {
        // Only null fields are filled, so a skill assigned beforehand is kept and a repeated init
        // call creates nothing new.
        if (trainTextSkill == null) {
            trainTextSkill = new TrainTextSkill();
        }
        if (queryUserAuthSkill == null) {
            queryUserAuthSkill = new QueryUserAuthSkill();
        }
        if (userBindSkill == null) {
            userBindSkill = new UserBindSkill();
        }
        if (userCancelSkill == null) {
            userCancelSkill = new UserCancelSkill();
        }
        if (queryTrainStateSkill == null) {
            queryTrainStateSkill = new QueryTrainStateSkill();
        }
        if (taskStartSkill == null) {
            taskStartSkill = new TaskSubmitSkill();
        }
        if (trainTaskUploadSkill == null) {
            trainTaskUploadSkill = new TrainTaskUploadSkill();
        }
        if (updateVoiceSkill == null) {
            updateVoiceSkill = new UpdateVoiceSkill();
        }
        if (deleteVoiceSkill == null) {
            deleteVoiceSkill = new DeleteVoiceSkill();
        }
        if (individualTtsSkill == null) {
            individualTtsSkill = new IndividualTtsSkill();
        }
        if (queryUserVoicesSkill == null) {
            queryUserVoicesSkill = new QueryUserVoicesSkill();
        }
    }

    /**
     * @description: 查询用户btts声音信息
     */
    public void queryUserVoices(String userId, final JsonResponseCallback callback) {
        QueryUserVoicesRequest request = new QueryUserVoicesRequest();
        // 外部客户端 userId
        request.setThird_user_id(userId);
        // The same skill object serves every call of this method, and its input is replaced right
        // before start.
        queryUserVoicesSkill.setInput(request);
        queryUserVoicesSkill.start(new Callback2<QueryUserVoiceResult>() {
            @Override
            public void onResponse(QueryUserVoiceResult response) {
                // With no callback the result is dropped; every handler in this class makes the
                // same check before it uses the callback.
                if (callback == null) return;
                try {
                    // Serializing the typed result with Gson and parsing it again with org.json
                    // lets the body field be read generically.
                    Gson gson = new Gson();
                    String result = gson.toJson(response);
                    JSONObject object = new JSONObject(result);

                    // 回调参数统一加 userVoices
                    JSONObject bodyObject = new JSONObject();
                    // The body array goes under "userVoices", so a body of two voice entries
                    // reaches the caller as {"userVoices":[…two entries…]}. If body is missing or
                    // not an array, optJSONArray gives null and put stores nothing, so the caller
                    // receives {}.
                    bodyObject.put("userVoices", object.optJSONArray("body"));

                    callback.onResponse(bodyObject);
                } catch (Exception e) {
                    // Any exception in the conversion, including one caused by a null response,
                    // becomes error "90001" with a generic message.
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                // Skill errors reach the caller with their own code and description.
                callback.onError(code, errorDesc);
            }
        });
    }

    /**
     * @Description: 获取训练状态
     */
    public void queryTrainState(String taskId, final JsonResponseCallback callback) {
        QueryTrainStateRequest request = new QueryTrainStateRequest();
        // 注册时的任务 id
        request.setTask_id(taskId);
        queryTrainStateSkill.setInput(request);
        queryTrainStateSkill.start(new Callback2<QueryTrainStateResult>() {
            @Override
            public void onResponse(QueryTrainStateResult response) {
                if (callback == null) return;
                try {
                    Gson gson = new Gson();
                    String result = gson.toJson(response);
                    JSONObject object = new JSONObject(result);
                    // 回调参数统一加 userVoices
                    JSONObject bodyObject = new JSONObject();
                    // The train-state body array is also placed under the key "userVoices", with
                    // the same {} outcome when body is not an array.
                    bodyObject.put("userVoices", object.optJSONArray("body"));

                    callback.onResponse(bodyObject);
                } catch (Exception e) {
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });
    }

    /**
     * @description: 用户注册接口
     */
    public void bindUser(String userId, final JsonResponseCallback callback) {
        UserBindRequest request = new UserBindRequest();
        // 外部客户端 userId
        request.setThird_user_id(userId);
        // 注册设备的 guid
        request.setGuid(GuidUtil.getGuid());
        userBindSkill.setInput(request);
        userBindSkill.start(new Callback2<IndividualResult>() {
            @Override
            public void onResponse(IndividualResult response) {
                if (callback == null) return;
                JSONObject result;
                try {
                    // Here the body is already text and is parsed directly as a JSON object; a
                    // null response or text that is not an object ends in "90001".
                    result = new JSONObject(response.getBody());
                    callback.onResponse(result);
                } catch (Exception e) {
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });
    }

    /**
     * @description: 查询用户btts功能
     */
    public void queryUserAuth(String userId, final JsonResponseCallback callback) {
        // In this request the external id is set through setUserId rather than a third-party user
        // id field.
        QueryUserAuthRequest request = new QueryUserAuthRequest();
        // 外部客户端 userId
        request.setUserId(userId);
        queryUserAuthSkill.setInput(request);
        queryUserAuthSkill.start(new Callback2<QueryUserAuthResult>() {
            @Override
            public void onResponse(QueryUserAuthResult response) {
                if (callback == null) return;
                try {
                    Gson gson = new Gson();
                    String result = gson.toJson(response);
                    JSONObject object = new JSONObject(result);

                    // optString turns the body into text (a nested object becomes its JSON
                    // string), which is then parsed back into an object. A missing body gives "",
                    // and parsing "" throws, so the caller gets "90001".
                    JSONObject bodyObject = new JSONObject(object.optString("body"));
                    callback.onResponse(bodyObject);
                } catch (Exception e) {
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });
    }

    /**
     * @description: 音色修改
     */
    public void updateVoice(String userId, String voiceId, String name, final JsonResponseCallback callback) {
        // The voice is identified by the user id plus its current voice id, and only the name is
        // sent as a new value.
        UpdateVoiceRequest request = new UpdateVoiceRequest();
        // 外部客户端 userId
        request.setThird_user_id(userId);
        // 原始 voice_id
        request.setVoice_id(voiceId);
        // 新的昵称
        request.setName(name);
        updateVoiceSkill.setInput(request);
        updateVoiceSkill.start(new Callback2<IndividualResult>() {
            @Override
            public void onResponse(IndividualResult response) {
                if (callback == null) return;
                try {
                    // The reply body is parsed exactly as in bindUser.
                    JSONObject result = new JSONObject(response.getBody());
                    callback.onResponse(result);
                } catch (Exception e) {
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });
    }

    /**
     * @description: 获取注册文本
     */
    public void getTrainText(String sceneId, final JsonResponseCallback callback) {
        GetTrainTextRequest request = new GetTrainTextRequest();
        // 文本分类 id
        request.setCategory_id(sceneId);
        // The sceneId argument is sent as the request's category id.
        trainTextSkill.setInput(request);
        trainTextSkill.start(new Callback2<IndividualResult>() {
            @Override
            public void onResponse(IndividualResult response) {
                if (callback == null) return;
                JSONObject result;
                try {
                    result = new JSONObject(response.getBody());
                    callback.onResponse(result);
                } catch (Exception e) {
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });
    }

    /**
     * @description: 上传训练文本
     */
    public void uploadTrainTask(File file, String userId, String name, String taskId, String Text_id, String Text_seg_id, String Text_seg_text, final JsonResponseCallback callback) {
        // The request carries the recording file together with the user id, nickname, task id,
        // text id, segment id and segment text.
        TrainTaskUploadRequest request = new TrainTaskUploadRequest();
        request.setFile(file);
        // 用户 userId
        request.setThird_user_id(userId);
        // 昵称
        request.setName(name);
        // 任务 id
        request.setTask_id(taskId);
        // 文本 id
        request.setText_id(Text_id);
        // 文本 段落 id
        request.setText_seg_id(Text_seg_id);
        // 段落文本
        request.setText_seg_text(Text_seg_text);

        trainTaskUploadSkill.setInput(request);
        trainTaskUploadSkill.start(new Callback2<TrainTaskUploadResult>() {
            @Override
            public void onResponse(TrainTaskUploadResult response) {
                if (callback == null) return;
                JSONObject result;
                try {
                    Gson gson = new Gson();
                    String strResult = gson.toJson(response);
                    JSONObject object = new JSONObject(strResult);
                    // As in queryUserAuth, the body is read back as text and parsed, so a missing
                    // or non-object body reports "90001".
                    result = new JSONObject(object.optString("body"));
                    callback.onResponse(result);
                } catch (Exception e) {
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });
    }

    /**
     * @description: 启动训练任务
     */
    public void startTask(String userId, String taskId, String name, final JsonResponseCallback callback) {
        TaskStartRequest request = new TaskStartRequest();
        // 用户 userId
        request.setThird_user_id(userId);
        // Exactly one task is sent, with task type "0", wrapped in a one-element array.
        Task task = new Task();
        // 训练任务 id
        task.setTask_id(taskId);
        // 任务类型
        task.setTask_type("0");
        request.setTask(new Task[]{task});
        request.setName(name);
        // The name is set on the request itself, outside the task entry.
        taskStartSkill.setInput(request);
        taskStartSkill.start(new Callback2<IndividualResult>() {
            @Override
            public void onResponse(IndividualResult response) {
                if (callback == null) return;
                JSONObject result;
                try {
                    result = new JSONObject(response.getBody());
                    callback.onResponse(result);
                } catch (Exception e) {
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });
    }

    /**
     * @description: 删除音色
     */
    public void deleteVoice(String userId, String voiceId, final JsonResponseCallback callback) {
        // Deletion sends only the user id and the voice id; the reply body is parsed as in
        // bindUser.
        DeleteVoiceRequest request = new DeleteVoiceRequest();
        request.setThird_user_id(userId);
        request.setVoice_id(voiceId);
        deleteVoiceSkill.setInput(request);
        deleteVoiceSkill.start(new Callback2<IndividualResult>() {
            @Override
            public void onResponse(IndividualResult response) {
                if (callback == null) return;
                JSONObject result;
                try {
                    result = new JSONObject(response.getBody());
                    callback.onResponse(result);
                } catch (Exception e) {
                    callback.onError("90001", "未知异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                callback.onError(code, errorDesc);
            }
        });
    }


    /**
     * @description: 同步文本个性化语音合成
     */
    public void synthesize(String text, OnlineTtsSessionParam
            onlineTtsSessionParam, IndividualTtsCallback callback) {
        // The sid is a random UUID with its four dashes removed, leaving 32 hex characters.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
        }
        // The text goes into the body parameters and the session settings go into the header part
        // of the request.
        IndividualTtsBodyParam individualTtsBodyParam = new IndividualTtsBodyParam();
        individualTtsBodyParam.setText(text);
        IndividualTtsRequest request = new IndividualTtsRequest();
        request.setHeaderOnlineIndividualTtsSessionParam(onlineTtsSessionParam);
        request.setBodyIndividualTtsSessionParam(individualTtsBodyParam);
        request.setSid(uuid);
        individualTtsSkill.setInput(request);
        individualTtsSkill.start(new Callback2<IndividualTtsResult>() {

            @Override
            public void onResponse(IndividualTtsResult response) {
                if (callback == null) return;
                // The typed result is forwarded without JSON conversion, so no "90001" path exists
                // here.
                callback.onResponse(response);
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                // The sid generated above is not reported: errors carry an empty string as the
                // third argument.
                callback.onError(code, errorDesc, "");
            }
        });
    }

    /**
     * @description: 同步文本个性化语音合成
     */
    public void synthesizeWithSid(String sid, String text, OnlineTtsSessionParam onlineTtsSessionParam, IndividualTtsCallback callback) {
        // Builds the same request as synthesize, except that the caller supplies the sid.
        IndividualTtsBodyParam individualTtsBodyParam = new IndividualTtsBodyParam();
        individualTtsBodyParam.setText(text);
        IndividualTtsRequest request = new IndividualTtsRequest();
        request.setHeaderOnlineIndividualTtsSessionParam(onlineTtsSessionParam);
        request.setBodyIndividualTtsSessionParam(individualTtsBodyParam);
        request.setSid(sid);
        individualTtsSkill.setInput(request);
        individualTtsSkill.start(new Callback2<IndividualTtsResult>() {
            @Override
            public void onResponse(IndividualTtsResult response) {
                if (callback == null) return;
                callback.onResponse(response);
            }

            @Override
            public void onError(String code, String errorDesc) {
                if (callback == null) return;
                // The caller's sid comes back as the third argument, so a failure can be matched
                // to its request.
                callback.onError(code, errorDesc, sid);
            }
        });
    }
}
