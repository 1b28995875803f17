/*
 * Runs numeric voiceprint register, verify, query and delete calls through one shared instance.
 * init must run before any call, because it creates each of the four skills only where its field
 * is still null. Each public method builds a request, hands it to its skill with setInput and then
 * start, and adapts the skill's Callback2 into the caller's callback, mostly by passing on only
 * the result body. Register and verify read an audio file and send it Base64 encoded; query
 * reshapes its result into a JSON object.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;
import android.util.Base64;

import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.AudioPrint;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.DeleteNumberPrintRequest;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.DeleteNumberPrintResult;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.QueryNumberPrintRequest;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.QueryNumberPrintResult;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.RegisterNumberPrintRequest;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.RegisterNumberPrintResult;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.VerifyNumberPrintRequest;
import com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint.VerifyNumberPrintResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 声纹技能SDK
 */
public class VoicePrintManager extends BaseInitializer {


    /**
     * Public and filled only where null in init, so a skill assigned before init is kept in place
     * of the default.
     */
    public Skill<RegisterNumberPrintRequest, RegisterNumberPrintResult> registerSkill;
    public Skill<QueryNumberPrintRequest, QueryNumberPrintResult> querySkill;
    public Skill<DeleteNumberPrintRequest, DeleteNumberPrintResult> deleteSkill;
    public Skill<VerifyNumberPrintRequest, VerifyNumberPrintResult> verifySkill;

    /**
     * The shared VoicePrintManager is built when SingletonHolder is initialized, which the first
     * getInstance call triggers.
     */
    public static class SingletonHolder {
        public static VoicePrintManager instance = new VoicePrintManager();

        public static VoicePrintManager getInstance() {
            return instance;
        }
    }

    public static VoicePrintManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Public, so instances other than the shared one can exist; each needs its own init.
     */
    public VoicePrintManager() {
    }

    @Override
    public void init() {
        // The null checks let init run again without replacing existing skills.
        if (null == registerSkill) {
            registerSkill = new RegisterSkill();
        }
        if (null == verifySkill) {
            verifySkill = new VerifySkill();
        }
        if (null == querySkill) {
            querySkill = new VoicePrintQuerySkill();
        }

        if (null == deleteSkill) {
            deleteSkill = new DeleteNumberVoicePrintSkill();
        }
    }


    /**
     * 数字声纹注册
     *
     * @param bizId     String 注册用户的业务Id
     * @param dbName    String 数字声纹所在的声纹库名字
     * @param isvCode   String 音频的代号
     * @param audioPath String 音频文件路径，读取后以Base64编码上传
     * @param callback  RegisterCallback
     */
    public void registerVoicePrint(String bizId, String dbName, String isvCode, String audioPath, final RegisterCallback callback) {
        try {
            RegisterNumberPrintRequest request = new RegisterNumberPrintRequest();
            request.setBizId(bizId);
            request.setDbName(dbName);
            AudioPrint audio = new AudioPrint();
            audio.setIsvCode(isvCode);
            // A null or empty path sends the AudioPrint with only isvCode set. Otherwise the whole
            // file is read into memory and Base64 encoded with NO_WRAP, without line breaks; for
            // example, a 3,000-byte file becomes a 4,000-character string.
            if (!TextUtils.isEmpty(audioPath)) {
                File audioFile = new File(audioPath);
                FileInputStream fileInputStream = new FileInputStream(audioFile);
                byte[] data = new byte[(int) audioFile.length()];  //读取并编码成64
                fileInputStream.read(data);
                fileInputStream.close();
                String audioStr = Base64.encodeToString(data, Base64.NO_WRAP);
                audio.setAudioBytes(audioStr);
            }
            List<AudioPrint> audios = new ArrayList<>();
            // The request holds a list, but register puts exactly one audio in it.
            audios.add(audio);
            request.setAudios(audios);
            registerSkill.setInput(request);
            // The wrapper passes only response.getBody() to the caller and skips a null callback.
            registerSkill.start(new Callback2<RegisterNumberPrintResult>() {
                @Override
                public void onResponse(RegisterNumberPrintResult response) {
                    if (callback == null) {
                        return;
                    }
                    callback.onResponse(response.getBody());
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callback == null) {
                        return;
                    }
                    callback.onError(errorCode, errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a missing file or a null skill, is reported as "90001". A
            // null callback is skipped here, as on the other paths.
            if (callback != null) {
                callback.onError("90001", "未知异常");
            }
        }
    }

    /**
     * 数字声纹校验
     *
     * @param bizId     String 注册用户的业务Id
     * @param dbName    String 数字声纹所在的声纹库名字
     * @param isvCode   String 音频的代号
     * @param audioPath String 音频文件路径，读取后以Base64编码上传
     * @param callback  VerifyCallback
     */
    public void verifyVoicePrint(String bizId, String dbName, String isvCode, String audioPath, final VerifyCallback callback) {
        try {
            VerifyNumberPrintRequest request = new VerifyNumberPrintRequest();
            request.setBizId(bizId);
            request.setDbName(dbName);
            AudioPrint audio = new AudioPrint();
            audio.setIsvCode(isvCode);
            if (!TextUtils.isEmpty(audioPath)) {
                File audioFile = new File(audioPath);
                FileInputStream fileInputStream = new FileInputStream(audioFile);
                byte[] data = new byte[(int) audioFile.length()];  //读取并编码成64
                fileInputStream.read(data);
                fileInputStream.close();
                String audioStr = Base64.encodeToString(data, Base64.NO_WRAP);
                audio.setAudioBytes(audioStr);
            }
            // Verify sends a single AudioPrint directly, not a list as register does.
            request.setAudio(audio);
            verifySkill.setInput(request);
            verifySkill.start(new Callback2<VerifyNumberPrintResult>() {
                @Override
                public void onResponse(VerifyNumberPrintResult response) {
                    if (callback == null) {
                        return;
                    }
                    // A verify result is delivered through onProgress, not onResponse.
                    callback.onProgress(response.getBody());
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callback == null) {
                        return;
                    }
                    callback.onError(errorCode, errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("90001", "未知异常");
            }
        }
    }

    /**
     * 声纹查询，结果以voicePrints字段返回
     *
     * @param bizIds
     * @param dbName
     * @param callback
     */
    public void queryVoicePrint(String bizIds, String dbName, final QueryCallback callback) {
        // Unlike register and verify, this method has no try/catch, so an exception from setInput
        // or start, such as a null querySkill before init, reaches the caller.
        QueryNumberPrintRequest request = new QueryNumberPrintRequest();
        request.setBizIds(bizIds);
        request.setDbName(dbName);
        querySkill.setInput(request);
        querySkill.start(new Callback2<QueryNumberPrintResult>() {
            @Override
            public void onResponse(QueryNumberPrintResult response) {
                if (callback == null) {
                    return;
                }
                JSONObject newJsonObject;
                try {
                    // The result is serialized back to JSON with Gson and its "body" array is
                    // taken out, so the caller sees {"voicePrints": [...]}; if body is not a JSON
                    // array, optJSONArray yields null and put removes the key, leaving {}.
                    String json = new Gson().toJson(response);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.optJSONArray("body");
                    newJsonObject = new JSONObject();
                    newJsonObject.put("voicePrints", jsonArray);
                }catch (Exception e){
                    // This catches errors from building the JSON only.
                    callback.onError("90001","未知异常");
                    e.printStackTrace();
                    return;
                }
                // Called outside the try, so an exception thrown by the caller's onResponse is not
                // turned into a 90001 error.
                callback.onResponse(newJsonObject);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback == null) {
                    return;
                }
                callback.onError(errorCode, errorMessage);
            }

        });
    }

    /**
     * 注销声纹
     *
     * @param bizId    String 注册用户的业务Id
     * @param dbName   String 数字声纹所在的声纹库名字
     * @param callback
     */
    public void deleteVoicePrint(String bizId, String dbName, final ResultCallback callback) {
        // Like query, this runs without a try/catch, and it hands the caller only the body of the
        // delete result.
        DeleteNumberPrintRequest request = new DeleteNumberPrintRequest();
        request.setBizId(bizId);
        request.setDbName(dbName);
        deleteSkill.setInput(request);
        deleteSkill.start(new Callback2<DeleteNumberPrintResult>() {
            @Override
            public void onResponse(DeleteNumberPrintResult response) {
                if (callback == null) {
                    return;
                }
                callback.onResponse(response.getBody());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback == null) {
                    return;
                }
                callback.onError(errorCode, errorMessage);
            }
        });
    }


}
