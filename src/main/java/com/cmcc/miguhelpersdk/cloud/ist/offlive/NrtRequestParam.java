/*
 * Groups the settings of an offline request: a uri, an OnlineOffLiveIstSessionParam, a callback
 * string and a language string. The class declares no constructor, so every field starts null
 * until its setter runs, and nothing here checks any value.
 */
package com.cmcc.miguhelpersdk.cloud.ist.offlive;

import com.cmcc.miguhelpersdk.model.OnlineOffLiveIstSessionParam;

public class NrtRequestParam {
    public String uri;
    public OnlineOffLiveIstSessionParam sessionParam;
    /**
     * A plain String rather than a callable object, so it is passed along as data.
     */
    public String callback;
    public String language;

    public String getCallback() {
        return this.callback;
    }

    public String getLanguage() {
        return this.language;
    }

    public OnlineOffLiveIstSessionParam getSessionParam() {
        return this.sessionParam;
    }

    public String getUri() {
        return this.uri;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSessionParam(OnlineOffLiveIstSessionParam sessionParam) {
        this.sessionParam = sessionParam;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // An unset instance prints as NrtRequestParam{uri='null', sessionParam=null,
        // callback='null', language='null'}.
        return "NrtRequestParam{" +
                "uri='" + uri + '\'' +
                ", sessionParam=" + sessionParam +
                ", callback='" + callback + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
