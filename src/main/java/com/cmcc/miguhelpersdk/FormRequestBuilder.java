package com.cmcc.miguhelpersdk;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a POST of form fields and files (multipart when there are files). When a body object is
 * set, the request is sent as JSON instead, like JsonRequestBuilder.
 */
public class FormRequestBuilder extends RequestBuilder2<FormRequestBuilder> {
    public List<FilePart> fileParts = new ArrayList<>();
    public String content;

    public FormRequestBuilder addFile(String name, String fileName, File file) {
        fileParts.add(new FilePart(name, fileName, file));
        return this;
    }

    public FormRequestBuilder body(Object request) {
        try {
            content = new Gson().toJson(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public RequestCall build() {
        if (content != null) {
            return new JsonRequest(url, tag, headers, params, content, null, requestType).newCall();
        }
        // MultipartRequest hands its third and fourth arguments to BaseRequest as params and
        // headers, in that order.
        return new MultipartRequest(url, tag, params, headers, fileParts, requestType).newCall();
    }

    /**
     * One file of a multipart form: the form field name, the file name sent and the file.
     */
    public static class FilePart {
        public String name;
        public String fileName;
        public File content;

        public FilePart(String name, String fileName, File content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }
}
