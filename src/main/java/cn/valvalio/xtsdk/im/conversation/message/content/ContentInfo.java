/*
 * Holds a label with an integer size and offset, each set and read through plain accessors;
 * nothing here checks or relates the two numbers.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

public class ContentInfo {

    private String label;
    private int size;
    private int offset;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
