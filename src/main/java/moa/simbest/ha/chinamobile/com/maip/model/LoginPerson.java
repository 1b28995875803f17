/*
 * LiteOrm row for the signed-in user, keyed by uid. It holds the name, phone, credentials, access
 * and refresh tokens, department and company, an IM token, two account flags, and the times each
 * token was updated.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("loginPerson")
public class LoginPerson {

  /**
   * BY_MYSELF means the key is not generated, so uid must be supplied, as the constructor
   * requires.
   */
  @PrimaryKey(AssignType.BY_MYSELF)
  @NotNull
  public String uid;
  public String truename;
  public String phone;
  public String pwd;
  public String token;
  public String refreshToken;

  public String suffix;
  //部门
  public String department;
  //公司
  public String company;

  public String imToken;

  @Default("true")
  public boolean is4A;

  @Default("false")
  public boolean isLeader;

  public long updateTokenTime;
  public long updateRefreshTokenTime;

  public String avart;
  public LoginPerson(String uid) {
    this.uid = uid;
  }

  /**
   * Lists the identity, credential, token, flag and timestamp fields, but leaves out suffix,
   * department, company, imToken and avart.
   */
  @Override
  public String toString() {
    return "LoginPerson{"
        + "uid='"
        + uid
        + '\''
        + ", truename='"
        + truename
        + '\''
        + ", phone='"
        + phone
        + '\''
        + ", pwd='"
        + pwd
        + '\''
        + ", token='"
        + token
        + '\''
        + ", refreshToken='"
        + refreshToken
        + '\''
        + ", is4A="
        + is4A
        + ", isLeader="
        + isLeader
        + ", updateTokenTime="
        + updateTokenTime
        + ", updateRefreshTokenTime="
        + updateRefreshTokenTime
        + '}';
  }
}
