/*
 * LiteOrm table row for a contact: account name, real name, phone, a count, and app and action
 * names.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("contactPerson")
public class ContactPerson {
    /**
     * The database assigns id on insert through auto increment, so it need not be set before
     * saving.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("id")
    private int id;

    @Column("username")
    @NotNull
    public String username;

    @Column("truename")
    public String truename;

    @Column("phone")
    public String phone;

    @Column("count")
    public int count;

    @Column("appname")
    public String appname;

    @Column("actionname")
    public String actionname;
}
