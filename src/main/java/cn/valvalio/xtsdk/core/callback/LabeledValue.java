/*
 * Holds a label and a string value that are set at construction and exposed only through getters.
 */
package cn.valvalio.xtsdk.core.callback;

public class LabeledValue<T> {
    private String label;
    private String value;

    public LabeledValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
