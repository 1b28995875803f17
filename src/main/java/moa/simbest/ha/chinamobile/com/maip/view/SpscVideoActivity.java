/*
 * Changes only getUploadType, so the inherited finishBack sends uploadType video.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

/**
 * 随手拍(spsc)发布视频：与发布图片同一表单与递交，只换上传类型。
 */
public class SpscVideoActivity extends SpscPicsActivity {

    @Override
    protected String getUploadType() {
        return "video";
    }
}
