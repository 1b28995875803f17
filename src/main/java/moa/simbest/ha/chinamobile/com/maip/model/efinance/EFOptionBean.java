/*
 * Models the reply used to choose the next handlers: the shared head plus a body with transition
 * info and comment templates, reusing EFDetailBean.BodyProBean for key/value entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.efinance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description--------待办选人
 */
public class EFOptionBean {

    public EFHeadBean head;
    public OptionBodyBean body;

    public static class OptionBodyBean {
        public OptionBodyTranBean transitionInfoLists;
        public String commentTemplateLists;
    }

    public static class OptionBodyTranBean {
        /**
         * Typed Object, so Gson fills it with its generic map or list form.
         */
        public Object transitionInfoList;
        public List<EFDetailBean.BodyProBean> processList;
    }

    public static class OptionBodyTranItemBean {

        @SerializedName("@default")
        public String key;
        public List<List<EFDetailBean.BodyProBean>> assignmentLists;
        public List<EFDetailBean.BodyProBean> entry;

    }

}
