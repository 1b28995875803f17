/*
 * A contact, stored through the litesuits ORM in the table usefulContact and keyed by userId. The
 * same class also stands for an organisation node: its four @Ignore fields are filled only in
 * memory and are never persisted. getRsaImageUrl builds the photo preview address from the server
 * base URL.
 */
package moa.simbest.ha.chinamobile.com.maip.model.contact;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;

@Table("usefulContact")
public class TXLPeople {
    /**
     * Required primary key whose value the app assigns itself, from userName in
     * MyDeptListData.parse2TXLPeople.
     */
    @NotNull
    @PrimaryKey(AssignType.BY_MYSELF)
    public String userId;
    public String fullName;
    public String name;
    public String photo;
    public String telephone;
    public String handset;
    public String postName;
    public int gender;
    public String email;
    public String orgCode;
    /**
     * Persisted under the column name count; no code here changes it.
     */
    @Column("count")
    public int count;
    @Ignore
    public String PID;
    @Ignore
    public String SID;
    @Ignore
    public String DNAME;
    @Ignore
    public String isParent;

    /**
     * Joins ApiClient.serverBaseUrl, "webOffice/?furl=" and photo, then passes the result,
     * together with true, to BMImagePreviewActivity.buildPreviewUrl.
     */
    public String getRsaImageUrl() {
        return BMImagePreviewActivity.buildPreviewUrl(
                ApiClient.serverBaseUrl + "webOffice/?furl=" + photo, true);
    }
}
