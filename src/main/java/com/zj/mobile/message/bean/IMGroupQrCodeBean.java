/*
 * Carries a group QR code reply: a message, a numeric code, a short base URL and one nested record
 * for the QR code. That record holds an id, a UUID, a picture, expiry values, a group URI and full
 * and short URLs. The class implements Serializable directly instead of extending ResponseBean, so
 * it declares its own msg and code fields.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IMGroupQrCodeBean implements Serializable {

    private String msg;
    @SerializedName("originGroupQrShortLists")
    private OriginGroupQrShortListsDTO originGroupQrShortLists;
    /**
     * Boxed, so a missing code is null; compare with equals or null-check before unboxing.
     */
    private Integer code;
    private String shortBaseUrl;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OriginGroupQrShortListsDTO getOriginGroupQrShortLists() {
        return originGroupQrShortLists;
    }

    public void setOriginGroupQrShortLists(OriginGroupQrShortListsDTO originGroupQrShortLists) {
        this.originGroupQrShortLists = originGroupQrShortLists;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getShortBaseUrl() {
        return shortBaseUrl;
    }

    public void setShortBaseUrl(String shortBaseUrl) {
        this.shortBaseUrl = shortBaseUrl;
    }

    /**
     * Static nested class. It is Serializable, so Java serialization of the outer bean works
     * when this field is non-null.
     */
    public static class OriginGroupQrShortListsDTO implements Serializable {

        private Integer id;
        private String qrCodeUuid;
        private String qrCodePic;
        /**
         * expires and expireDate are separate String fields, both kept as received with no
         * parsing.
         */
        private String expires;
        private String expireDate;
        private String groupUri;
        private String qrCodeUrl;
        /**
         * Held apart from the outer shortBaseUrl, and no accessor combines the two.
         */
        private String qrCodeShortUrl;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getQrCodeUuid() {
            return qrCodeUuid;
        }

        public void setQrCodeUuid(String qrCodeUuid) {
            this.qrCodeUuid = qrCodeUuid;
        }

        public String getQrCodePic() {
            return qrCodePic;
        }

        public void setQrCodePic(String qrCodePic) {
            this.qrCodePic = qrCodePic;
        }

        public String getExpires() {
            return expires;
        }

        public void setExpires(String expires) {
            this.expires = expires;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getGroupUri() {
            return groupUri;
        }

        public void setGroupUri(String groupUri) {
            this.groupUri = groupUri;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getQrCodeShortUrl() {
            return qrCodeShortUrl;
        }

        public void setQrCodeShortUrl(String qrCodeShortUrl) {
            this.qrCodeShortUrl = qrCodeShortUrl;
        }
    }
}
