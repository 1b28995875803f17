/*
 * Four target kinds, each carrying an int value equal to its declaration position, converted to
 * int by value() and back by type().
 */
package cn.valvalio.xtsdk.core.constant;

import java.io.Serializable;

public enum TargetDataType implements Serializable {

    /**
     * 单聊
     */
    Single(0),
    /**
     * 群聊
     */
    Group(1),
    /**
     * 常用联系人
     */
    Contact(2),
    /**
     * 会议
     */
    Branch(3);


    private int value;

    TargetDataType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Looks up by position in values(), which matches each value because the constants are
     * declared 0 to 3; e.g. 2 gives Contact, while -1 or 4 throws.
     */
    public static TargetDataType type(int value) {
        if (value < 0 || value >= TargetDataType.values().length) {
            throw new IllegalArgumentException("GroupType " + value + " is invalid");
        }

        return TargetDataType.values()[value];
    }
}
