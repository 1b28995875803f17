/*
 * Holds one name and value string pair plus an enabled flag that starts out true for every new
 * instance.
 */
package cn.valvalio.xtsdk.core.bean;

public class NameValue {
    private String name;
    private String value;

    private boolean enabled = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
