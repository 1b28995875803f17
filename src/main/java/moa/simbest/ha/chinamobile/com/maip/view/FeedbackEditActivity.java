package moa.simbest.ha.chinamobile.com.maip.view;

/**
 * 摇一摇反馈：任意页面摇动手机后打开，填写并提交问题反馈（同意见反馈页）。
 */
public class FeedbackEditActivity extends FeedbackSubmitActivity {

    @Override
    protected String pageTitle() {
        return "问题反馈";
    }
}
