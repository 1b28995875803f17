package cn.valvalio.xtsdk.core.bean.link;

/**
 * QR code of a group: the encoded value and the share link it opens.
 */
public class QrCodeInfo {

    private String value;
    private String shareUrl;

    public String getValue() {
        return value;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
