/*
 * Maps one saved opinion text to a row of the LiteOrm table appsugg.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ibz;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import moa.simbest.ha.chinamobile.com.maip.AppState;

// 优秀意见 相关变量
@Table("appsugg")
public class SuggModel {

    /**
     * Filled by auto-increment; the constructor leaves it 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("id")
    public int id;
    @Column("appName")
    public String app;
    @Column("sugg")
    public String sugg;
    @Column("loginuser")
    public String user;


    /**
     * user comes from AppState.getUserIdLower() when the object is built, not from a parameter.
     */
    public SuggModel(String app, String sugg) {
        this.app = app;
        this.sugg = sugg;
        this.user = AppState.getUserIdLower();
    }
}
