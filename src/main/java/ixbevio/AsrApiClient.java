/*
 * Sends voice-record requests to a remote service and mirrors successful results into local record
 * storage. Each static helper builds a JSON body (through toJson2) or a multipart body, calls the
 * shared VoiceApiService, and passes the resulting Observable to subscribeResult, subscribeMapped
 * or subscribeWithCache. Those run the request on the io scheduler and deliver results to the main
 * thread through an observer that wraps the caller's callback. On a "200" response,
 * subscribeMapped transforms can write to RecordRepository, post EventBus events or prune
 * TranscriptionPresenter.audioCacheList, and then the optional caller handler runs. Authentication
 * requests build a fixed parameter map and sign a whitelisted subset of it with the api key.
 */
package ixbevio;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evledex.asrsdk.bean.DataReportRequest;
import com.evledex.asrsdk.bean.HttpResultEntity;
import com.evledex.asrsdk.bean.ListResultEntity;
import com.evledex.asrsdk.bean.PopupInfoRequest;
import com.evledex.asrsdk.bean.UploadTaskInfo;
import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;
import com.evledex.asrsdk.bean.ast.RecordDetail;
import com.evledex.asrsdk.bean.ast.ReportPopupRecordRequest;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.UpdateImportVoiceName;
import com.evledex.asrsdk.utils.SignatureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Static facade over one VoiceApiService built once from RetrofitClient; every request helper
 * serializes its body with Gson and delivers results through a ResultCallback.
 */
public final class AsrApiClient {

    /**
     * Created from RetrofitClient's shared retrofit when the class is first initialized, and
     * reused by every helper below; nothing else in this class assigns it.
     */
    private static VoiceApiService api = RetrofitClient.getInstance().retrofit.create(VoiceApiService.class);

    /**
     * Gives callers the same shared service instance for endpoints that have no helper here.
     */
    public static VoiceApiService getApi() {
        return api;
    }

    /**
     * Reads one chunk of up to chunkSize bytes starting at offset and sends it as a multipart
     * form. The Observable comes back unsubscribed, so the caller chooses the schedulers and the
     * moment it starts. The String taskId goes to the endpoint as its own argument, while
     * taskIdLong is written as text into the form.
     */
    public static io.reactivex.Observable<HttpResultEntity<UploadTaskInfo>> uploadChunk(String taskId, Long taskIdLong, File file, int chunkNo, int chunkSize, int offset) {
        byte[] bytes = FileUtils2.readBytes(chunkSize, file, offset);
        // A failed read becomes an error Observable, so the subscriber's onError receives "block
        // stream error" and no request is sent.
        if (bytes == null) {
            return io.reactivex.Observable.error(new Throwable("block stream error"));
        }
        RequestBody body = new ByteArrayRequestBody(MultipartBody.FORM, bytes);
        // chunkFileSize uses bytes.length, the count actually read, not the requested chunkSize.
        // chunkFileMd5 is the MD5 digest of exactly those bytes, rendered as hex text by
        // HexHelper.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("chunkFile", file.getName(), body)
                .addFormDataPart("taskId", String.valueOf(taskIdLong))
                .addFormDataPart("chunkFileSize", String.valueOf(bytes.length))
                .addFormDataPart("chunkFileMd5", new String(HexHelper.encodeHex(DigestHelper.getMessageDigest("MD5").digest(bytes))))
                .addFormDataPart("chunkFileNo", String.valueOf(chunkNo))
                .setType(MultipartBody.FORM);
        MultipartBody requestBody = builder.build();
        // The builder is only a way to assemble the parts; just the parts list is handed to
        // uploadChunks.
        return api.uploadChunks(taskId, requestBody.parts());
    }

    /**
     * Renames every local convert record found for id with argument 0, then the cached ResultVoice
     * if one exists. Each step has its own try, so a failure in the first does not skip the
     * second. It returns httpResultEntity unchanged, so it can serve as a map transform.
     */
    private static Object applyVoiceName(String id, String voiceName, Object httpResultEntity) {
        try {
            List<ConvertRecordEntity> records = RecordRepository.getConvertRecords(id, 0);
            ConvertRecordEntity record;
            // The loop's update clause saves each record after the body has set its new name, so
            // every record is saved once, already renamed.
            for (Iterator<ConvertRecordEntity> it = records.iterator(); it.hasNext(); RecordRepository.saveConvertRecord(record)) {
                record = it.next();
                record.setVoiceName(voiceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ResultVoice resultVoice = RecordRepository.findResultVoice(id);
            if (resultVoice != null) {
                resultVoice.setVoiceName(voiceName);
                RecordRepository.saveResultVoice(resultVoice);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return httpResultEntity;
    }

    /**
     * Null becomes an empty string, so the callers below then send an empty body instead of JSON
     * "null". A new Gson instance is created on each call.
     */
    public static String toJson2(Object object) {
        if (object == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Copies only the listed keys that are present into a fresh map. Missing keys are left out
     * rather than signed as null. Because buildBaseParams sets exactly these seven keys, all seven
     * are signed today. If SignatureUtil throws, the exception is printed and null is returned,
     * and the caller passes that result on as-is.
     */
    private static String signParams(Map<String, Object> params, String apiKey) {
        // Only these fields take part in the signature
        String[] keys = {"appid", "appType", "packageName", "packageSign", "smapUid", "sdkVersion", "userType"};
        // A separate map means any extra entry later added to params stays out of the signature
        // unless its key is also added to the list above.
        Map<String, Object> result = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (params.containsKey(key)) {
                Object value = params.get(key);
                result.put(key, value);
            }
        }
        String signature = null;
        try {
            // trim removes any surrounding whitespace before the signature goes into the request.
            signature = SignatureUtil.gernerateSignature(AppContext.getContext(), result, apiKey).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * Fixed values: appType is always 2 and sdkVersion is always "244". Package name and package
     * signature come from the application context, so every request from this app carries the same
     * pair.
     */
    private static Map<String, Object> buildBaseParams(String appid, int userType, String smapUid) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appid);
        params.put("appType", 2);
        params.put("packageName", SignatureUtil.getPackageName(AppContext.getContext()));
        params.put("packageSign", SignatureUtil.getPackageSign(AppContext.getContext()));
        params.put("smapUid", smapUid);
        params.put("sdkVersion", "244");
        params.put("userType", userType);
        return params;
    }

    /**
     * Returns an unexecuted Retrofit Call, so the caller decides whether to run it synchronously
     * or enqueue it. The JSON body and the signature both come from the same params map, which
     * keeps the signed fields equal to the sent ones.
     */
    public static Call<ResponseBody> createCall(String appid, String apiKey, int userType, String smapUid) {
        Map<String, Object> params = buildBaseParams(appid, userType, smapUid);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        String signature = signParams(params, apiKey);
        return api.authenticateRaw(signature, requestBody);
    }

    /**
     * Every value is sent as form text. Because chunkSize is a double, a value of 1048576 is
     * written as "1048576.0". String.valueOf turns a null md5 or fileName into the text "null".
     * isExpire is always "0".
     */
    public static void initUpload(double chunkSize, long fileSize, int fileNum, int isChunkUpload, String md5, String fileName, ResultCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("chunkSize", String.valueOf(chunkSize))
                .addFormDataPart("fileSize", String.valueOf(fileSize))
                .addFormDataPart("fileNum", String.valueOf(fileNum))
                .addFormDataPart("isChunkUpload", String.valueOf(isChunkUpload))
                .addFormDataPart("isExpire", "0")
                .addFormDataPart("md5", String.valueOf(md5))
                .addFormDataPart("fileName", String.valueOf(fileName))
                .setType(MultipartBody.FORM);
        MultipartBody requestBody = builder.build();
        subscribeResult(api.createChunkTask(requestBody), callback);
    }

    /**
     * Passes convertId to the getResultById endpoint and delivers the raw response to the callback
     * without any local storage.
     */
    public static void getTaskByType(int convertId, ResultCallback callback) {
        subscribeResult(api.getResultById(convertId), callback);
    }

    public static void requestDefaultConfig(ResultCallback callback) {
        // Always asks for config id "1", the same id that updateAlertConfig writes.
        subscribeResult(api.getAlertByConfigId("1"), callback);
    }

    /**
     * The entity is serialized with Gson and posted as JSON; a null entity is sent as an empty
     * body.
     */
    public static void submitEntity(VoiceQuickEntity entity, ResultCallback callback) {
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(entity));
        subscribeResult(api.addOrUpdateSpeed(body), callback);
    }

    /**
     * The same JSON-and-subscribe pattern as submitEntity, aimed at the reportEvent endpoint.
     */
    public static void reportData(DataReportRequest params, ResultCallback callback) {
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        subscribeResult(api.reportEvent(body), callback);
    }

    /**
     * The same pattern again, posting to getPopup; the response reaches the callback unchanged.
     */
    public static void reportPopupInfo(PopupInfoRequest params, ResultCallback callback) {
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        subscribeResult(api.getPopup(body), callback);
    }

    /**
     * Delegates the upload to RecordAudioManager with no handler and an EmptyResultListener, so
     * the caller gets no result.
     */
    public static void startRecordUpload(RecordAudioRequest request) {
        RecordAudioManager.recordAudio(request, null, new EmptyResultListener());
    }

    /**
     * Posts the request to saveVoice. On a "200" response, the server's result string becomes the
     * record id: the record is saved locally through saveRecordLocally, a RecordChangedEvent is
     * posted, and then the optional handler runs. Whatever the handler returns is what the
     * callback receives.
     */
    public static void uploadRecordAudioWithCallback(final RecordAudioRequest request, Function handler, ResultCallback callback) {
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(request));
        subscribeMapped(api.saveVoice(body), new Function() {
            private Object handleResult(HttpResultEntity<String> response) throws Exception {
                AsrApiClient.saveRecordLocally(request, response.getResult());
                EventBusUtils.post(new RecordChangedEvent(request));
                // With no handler, the callback gets the server response itself.
                return handler != null ? handler.apply(response) : response;
            }

            @Override
            public final Object apply(Object obj) throws Exception {
                return handleResult((HttpResultEntity) obj);
            }
        }, callback);
    }

    /**
     * Runs four independent storage steps, each in its own try so one failure does not stop the
     * rest: the convert record derived from the audio cache, the link between server id and app
     * file id, the type-1 convert record keyed by recordId, and the matching record details.
     */
    public static void saveRecordLocally(RecordAudioRequest request, String recordId) {
        try {
            // The cache is looked up by app file id. If none exists, this step is skipped and no
            // cache-derived entity is saved.
            AudioRecordCache record = RecordRepository.findAudioCacheByAppFileId(request.getAppFileID());
            if (record != null) {
                // An empty request name keeps the name already in the cache.
                if (!TextUtils.isEmpty(request.getVoiceName())) {
                    record.setVoiceName(request.getVoiceName());
                }

                record.setVoiceId(recordId);
                ConvertRecordEntity convertEntity = record.createConvertRecordEntity();
                // The entity is marked as having no audio cache before it is saved.
                convertEntity.setHaveAudioRecordCache(false);
                RecordRepository.saveConvertRecord(convertEntity);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The link is saved only when both ids are non-empty, so an empty server result never
            // creates a link.
            if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(request.getAppFileID())) {
                LinkNativeRecordEntity linkEntity = new LinkNativeRecordEntity();
                linkEntity.setId(recordId);
                linkEntity.setAppFileID(request.getAppFileID());
                RecordRepository.saveLinkNativeRecord(linkEntity);
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            // The first existing type-1 record for recordId is reused and updated in place; a new
            // entity is created only when none is found.
            List<ConvertRecordEntity> existing = RecordRepository.getConvertRecords(recordId, 1);
            ConvertRecordEntity entity;
            if (existing.isEmpty()) {
                entity = new ConvertRecordEntity();
            } else {
                entity = existing.get(0);
            }

            entity.setId(recordId);
            entity.setVoiceStatus(request.getVoiceStatus());
            entity.setUserId(AsrUtils.getCachedUserId());
            if (!TextUtils.isEmpty(request.getVoiceName())) {
                entity.setVoiceName(request.getVoiceName());
            }

            if (!TextUtils.isEmpty(request.getAppFileID())) {
                entity.setAppFileID(request.getAppFileID());
            }

            // Only a positive voice time overwrites the stored one; 0 or a negative value keeps
            // the old value.
            if (request.getVoiceTime() > 0) {
                entity.setVoiceTime(request.getVoiceTime());
            }

            if (!TextUtils.isEmpty(request.getFileSize())) {
                entity.setFileSize(request.getFileSize());
            }

            // The create time is set only when it is empty, so later calls for the same record
            // keep the first timestamp.
            if (TextUtils.isEmpty(entity.getCreateTime())) {
                entity.setCreateTime(DateTimeUtils.format(new Date()));
            }



            // Type 1 marks records saved through this path. fetchAndCacheResults uses the same
            // type for the server list, and the live-upload helpers use 0.
            entity.setType(1);
            RecordRepository.saveConvertRecord(entity);
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        try {
            // Every stored detail for recordId gets the request status as text, for example 2
            // becomes "2". The other fields follow the same empty-or-non-positive skip rules as
            // the convert record above.
            List<RecordDetail> details = RecordRepository.getRecordDetailsById(recordId);
            RecordDetail detail;
            // As in applyVoiceName, the update clause saves each detail after the loop body has
            // changed it.
            for (Iterator<RecordDetail> iter = details.iterator(); iter.hasNext(); RecordRepository.saveRecordDetail(detail)) {
                detail = iter.next();
                detail.setVoiceStatus("" + request.getVoiceStatus());
                if (!TextUtils.isEmpty(request.getVoiceName())) {
                    detail.setVoiceName(request.getVoiceName());
                }

                if (!TextUtils.isEmpty(request.getAppFileID())) {
                    detail.setAppFileID(request.getAppFileID());
                }

                if (request.getVoiceTime() > 0) {
                    detail.setVoiceTime(request.getVoiceTime());
                }

                if (!TextUtils.isEmpty(request.getFileSize())) {
                    detail.setFileSize(request.getFileSize());
                }
            }

        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public static void reportPopupRecord(ReportPopupRecordRequest body, ResultCallback callback) {
        RequestBody jsonBody = RequestBody.create(MediaType.get("application/json"), toJson2(body));
        subscribeResult(api.reportPopupRecord(jsonBody), callback);
    }

    /**
     * Runs the request and its disposal on the io scheduler and delivers every event on the
     * Android main thread through a SimpleObserver wrapping the callback.
     */
    private static void subscribeResult(io.reactivex.Observable observable, ResultCallback callback) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<>(callback));
    }

    // The transform only runs on responses with code "200"
    private static void subscribeMapped(io.reactivex.Observable observable, final Function<HttpResultEntity, HttpResultEntity> transform, ResultCallback callback) {
        // map sits upstream of observeOn, so the transform runs on the io thread, and repository
        // writes and list edits inside transforms happen off the main thread. A non-"200" response
        // skips the transform and passes through unchanged. The transform's return value must be
        // an HttpResultEntity, or the cast fails. Any exception thrown by the transform ends the
        // stream with an error.
        observable.map(new Function() {
            @Override
            public final Object apply(Object obj) throws Exception {
                HttpResultEntity result = (HttpResultEntity) obj;
                return "200".equals(result.getCode()) ? (HttpResultEntity) transform.apply(result) : result;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<>(callback));
    }

    public static void fetchById(Long taskId, ResultCallback callback) {
        subscribeResult(api.getTaskProgress(taskId), callback);
    }

    public static void fetchByKey(String key, ResultCallback callback) {
        subscribeResult(api.getConvertStatusByIds(key), callback);
    }

    /**
     * Uses the same schedulers as subscribeResult, but with a DownloadObserver that also gets
     * cacheKey; both callers pass the fileId as that key.
     */
    private static void subscribeWithCache(String cacheKey, io.reactivex.Observable observable, ResultCallback listener) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DownloadObserver(listener, cacheKey));
    }

    /**
     * The whole file is sent as one part named "file" under its own name. The fileName argument
     * goes to the endpoint separately.
     */
    public static void uploadFile(String fileName, File file, ResultCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        subscribeResult(api.uploadFile(fileName, part), callback);
    }

    /**
     * Builds a one-entry history list stamped with the device clock in milliseconds. postHistory
     * discards the response, so the caller learns nothing about the outcome.
     */
    public static void reportHandleStatus(String convertId, String handleStatus) {
        Map<String, Object> record = new HashMap<>();
        record.put("userId", AsrUtils.getUserId());
        record.put("createTime", System.currentTimeMillis());
        record.put("handleStatus", handleStatus);
        record.put("convertId", convertId);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(record);
        postHistory(list);
    }

    /**
     * Same parameters and signature as createCall, but subscribed immediately, with the listener
     * receiving the result on the main thread.
     */
    public static void postSigned(String appid, String apiKey, int userType, String smapUid, EmptyResultListener listener) {
        Map<String, Object> params = buildBaseParams(appid, userType, smapUid);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        String signature = signParams(params, apiKey);
        subscribeResult(api.authenticate(signature, body), listener);
    }

    /**
     * Saves a finished live recording: the body carries voiceStatus "1", the timing and size
     * fields, and the segment maps. On a "200" response, the server's result string is the new
     * record id. The transform posts a VoiceSavedEvent and saves a ResultVoice with its segments,
     * a type-0 convert record and the id link, each in its own try. The optional handler runs
     * last.
     */
    public static void uploadLiveRecord(final String voiceName, final String appFileId, final long voiceTime, final long uploadStartTime, final long uploadEndTime, final String lanStatus, final String fileSize, final List<Map<String, Object>> items, Function handler, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AsrUtils.getUserId());
        params.put("voiceName", voiceName);
        params.put("appFileID", appFileId);
        params.put("voiceTime", voiceTime);
        params.put("uploadStartTime", uploadStartTime);
        params.put("uploadEndTime", uploadEndTime);
        params.put("lanStatus", lanStatus);
        params.put("fileSize", fileSize);
        params.put("voiceStatus", "1");
        // Each map in items must carry content, bg, ed, span, wp, wb and we, because the transform
        // reads every one of those keys.
        params.put("isTypeNResultLiveDto", items);
        final List<Map<String, Object>> items2 = items;
        Function transform = new Function() {
            private Object handleResult(HttpResultEntity<String> response) throws Exception {
                Object original = response;
                String recordId = response.getResult();
                // The event is posted before any local save is attempted.
                EventBusUtils.post(new VoiceSavedEvent(recordId, appFileId));

                try {
                    ResultVoice resultVoice = new ResultVoice();
                    resultVoice.setId(recordId);
                    resultVoice.setUserId(AsrUtils.getUserId());
                    resultVoice.setVoiceName(voiceName);
                    resultVoice.setAppFileID(appFileId);
                    resultVoice.setVoiceTime("" + voiceTime);
                    resultVoice.setUploadStartTime(DateTimeUtils.format(new Date(uploadStartTime)));
                    resultVoice.setUploadEndTime(DateTimeUtils.format(new Date(uploadEndTime)));
                    resultVoice.setLanStatus(lanStatus);
                    resultVoice.setFileSize(fileSize);
                    resultVoice.setCreateTime(DateTimeUtils.format(new Date()));
                    List<ResultVoice.ResultDtoListBean> resultList = new ArrayList<>();
                    Iterator<Map<String, Object>> iter = items2.iterator();

                    while (iter.hasNext()) {
                        Map<String, Object> item = iter.next();
                        ResultVoice.ResultDtoListBean resultItem = new ResultVoice.ResultDtoListBean();
                        // Numeric fields go through AsrUtils.parseIntSafe, including the segment's
                        // liveConvertId, which is parsed from the server's record id string.
                        resultItem.setLiveConvertId(AsrUtils.parseIntSafe(recordId));
                        // A missing key makes get return null, and toString then throws. The
                        // surrounding catch skips saving the whole ResultVoice, but the convert
                        // record and the link below are still saved.
                        resultItem.setContent(item.get("content").toString());
                        resultItem.setBg(AsrUtils.parseIntSafe(item.get("bg").toString()));
                        resultItem.setEd(AsrUtils.parseIntSafe(item.get("ed").toString()));
                        resultItem.setSpan(AsrUtils.parseIntSafe(item.get("span").toString()));
                        resultItem.setWp(item.get("wp").toString());
                        resultItem.setWb(AsrUtils.parseIntSafe(item.get("wb").toString()));
                        resultItem.setWe(AsrUtils.parseIntSafe(item.get("we").toString()));
                        resultList.add(resultItem);
                    }

                    resultVoice.setResultDtoList(resultList);
                    RecordRepository.saveResultVoice(resultVoice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ConvertRecordEntity record = new ConvertRecordEntity();
                    record.setId(recordId);
                    record.setVoiceStatus(1);
                    record.setUserId(AsrUtils.getUserId());
                    record.setVoiceName(voiceName);
                    record.setAppFileID(appFileId);
                    record.setVoiceTime(voiceTime);
                    record.setUploadStartTime(DateTimeUtils.format(new Date(uploadStartTime)));
                    record.setUploadEndTime(DateTimeUtils.format(new Date(uploadEndTime)));
                    // lanStatus is stored as an int on the convert record but as the original
                    // string on the ResultVoice.
                    record.setLanStatus(AsrUtils.parseIntSafe(lanStatus));
                    record.setFileSize(fileSize);
                    record.setCreateTime(DateTimeUtils.format(new Date()));
                    record.setType(0);
                    RecordRepository.saveConvertRecord(record);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                try {
                    if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(appFileId)) {
                        LinkNativeRecordEntity linkEntity = new LinkNativeRecordEntity();
                        linkEntity.setId(recordId);
                        linkEntity.setAppFileID(appFileId);
                        RecordRepository.saveLinkNativeRecord(linkEntity);
                    }

                } catch (Exception e3) {
                    e3.printStackTrace();
                }

                // The handler's return value replaces the response that reaches the callback.
                return handler != null ? handler.apply(response) : original;
            }

            @Override
            public final Object apply(Object obj) throws Exception {
                return handleResult((HttpResultEntity) obj);
            }
        };
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        subscribeMapped(api.saveLiveVoice(body), transform, callback);
    }

    /**
     * Registers the start of a live recording with voiceStatus "0" and no end time, size or
     * segments. On a "200" response, only the id link is saved locally, and only when both ids are
     * non-empty.
     */
    public static void uploadStartRecord(final String voiceName, final String appFileId, final long uploadStartTime, final String lanStatus, final Function handler, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AsrUtils.getUserId());
        params.put("voiceName", voiceName);
        params.put("appFileID", appFileId);
        params.put("uploadStartTime", uploadStartTime);
        params.put("lanStatus", lanStatus);
        params.put("voiceStatus", "0");
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        subscribeMapped(api.saveLiveVoice(body), new Function() {
            @Override
            public final Object apply(Object obj) throws Exception {
                return handleResult((HttpResultEntity) obj);
            }

            private Object handleResult(HttpResultEntity<String> response) throws Exception {
                Object original = response;

                try {
                    String recordId = response.getResult();
                    if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(appFileId)) {
                        LinkNativeRecordEntity linkEntity = new LinkNativeRecordEntity();
                        linkEntity.setId(recordId);
                        linkEntity.setAppFileID(appFileId);
                        RecordRepository.saveLinkNativeRecord(linkEntity);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return handler != null ? handler.apply(response) : original;
            }
        }, callback);
    }

    /**
     * An empty id creates a new alert setting through saveUserAlert. Otherwise the id is added and
     * updateUserAlert changes the existing one. configId is always "1".
     */
    public static void updateAlertConfig(String id, String status, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("configId", "1");
        if (TextUtils.isEmpty(id)) {
            RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
            subscribeResult(api.saveUserAlert(body), callback);
        } else {
            params.put("id", id);
            RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
            subscribeResult(api.updateUserAlert(body), callback);
        }
    }

    /**
     * Requests one page of live records; page and size are passed as given, and the third argument
     * is always "1000". Each returned record is marked type 0 in memory only; nothing is saved
     * here. The null and empty checks let an empty page pass straight to the handler.
     */
    public static void queryConvertRecords(String page, String size, Function handler, ResultCallback callback) {
        Function transform = new Function() {

            private Object handleResult(HttpResultEntity<ListResultEntity<ConvertRecordEntity>> response) throws Exception {
                Object original = response;

                try {
                    if (response.getResult() != null) {
                        if (!AsrUtils.isListEmpty(response.getResult().getList())) {
                            Iterator<ConvertRecordEntity> iterator = response.getResult().getList().iterator();
                            while (iterator.hasNext()) {
                                ConvertRecordEntity record = iterator.next();
                                record.setType(0);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return handler != null ? handler.apply(response) : original;
            }

            @Override
            public final Object apply(Object obj) throws Exception {
                return handleResult((HttpResultEntity) obj);
            }
        };
        subscribeMapped(api.queryLiveVoiceList(page, size, "1000"), transform, callback);
    }

    /**
     * Updates an existing live record, identified by id. Unlike the other helpers, the transform
     * calls handler without a null check, so callers must pass a handler.
     */
    public static void uploadVoiceRecord(final String id, final String voiceName, final String appFileId, final long voiceTime, final long uploadStartTime, final long uploadEndTime, final String lanStatus, final String fileSize, final List<Map<String, Object>> items, Function handler, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", AsrUtils.getUserId());
        params.put("voiceName", voiceName);
        params.put("appFileID", appFileId);
        params.put("voiceTime", voiceTime);
        params.put("uploadStartTime", uploadStartTime);
        params.put("uploadEndTime", uploadEndTime);
        params.put("lanStatus", lanStatus);
        params.put("fileSize", fileSize);
        params.put("voiceStatus", "1");
        params.put("isTypeNResultLiveDto", items);
        // The ResultVoice is saved on its own thread, started before the request. It is saved
        // whether or not the server accepts the update, and it runs concurrently with the network
        // call.
        new Thread() {
            @Override
            public final void run() {
                try {
                    ResultVoice resultVoice = new ResultVoice();
                    resultVoice.setId(id);
                    resultVoice.setUserId(AsrUtils.getUserId());
                    resultVoice.setVoiceName(voiceName);
                    resultVoice.setAppFileID(appFileId);
                    resultVoice.setVoiceTime("" + voiceTime);
                    resultVoice.setUploadStartTime(DateTimeUtils.format(new Date(uploadStartTime)));
                    resultVoice.setUploadEndTime(DateTimeUtils.format(new Date(uploadEndTime)));
                    resultVoice.setLanStatus(lanStatus);
                    resultVoice.setFileSize(fileSize);
                    resultVoice.setCreateTime(DateTimeUtils.format(new Date()));
                    List<ResultVoice.ResultDtoListBean> resultList = new ArrayList<>();
                    // The same key rules as uploadLiveRecord apply: a missing key throws, and the
                    // catch drops the whole ResultVoice.
                    Iterator<Map<String, Object>> iter = items.iterator();

                    while (iter.hasNext()) {
                        Map<String, Object> item = iter.next();
                        ResultVoice.ResultDtoListBean resultItem = new ResultVoice.ResultDtoListBean();
                        resultItem.setLiveConvertId(AsrUtils.parseIntSafe(id));
                        resultItem.setContent(item.get("content").toString());
                        resultItem.setBg(AsrUtils.parseIntSafe(item.get("bg").toString()));
                        resultItem.setEd(AsrUtils.parseIntSafe(item.get("ed").toString()));
                        resultItem.setSpan(AsrUtils.parseIntSafe(item.get("span").toString()));
                        resultItem.setWp(item.get("wp").toString());
                        resultItem.setWb(AsrUtils.parseIntSafe(item.get("wb").toString()));
                        resultItem.setWe(AsrUtils.parseIntSafe(item.get("we").toString()));
                        resultList.add(resultItem);
                    }

                    resultVoice.setResultDtoList(resultList);
                    RecordRepository.saveResultVoice(resultVoice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        Function transform = new Function() {

            private Object handleResult(HttpResultEntity response) throws Exception {
                // The event carries the caller's id, not the server result, because this request
                // updates a record whose id is already known.
                EventBusUtils.post(new VoiceSavedEvent(id, appFileId));

                try {
                    ConvertRecordEntity record = new ConvertRecordEntity();
                    record.setId(id);
                    record.setVoiceStatus(1);
                    record.setUserId(AsrUtils.getUserId());
                    record.setVoiceName(voiceName);
                    record.setAppFileID(appFileId);
                    record.setVoiceTime(voiceTime);
                    record.setUploadStartTime(DateTimeUtils.format(new Date(uploadStartTime)));
                    record.setUploadEndTime(DateTimeUtils.format(new Date(uploadEndTime)));
                    record.setLanStatus(AsrUtils.parseIntSafe(lanStatus));
                    record.setFileSize(fileSize);
                    record.setCreateTime(DateTimeUtils.format(new Date()));
                    // The convert record is written only after a "200" response, unlike the
                    // ResultVoice above.
                    record.setType(0);
                    RecordRepository.saveConvertRecord(record);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return handler.apply(response);
            }

            @Override
            public final Object apply(Object obj) throws Exception {
                return handleResult((HttpResultEntity) obj);
            }
        };
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        subscribeMapped(api.updateLiveVoice(body), transform, callback);
    }

    public static void queryVoiceById(String liveConvertId, String fileId, String recordId, ResultCallback callback) {
        // Exports by liveConvertId and recordId; fileId serves only as the DownloadObserver's
        // cache key.
        subscribeWithCache(fileId, api.exportLiveVoice(liveConvertId, recordId), callback);
    }

    /**
     * Wraps the entries under "historyList" and sends them with an EmptyResultListener, so
     * failures are not reported to any caller.
     */
    private static void postHistory(List<Map<String, Object>> history) {
        Map<String, Object> params = new HashMap<>();
        params.put("historyList", history);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        subscribeResult(api.saveLogVoiceResult(body), new EmptyResultListener());
    }

    public static void fetchAll(ResultCallback callback) {
        // Calls addTicketTime with no arguments and forwards the response unchanged.
        subscribeResult(api.addTicketTime(), callback);
    }

    public static void fetchByConvertId(String convertId, ResultCallback callback) {
        // Passes convertId to getHotWords with no local storage.
        subscribeResult(api.getHotWords(convertId), callback);
    }

    /**
     * Same shape as reportHandleStatus, but the entry carries fileId instead of handleStatus.
     */
    public static void reportFileConvert(String convertId, String fileId) {
        Map<String, Object> item = new HashMap<>();
        item.put("userId", AsrUtils.getUserId());
        item.put("createTime", System.currentTimeMillis());
        item.put("fileId", fileId);
        item.put("convertId", convertId);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(item);
        postHistory(list);
    }

    public static void fetchByKeys(String userId, String routeKey, ResultCallback callback) {
        // Both keys go straight to getSysValue; the response is not cached here.
        subscribeResult(api.getSysValue(userId, routeKey), callback);
    }

    public static void fetchVoiceDetail(String convertId, String fileId, String recordId, ResultCallback callback) {
        // Like queryVoiceById, but against exportDoc, again with fileId as the cache key.
        subscribeWithCache(fileId, api.exportDoc(convertId, recordId), callback);
    }

    /**
     * Replaces the local type-1 cache with the server list: each record is marked type 1, all
     * stored type-1 records are deleted, and then the new list is saved. Deleting first means only
     * the current server list remains afterwards.
     */
    public static void fetchAndCacheResults(ResultCallback callback) {
        Function transform = new Function<HttpResultEntity<List<ConvertRecordEntity>>, HttpResultEntity<List<ConvertRecordEntity>>>() {

            @Override
            public HttpResultEntity<List<ConvertRecordEntity>> apply(HttpResultEntity<List<ConvertRecordEntity>> request) {
                List<ConvertRecordEntity> aResult = request.getResult();
                if (!AsrUtils.isListEmpty(aResult)) {
                    Iterator<ConvertRecordEntity> iterator = aResult.iterator();
                    while (iterator.hasNext()) {
                        ConvertRecordEntity record = iterator.next();
                        record.setType(1);
                    }
                }

                // This runs even when the list is empty, so an empty server list clears every
                // stored type-1 record.
                RecordRepository.deleteConvertRecordsByType(1);
                RecordRepository.saveConvertRecords(aResult);
                return request;
            }
        };
        subscribeMapped(api.listConvertVoices(), transform, callback);
    }

    /**
     * On a "200" delete, removes every entry in the shared TranscriptionPresenter.audioCacheList
     * whose voiceId matches and whose type is 0. An empty targetId leaves the list untouched.
     */
    public static void removeUploadingCache(final String targetId, ResultCallback callback) {
        Function transform = new Function() {
            @Override
            public final Object apply(Object obj) {
                try {
                    if (!TextUtils.isEmpty(targetId)) {
                        for (int i = 0; i < TranscriptionPresenter.audioCacheList.size(); i++) {
                            AudioRecordCache item = TranscriptionPresenter.audioCacheList.get(i);
                            if (targetId.equals(item.getVoiceId()) && item.getType() == 0) {
                                TranscriptionPresenter.audioCacheList.remove(i);
                                // Stepping back revisits the element that shifted into the removed
                                // slot. For example, with [A, A, B] and target A: removing at 0
                                // gives [A, B], i returns to 0, the second A is removed, and B is
                                // then checked at index 0.
                                i--;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return obj;
            }
        };
        subscribeMapped(api.deleteLiveVoiceById(targetId), transform, callback);
    }

    /**
     * configId is sent under the "convertId" key to saveHistory, and the response is discarded
     * through an EmptyResultListener.
     */
    public static void reportStatus(String configId, String status) {
        EmptyResultListener callback = new EmptyResultListener();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AsrUtils.getUserId());
        params.put("convertId", configId);
        params.put("handleStatus", status);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), toJson2(params));
        subscribeResult(api.saveHistory(body), callback);
    }

    public static void updateImportVoiceName(String voiceId, String newName, ResultCallback callback) {
        // Renames locally only after a "200" response, through the same applyVoiceName path used
        // for imported voices.
        Function transform = httpResultEntity -> {
            return AsrApiClient.applyVoiceName(voiceId, newName, httpResultEntity);
        };
        // The request object itself is passed to the endpoint rather than a toJson2 body.
        subscribeMapped(api.updateVoiceName(new UpdateImportVoiceName(voiceId, newName)), transform, callback);
    }

    public static void fetchVoiceByIds(String convertId, String fileId, String recordId, ResultCallback callback) {
        // Forwards the three ids to getSignature and delivers the response unchanged.
        subscribeResult(api.getSignature(convertId, fileId, recordId), callback);
    }

    public static void fetchVoiceResult(String taskId, ResultCallback callback) {

        // Caches the returned ResultVoice. A storage failure is only printed, so the callback
        // always gets the response.
        Function transform = new Function<HttpResultEntity<ResultVoice>, HttpResultEntity<ResultVoice>>() {

            @Override
            public HttpResultEntity<ResultVoice> apply(HttpResultEntity<ResultVoice> request) {
                try {
                    RecordRepository.saveResultVoice(request.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return request;
            }
        };
        subscribeMapped(api.getLiveResultVoice(taskId), transform, callback);
    }

    /**
     * Applies the same local rename logic as applyVoiceName, written inline, after
     * editLiveVoiceName succeeds.
     */
    public static void renameVoice(final String id, final String voiceName, ResultCallback callback) {
        Function transform = new Function() {

            @Override
            public final Object apply(Object obj) {
                try {
                    List<ConvertRecordEntity> records = RecordRepository.getConvertRecords(id, 0);
                    ConvertRecordEntity record;
                    for (Iterator<ConvertRecordEntity> it = records.iterator(); it.hasNext(); RecordRepository.saveConvertRecord(record)) {
                        record = it.next();
                        record.setVoiceName(voiceName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ResultVoice resultVoice = RecordRepository.findResultVoice(id);
                    if (resultVoice != null) {
                        resultVoice.setVoiceName(voiceName);
                        RecordRepository.saveResultVoice(resultVoice);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return obj;
            }
        };
        subscribeMapped(api.editLiveVoiceName(id, voiceName), transform, callback);
    }

    /**
     * Mirrors removeUploadingCache, but removes entries of type 1 after deleteVoiceById succeeds,
     * using the same step-back index loop.
     */
    public static void removeCompletedCache(final String targetId, ResultCallback callback) {
        Function transform = new Function() {
            @Override
            public final Object apply(Object obj) {
                try {
                    if (!TextUtils.isEmpty(targetId)) {
                        for (int i = 0; i < TranscriptionPresenter.audioCacheList.size(); i++) {
                            AudioRecordCache item = TranscriptionPresenter.audioCacheList.get(i);
                            if (targetId.equals(item.getVoiceId()) && item.getType() == 1) {
                                TranscriptionPresenter.audioCacheList.remove(i);
                                i--;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return obj;
            }
        };
        subscribeMapped(api.deleteVoiceById(targetId), transform, callback);
    }

    /**
     * Marks the returned record type 1, saves a RecordDetail built from it and fileId, saves the
     * record itself, and posts a VoiceEditEvent through the default EventBus. None of this is
     * wrapped in a try, so a storage exception ends the stream with an error to the callback.
     */
    public static void fetchRecordDetail(final String convertId, final String fileId, ResultCallback callback) {
        Function transform = new Function() {
            @Override
            public final Object apply(Object obj) {
                HttpResultEntity<ConvertRecordEntity> data = (HttpResultEntity) obj;
                (data.getResult()).setType(1);
                RecordDetail detail = RecordDetail.createRecordDetail(data.getResult(), fileId);
                RecordRepository.saveRecordDetail(detail);
                RecordRepository.saveConvertRecord(data.getResult());
                org.greenrobot.eventbus.EventBus.getDefault().post(new VoiceEditEvent((data.getResult()).getAppFileID(), (data.getResult()).getId()));
                return data;
            }
        };
        subscribeMapped(api.getResultMessage(convertId, fileId), transform, callback);
    }
}
