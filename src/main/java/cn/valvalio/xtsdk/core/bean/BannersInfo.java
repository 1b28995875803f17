/*
 * Wraps a list of banner entries as a Serializable bean. Its nested BannerInfo has the same fields
 * as the Parcelable BannerInfo but uses Java serialization, and Lombok @Data generates accessors
 * for both.
 */
package cn.valvalio.xtsdk.core.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BannersInfo implements Serializable {

    private static final long serialVersionUID = 6118110454566152067L;
    private List<BannerInfo> banners;

    @Data
    public static class BannerInfo implements Serializable {

        private static final long serialVersionUID = -76431680376058932L;
        private int id;
        private String title;
        private String secondTitle;
        private String picUrl;
        private String skipUrl;

    }
}
