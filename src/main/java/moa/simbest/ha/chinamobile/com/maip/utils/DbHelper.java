package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.ContactPerson;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;

/**
 * 应用本地数据库(LiteOrm)：登录人、常用联系人、选人缓存等。App.onCreate里init一次。
 */
public class DbHelper {

    private static final String DB_NAME = "maip.db";
    /**
     * How many recent contacts are offered, most used first.
     */
    private static final int RECENT_CONTACT_LIMIT = 10;

    private static LiteOrm liteOrm;
    private static final DbHelper INSTANCE = new DbHelper();

    public static synchronized void init(Context context) {
        if (liteOrm == null) {
            DataBaseConfig config = new DataBaseConfig(context.getApplicationContext(), DB_NAME);
            liteOrm = LiteOrm.newCascadeInstance(config);
        }
    }

    /**
     * The database, opened on first use when init has not run.
     */
    public static LiteOrm getLiteOrm(Context context) {
        if (liteOrm == null) {
            init(context);
        }
        return liteOrm;
    }

    /**
     * The helper itself with the database opened, for callers that keep a reference to it.
     */
    public static DbHelper getInstance(Context context) {
        getLiteOrm(context);
        return INSTANCE;
    }

    //-------------------- 登录人 --------------------

    /**
     * The saved login person with the fields the login stores DES-EDE-encrypted (uid, truename,
     * phone, pwd) read back in plain text, as every caller uses them; null when nobody is saved.
     */
    public static LoginPerson getLoginPerson() {
        if (liteOrm == null) {
            return null;
        }
        ArrayList<LoginPerson> persons = liteOrm.query(LoginPerson.class);
        if (persons == null || persons.isEmpty()) {
            return null;
        }
        LoginPerson p = persons.get(0);
        try {
            p.uid = DesEdeCipher.decrypt(p.uid);
            p.truename = DesEdeCipher.decrypt(p.truename);
            p.phone = DesEdeCipher.decrypt(p.phone);
            p.pwd = DesEdeCipher.decrypt(p.pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    public static LoginPerson getCurrentUser() {
        return getLoginPerson();
    }

    public static LoginPerson getCurrentPerson() {
        return getLoginPerson();
    }

    public static LoginPerson getCachedPerson() {
        return getLoginPerson();
    }

    public static LoginPerson getInstance() {
        return getLoginPerson();
    }

    /**
     * Replaces the saved login person (as read from getLoginPerson, plain text); stores its uid,
     * truename, phone and pwd encrypted as the login does.
     */
    public static void saveLoginPerson(LoginPerson person) {
        if (liteOrm == null || person == null) {
            return;
        }
        try {
            LoginPerson stored = new LoginPerson(DesEdeCipher.encrypt(person.uid));
            stored.truename = DesEdeCipher.encrypt(person.truename);
            stored.phone = DesEdeCipher.encrypt(person.phone);
            stored.pwd = DesEdeCipher.encrypt(person.pwd);
            stored.token = person.token;
            stored.refreshToken = person.refreshToken;
            stored.suffix = person.suffix;
            stored.department = person.department;
            stored.company = person.company;
            stored.imToken = person.imToken;
            stored.is4A = person.is4A;
            stored.isLeader = person.isLeader;
            stored.updateTokenTime = person.updateTokenTime;
            stored.updateRefreshTokenTime = person.updateRefreshTokenTime;
            stored.avart = person.avart;
            liteOrm.deleteAll(LoginPerson.class);
            liteOrm.save(stored);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-------------------- 通用 --------------------

    public static long save(Object entity) {
        return liteOrm == null || entity == null ? -1 : liteOrm.save(entity);
    }

    public static int saveAll(Collection<?> entities) {
        return liteOrm == null || entities == null ? 0 : liteOrm.save(entities);
    }

    public static int saveList(Collection<?> entities) {
        return saveAll(entities);
    }

    public static int deleteAll(Class<?> claxx) {
        return liteOrm == null ? 0 : liteOrm.deleteAll(claxx);
    }

    public static <T> ArrayList<T> query(Class<T> claxx) {
        return liteOrm == null ? new ArrayList<T>() : liteOrm.query(claxx);
    }

    public static <T> T queryById(String id, Class<T> claxx) {
        return liteOrm == null ? null : liteOrm.queryById(id, claxx);
    }

    public static <T> ArrayList<T> query(QueryBuilder<T> qb) {
        return liteOrm == null ? new ArrayList<T>() : liteOrm.query(qb);
    }

    public static <T> ArrayList<T> queryList(QueryBuilder<T> qb) {
        return query(qb);
    }

    /**
     * Makes sure the table of claxx exists, so later queries on it find an empty table rather than
     * none.
     */
    public static void createTable(Class<?> claxx) {
        if (liteOrm != null) {
            liteOrm.query(QueryBuilder.create(claxx).limit(0, 1));
        }
    }

    //-------------------- 常用联系人 --------------------

    /**
     * Contacts picked before in this app and action, most used first.
     */
    public static List<ContactPerson> getRecentContacts(Context context, String appName, String actionName) {
        QueryBuilder<ContactPerson> qb = QueryBuilder.create(ContactPerson.class)
                .where("appname = ?", appName)
                .whereAnd("actionname = ?", actionName)
                .appendOrderDescBy("count")
                .limit(0, RECENT_CONTACT_LIMIT);
        return getLiteOrm(context).query(qb);
    }

    /**
     * The stored contact with this username, name, phone, app and action; null when none.
     */
    public static ContactPerson findContact(Context context, String username, String truename, String phone, String appName, String actionName) {
        QueryBuilder<ContactPerson> qb = QueryBuilder.create(ContactPerson.class)
                .where("username = ?", username)
                .whereAnd("truename = ?", truename)
                .whereAnd("phone = ?", phone)
                .whereAnd("appname = ?", appName)
                .whereAnd("actionname = ?", actionName);
        ArrayList<ContactPerson> found = getLiteOrm(context).query(qb);
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    public static long insertContact(ContactPerson contact) {
        return liteOrm == null ? -1 : liteOrm.insert(contact);
    }

    public static int updateContact(ContactPerson contact) {
        return liteOrm == null ? 0 : liteOrm.update(contact);
    }
}
