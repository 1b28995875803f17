/*
 * Maps one row of the docsugg table through LiteOrm, holding a suggestion text under an id.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("docsugg")
public class DBSuggModel {
    //唯一标识
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("id")
    public String id;

    @Column("sugg")
    public String sugg;

    /**
     * Callers must supply the id, because the key is assigned by the application rather than
     * generated.
     */
    public DBSuggModel(String id, String sugg) {
        this.id = id;
        this.sugg = sugg;
    }
}
