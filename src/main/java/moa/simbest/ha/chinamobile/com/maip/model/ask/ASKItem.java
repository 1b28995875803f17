/*
 * Holds a key, value and showName triple, and the two-argument constructor leaves showName null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ask;

/**
 * 工作流引擎 引用的工作模型
 */
public class ASKItem {

    public String key;
    public String value;
    public String showName;

    public ASKItem() {
    }

    public ASKItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
