/*
 * Wraps a single code string, which can only be read through getCode.
 */
package cn.valvalio.xtsdk.core.bean;

public class ModuleInfo {
    private String code;

    public String getCode() {
        return code;
    }
}
