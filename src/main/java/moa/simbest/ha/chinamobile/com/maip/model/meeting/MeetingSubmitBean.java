package moa.simbest.ha.chinamobile.com.maip.model.meeting;

/**
 * 所有会议提交请求后的BEAN
 */

public class MeetingSubmitBean {

    /**
     * ret : 1
     * msg : 请选择下一处理人：
     */

    public int ret;
    public String msg;

}
