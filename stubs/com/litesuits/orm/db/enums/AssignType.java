// Stands in for LiteOrm's db.enums.AssignType (not served): who gives a row its primary key.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The app sets the key before saving. */
    BY_MYSELF,
    /** The database numbers the row on insert and the key is written back to the object. */
    AUTO_INCREMENT
}
