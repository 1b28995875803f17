// Stands in for OkGo 3's request.base.BodyRequest (not served): a request with a body (JSON, bytes, file, form or multipart).
package com.lzy.okgo.request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private RequestBody body;
    private boolean multipart;

    protected BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        body = RequestBody.create(JSON, json == null ? "" : json);
        return (R) this;
    }

    public R upBytes(byte[] bytes, MediaType mediaType) {
        body = RequestBody.create(mediaType == null ? STREAM : mediaType, bytes);
        return (R) this;
    }

    public R upFile(File file, MediaType mediaType) {
        body = RequestBody.create(mediaType, file);
        return (R) this;
    }

    public R isMultipart(boolean multipart) {
        this.multipart = multipart;
        return (R) this;
    }

    public R params(String key, File file) {
        return addParam(key, file);
    }

    public R addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) {
                addParam(key, file);
            }
        }
        return (R) this;
    }

    protected RequestBody body() {
        if (body != null) {
            return body;
        }
        boolean hasFile = false;
        for (List<Object> values : params.values()) {
            for (Object value : values) {
                hasFile |= value instanceof File;
            }
        }
        if (multipart || hasFile) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Parts go out in the order the params were added, text and files mixed, whereas OkGo
            // writes all text fields before the files.
            for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
                for (Object value : entry.getValue()) {
                    if (value instanceof File) {
                        File file = (File) value;
                        // Every file part is typed application/octet-stream, where OkGo guesses
                        // the type from the file name.
                        builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(STREAM, file));
                    } else {
                        builder.addFormDataPart(entry.getKey(), String.valueOf(value));
                    }
                }
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
            for (Object value : entry.getValue()) {
                builder.add(entry.getKey(), String.valueOf(value));
            }
        }
        return builder.build();
    }
}
