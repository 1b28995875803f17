/*
 * Holds the next-step choices returned on submit. steps is left untyped, so callers convert it
 * themselves, and each choice is described by a StepBean with a description and an id.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ht;

import com.google.gson.annotations.SerializedName;

import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFHeadBean;

/**
 * 提交是获取下一步的选项
 */

public class HTOptionBean {
	
	public EFHeadBean.ResultBean result;
	public Object steps;
	public EFHeadBean.ResultBean total;
	
	public class StepBeanObject {
        
        public StepBean nextstep;
        @Override
        public String toString() {
            return "StepBeanObject{" +
                    "nextstep=" + nextstep +
                    '}';
        }
    }
    
    public static class StepBean {

        
        /**
         * The JSON keys start with "@", which a Java field name cannot contain, so these
         * annotations are needed to match them.
         */
        @SerializedName("@description")
        public String description;
        
        @SerializedName("@id")
        public String id;
        
        @Override
        public String toString() {
            return "StepBean{" +
                    "description='" + description + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}
