/*
 * OUTPUTCOLLECTION is typed Object, so readers check its runtime type before casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iht;

/**
 * 表单通用返回对像
 */
public class IHTResult {
    public Object OUTPUTCOLLECTION;
}
