package cn.valvalio.xtsdk.core.bean.link;

/**
 * Where an app link leads: the address to open.
 */
public class SkipInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
