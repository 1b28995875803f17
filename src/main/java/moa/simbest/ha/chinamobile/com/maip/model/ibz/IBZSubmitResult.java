/*
 * Carries a submit outcome as a success flag and a code string.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ibz;

/**
 * 提交流程返回参数
 */
public class IBZSubmitResult {

    public boolean success;
    public String code;
}
