/*
 * Generic envelope with a String code, a descInfo String and a payload of type T. code is text, so
 * callers compare it as a String. Java serialization of an instance only succeeds if the runtime
 * class of content is itself Serializable.
 */
package com.evledex.asrsdk.bean;

import java.io.Serializable;

/**
 * @Description XunFeiResultEntity
 */

public class XunFeiResultEntity<T> implements Serializable {

    private String descInfo;
    private String code;
    private T content;

    public String getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setDescInfo(String descInfo) {
        this.descInfo = descInfo;
    }


}
