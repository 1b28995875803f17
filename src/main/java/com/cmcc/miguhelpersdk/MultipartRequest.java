/*
 * Builds the HTTP body for a POST that carries form fields and optional files. With no file parts
 * it sends a URL-encoded form; otherwise it sends multipart/form-data with one part per field and
 * one per file. When a ResponseCallback is supplied, applyParam wraps the body so that upload
 * progress flows through UploadProgressListener, and buildWithBody attaches the final body as POST
 * to the inherited requestBuilder.
 */
package com.cmcc.miguhelpersdk;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MultipartRequest extends BaseRequest {
    public List<FormRequestBuilder.FilePart> fileParts;

    public MultipartRequest(final String url, final Object tag, final Map<String, String> headers, final Map<String, String> params, List<FormRequestBuilder.FilePart> fileParts, int type) {
        super(url, tag, headers, params, type);
        this.fileParts = fileParts;
    }

    @Override
    public RequestBody createBody() {
        // A null list and an empty list both take the form-encoded path.
        if (fileParts == null || fileParts.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            addFormFields(builder);
            RequestBody formBody = builder.build();
            return formBody;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFormFields(builder);
        for (int i = 0, size = fileParts.size(); i < size; i++) {
            FormRequestBuilder.FilePart filePart = fileParts.get(i);
            // The media type is guessed from the file name, and the file's content bytes become
            // the part body.
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessContentType(filePart.fileName)), filePart.content);
            builder.addFormDataPart(filePart.name, filePart.fileName, fileBody);
        }

        RequestBody requestBody = builder.build();
        return requestBody;
    }

    @Override
    public RequestBody applyParam(final RequestBody requestBody, final ResponseCallback responseCallback) {
        return responseCallback == null ? requestBody : new ProgressRequestBody(requestBody, new UploadProgressListener(this, responseCallback));
    }

    @Override
    public Request buildWithBody(final RequestBody requestBody) {
        return requestBuilder.post(requestBody).build();
    }

    public final String guessContentType(String fileName) {
        String contentType = null;
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        try {
            // The name is URL-encoded before the lookup, so spaces become + and other unsafe
            // characters become %XX escapes. UTF-8 is always supported, so the catch is not
            // expected to run.
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // When the platform map knows no type for the name, the generic binary type is used.
        if (contentType == null) {
            return "application/octet-stream";
        } else {
            return contentType;
        }
    }

    public final void addFormFields(MultipartBody.Builder builder) {
        if (params == null || params.isEmpty()) {
            return;
        }

        for (String key : params.keySet()) {
            // Each field becomes its own part with an explicit Content-Disposition header naming
            // the key and a body with no media type.
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""), RequestBody.create(null,
                    params.get(key)
            ));
        }
    }

    public final void addFormFields(FormBody.Builder builder) {
        if (params == null || params.isEmpty()) {
            return;
        }

        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }
    }
}
