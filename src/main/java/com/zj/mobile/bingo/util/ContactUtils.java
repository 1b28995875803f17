/*
 * Reads, creates, updates and deletes device contacts through the contacts provider, working on
 * raw_contacts rows and the data rows attached to them by mimetype. The single-call writers first
 * insert an empty raw contact to get its id, then insert one data row per field keyed by that id.
 * insertContact instead builds one batch in which every data row back-references its raw contact
 * insert. The updates change a data row matched by raw contact id and numeric mimetype_id, and
 * insert a new row only when that update touched nothing. The query path walks every raw contact
 * and fetches its first phone and email row through getCursor.
 */
package com.zj.mobile.bingo.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.zj.mobile.bingo.bean.AddressBookBean;
import com.zj.mobile.util.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactUtils {

    /**
     * Provider URIs for the raw_contacts and data tables. The resolver-based methods use them,
     * while insertContact and getIdByMail use the ContactsContract constants instead.
     */
    public static Uri RAW_CONTACTS = Uri.parse("content://com.android.contacts/raw_contacts");
    public static Uri DATA = Uri.parse("content://com.android.contacts/data");
    /**
     * Selects a contact's data rows by raw contact id and numeric mimetype_id. For example, {id,
     * "5"} targets the phone rows. The code passes the TYPE_ numbers directly as mimetype_id, so
     * matches depend on the provider's mimetype ids having those values.
     */
    private static final String CONDITION = "raw_contact_id=? and mimetype_id=?";

    /*
     * 判断当前联系人字段，使用常量标识符表示。
     */
    public static final int TYPE_EMAIL = 1;  //邮箱
    public static final int TYPE_IM = 2;     //lM
    public static final int TYPE_NICKNAME = 3; //昵称
    public static final int TYPE_ORGANIZATION = 4; //公司
    public static final int TYPE_PHONE = 5;        //手机
    public static final int TYPE_ADDRESS = 6;      //sip地址(网络地址)
    public static final int TYPE_NAME = 7;         //姓名
    public static final int TYPE_POSTAL_ADDRESS = 8; //邮政地址
    public static final int TYPE_IDENTITY = 9;       //身份id
    public static final int TYPE_PHOTO = 10;    //照片
    public static final int TYPE_GROUP_MEMBERSHIP = 11; //组成员


    /**
     * Indexed by the TYPE_ constants. Slot 0 is empty so that TYPE_EMAIL (1) maps to email_v2 and
     * TYPE_NAME (7) maps to name; the three-string insert picks its mimetypes this way.
     */
    public static final String MIMETYPE[] = {"", "vnd.android.cursor.item/email_v2",
            "vnd.android.cursor.item/im",
            "vnd.android.cursor.item/nickname",
            "vnd.android.cursor.item/organization",
            "vnd.android.cursor.item/phone_v2",
            "vnd.android.cursor.item/sip_address",
            "vnd.android.cursor.item/name",
            "vnd.android.cursor.item/postal-address_v2",
            "vnd.android.cursor.item/identity",
            "vnd.android.cursor.item/photo",
            "vnd.android.cursor.item/group_membership"
    };  //存储所有字段的数组


    /**
     * The same strings as named constants. The switch in the bean-based getDataValues needs them
     * as compile-time case labels.
     */
    public static final String MIMETYPE_EMAIL = "vnd.android.cursor.item/email_v2";          //邮箱
    public static final String MIMETYPE_IM = "vnd.android.cursor.item/im";                 //lM
    public static final String MIMETYPE_NICKNAME = "vnd.android.cursor.item/nickname";         //昵称
    public static final String MIMETYPE_ORGANIZATION = "vnd.android.cursor.item/organization";       //公司
    public static final String MIMETYPE_PHONE = "vnd.android.cursor.item/phone_v2";           //手机
    public static final String MIMETYPE_ADDRESS = "vnd.android.cursor.item/sip_address";         //sip地址(网络地址)
    public static final String MIMETYPE_NAME = "vnd.android.cursor.item/name";            //姓名
    public static final String MIMETYPE_POSTAL_ADDRESS = "vnd.android.cursor.item/postal-address_v2";  //邮政地址
    public static final String MIMETYPE_IDENTITY = "vnd.android.cursor.item/identity";        //身份id
    public static final String MIMETYPE_PHOTO = "vnd.android.cursor.item/photo";           //照片
    public static final String MIMETYPE_GROUP_MEMBERSHIP = "vnd.android.cursor.item/group_membership"; //组成员


    /**
     * 获取所有联系人(姓名+手机号码+邮箱地址)
     *
     * @param resolver (ContentResolver resolver = getContentResolver();)
     */
    public static List<Map<String, String>> query(ContentResolver resolver) {

        // One map per raw contact with the keys id, name, phone and email. Phone and email come
        // from the first matching data row, or are null when getCursor finds none.
        List<Map<String, String>> list = new ArrayList<>();
        Cursor rawContactsCursor = resolver.query(RAW_CONTACTS, null, null, null, null);

        while (rawContactsCursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getString(rawContactsCursor, BaseColumns._ID));
            map.put("name", getString(rawContactsCursor, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));

            // getCursor returns a cursor already moved to its first row, so getString can read it
            // here without a moveToNext.
            Cursor phoneCursor = getCursor(map.get("id"), TYPE_PHONE, resolver);
            map.put("phone", getString(phoneCursor, ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Each per-contact cursor is closed inside the loop, so open cursors do not pile up as
            // the number of contacts grows.
            if (phoneCursor != null) phoneCursor.close();

            Cursor emailCursor = getCursor(map.get("id"), TYPE_EMAIL, resolver);
            map.put("email", getString(emailCursor, ContactsContract.CommonDataKinds.Email.DATA));
            if (emailCursor != null) emailCursor.close();

            list.add(map);
        }
        rawContactsCursor.close();

        return list;
    }

 
    /**
     * Reads the cursor's current row, so callers must position it first. A null cursor yields
     * null, which is how a missing phone or email becomes a null map value.
     */
    private static String getString(Cursor cursor, String column) {
        if (cursor == null) return null;
        return cursor.getString(cursor.getColumnIndex(column));
    }

    /**
     * 根据联系人Id删除成功
     *
     * @param id (contact的Id)
     */
    public static boolean delete(ContentResolver resolver, String id) {

        //raw_contacts表中，按照id删除
        int result = resolver.delete(RAW_CONTACTS, BaseColumns._ID + "=" + id, null);

        // Returns true when at least one raw_contacts row matched. The id is joined into the
        // selection text as _ID=<id>, so it is expected to be a row id such as 42.
        return result > 0;
    }

    /**
     * 根据id修改联系人(姓名+手机号码+邮箱地址)
     *
     * @param id    (contact的Id)
     * @param name  (需要修改为的姓名)
     * @param phone (需要修改为的手机号码)
     * @param email (需要修改为的邮箱地址)
     * @return (修改结果)
     */
    public static boolean update(ContentResolver resolver, String id, String name, String phone, String email) {

        //defines an object to contain the new values to insert
        ContentValues mNewValues = new ContentValues();

        //给字段赋值
        mNewValues.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, name);

        // The display name on the raw contact is updated first. A result of zero means no contact
        // has that id, and then no data rows are touched.
        int result = resolver.update(RAW_CONTACTS, mNewValues, BaseColumns._ID + "=" + id, null);

        if (result != 0) {

            // The two-argument helper puts the name into both data1 and data2, which the name row
            // reads as display name and given name.
            ContentValues phoneValues = getDataValues(name, name);
            // mimetype_id 7 selects the name row (TYPE_NAME). No row is inserted if none exists.
            resolver.update(DATA, phoneValues, CONDITION, new String[]{id, "7"});

            // Sets data2 to "2", the mobile phone type, on whichever phone rows exist. When none
            // exist, the three-string helper inserts a phone row with data1 only and no type.
            if (resolver.update(DATA, getDataValues(phone, "2"), CONDITION, new String[]{id, "5"}) == 0) {
                resolver.insert(DATA, getDataValues(id, MIMETYPE_PHONE, phone));
            }
            // Email rows get data2 "1", the home type. The fallback insert again carries only the
            // address.
            if (resolver.update(DATA, getDataValues(email, "1"), CONDITION, new String[]{id, "1"}) == 0) {
                resolver.insert(DATA, getDataValues(id, MIMETYPE_EMAIL, email));
            }
            // Returns true once the raw contact matched, even if no data row changed.
            return true;
        } else {
            return false;
        }


    }

    /**
     * 根据id修改联系人(姓名+手机号码+邮箱地址)
     *
     * @param id    (contact的Id)
     * @param bean (需要修改为的AddressBookBean对象)
     * @return (修改结果)
     */
    public static boolean update(ContentResolver resolver, String id, AddressBookBean bean) {

        // Any exception from the bean getters or the provider makes this overload return false
        // instead of throwing.
        try {


            //defines an object to contain the new values to insert
            ContentValues mNewValues = new ContentValues();

            //给字段赋值
            mNewValues.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, bean.getName());

            int result = resolver.update(RAW_CONTACTS, mNewValues, BaseColumns._ID + "=" + id, null);

            if (result != 0) {

                //姓名
                ContentValues phoneValues = getDataValues(bean.getName(), bean.getName());
                // As in the other overload, the name lands in data1 and data2 of the mimetype_id 7
                // row.
                resolver.update(DATA, phoneValues, CONDITION, new String[]{id, "7"});

                //手机号码
                if (resolver.update(DATA, getDataValues(bean.getMobilephone(), "2"), CONDITION + " and data2=?", new String[]{id, "5", "2"}) == 0) {
                    // Only a phone row whose data2 is 2 (mobile) is updated. When none exists, the
                    // "mobilePhone" key makes the bean helper insert a phone_v2 row with type 2
                    // and the mobile number.
                    resolver.insert(DATA, getDataValues(id, "mobilePhone", bean));
                }

                //座机电话
                if (resolver.update(DATA, getDataValues(bean.getTelephone(), "3"), CONDITION + " and data2=?", new String[]{id, "5", "3"}) == 0) {
                    // Landline numbers live in a phone row with data2 3 (work). The MIMETYPE_PHONE
                    // branch of the bean helper inserts that same type when the update matched
                    // nothing.
                    resolver.insert(DATA, getDataValues(id, MIMETYPE_PHONE, bean));
                }

                //邮箱地址
                if (resolver.update(DATA, getDataValues(bean.getEmail(), "2"), CONDITION, new String[]{id, "1"}) == 0) {
                    // The update matches any email row of the contact and sets its type to 2
                    // (work), the same type the insert branch writes.
                    resolver.insert(DATA, getDataValues(id, MIMETYPE_EMAIL, bean));
                }

                //职务/公司
                ContentValues values = new ContentValues();
                // data3 gets the name here, as it does in the organization insert branch.
                values.put("data3", bean.getName());  // 姓名
                values.put(ContactsContract.CommonDataKinds.Organization.TITLE, bean.getPosition());  // 职位
                values.put(ContactsContract.CommonDataKinds.Organization.DATA1, bean.getCompany());  // 公司名

                // mimetype_id 4 selects organization rows. The insert fallback reads title and
                // company from the bean, and writes the title only when it is non-empty.
                if (resolver.update(DATA, values, CONDITION, new String[]{id, "4"}) == 0) {
                    resolver.insert(DATA, getDataValues(id, MIMETYPE_ORGANIZATION, bean));
                }


                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }


    }

    /**
     * 修改联系人的取值
     *
     * @param value    (具体修改的值，写入data1)
     * @param mimetype (写入data2的类型值)
     * @return (ContentValues)
     */
    private static ContentValues getDataValues(String value, String mimetype) {
        // The second argument goes into data2 as a type code, or as the given name for name rows.
        // For example, getDataValues(phone, "2") yields data1=phone and data2="2".
        ContentValues phoneValues = new ContentValues();
        phoneValues.put("data1", value);
        //类型
        phoneValues.put("data2", mimetype);
        //指定聚合的模式
        phoneValues.put("aggregation_mode", ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED);
        return phoneValues;
    }

    /**
     * 插入一个新增的联系人
     *
     * @param resolver (ContentResolver resolver = getContentResolver();)
     */
    public static void insert(ContentResolver resolver, AddressBookBean bean) {

        // There is no transaction, so if a later insert throws, the raw contact and any data rows
        // already inserted stay in place and only the failure toast is shown.
        try {
            // 插入一条空的raw_contacts记录以获取id
            ContentValues values = new ContentValues();
            // Inserting empty values only creates a raw contact row. parseId reads the new row id
            // from the returned URI, and every data row below is keyed by it.
            Uri rawContactUri = resolver.insert(RAW_CONTACTS, values);
            String rawContactId = ContentUris.parseId(rawContactUri) + "";

            // Each data row is written only when its bean field is non-empty. A bean with every
            // field empty still leaves a bare raw contact behind.
            if (!TextUtils.isEmpty(bean.getEmail())) {
                // 插入联系人Email信息
                resolver.insert(DATA, getDataValues(rawContactId, MIMETYPE_EMAIL, bean));
            }


            if (!TextUtils.isEmpty(bean.getTelephone())) {
                // 插入联系人座机电话信息
                resolver.insert(DATA, getDataValues(rawContactId, MIMETYPE_PHONE, bean));
            }

            // "mobilePhone" is a switch key rather than a real mimetype. The helper swaps it for
            // phone_v2 with type 2, which keeps it apart from the landline row (type 3).
            if (!TextUtils.isEmpty(bean.getMobilephone())) {
                // 插入联系人手机信息
                resolver.insert(DATA, getDataValues(rawContactId, "mobilePhone", bean));

            }

            if (!TextUtils.isEmpty(bean.getName())) {
                // 插入联系人姓名信息
                resolver.insert(DATA, getDataValues(rawContactId, MIMETYPE_NAME, bean));
            }


            if (!TextUtils.isEmpty(bean.getCompany())) {
                // 插入联系人公司与职务信息
                resolver.insert(DATA, getDataValues(rawContactId, MIMETYPE_ORGANIZATION, bean));
            }
            ToastManager.show("联系人保存成功");
        } catch (Exception ex) {
            ToastManager.show("联系人保存失败");
            ex.printStackTrace();
        }


    }

    /**
     * 根据字段类型，从AddressBookBean中取出对应的值
     *
     * @param rawContactId
     * @param mimetype     (字段类型，"mobilePhone"表示手机号码)
     * @param bean
     */
    private static ContentValues getDataValues(String rawContactId, String mimetype, AddressBookBean bean) {

        // Builds one data row for the given field key. The key is stored as mimetype first and is
        // overwritten only for the mobilePhone key.
        ContentValues contentValues = new ContentValues();
        contentValues.put("raw_contact_id", rawContactId);
        contentValues.put("mimetype", mimetype);

        // Type codes per field: email 2 (work), mobile 2, landline 3 (work) and organization 1
        // (work). An unknown key falls to default and leaves a row with only raw_contact_id and
        // mimetype.
        switch (mimetype) {
            case MIMETYPE_EMAIL:
                contentValues.put("data2", 2);
                contentValues.put("data1", bean.getEmail());
                break;
            case "mobilePhone":
                // 手机号码按phone_v2类型保存
                contentValues.put("mimetype", MIMETYPE_PHONE);
                contentValues.put("data2", 2);
                contentValues.put("data1", bean.getMobilephone());
                break;
            case MIMETYPE_NAME:
                contentValues.put("data1", bean.getName());
                contentValues.put("aggregation_mode", 2);
                break;
            case MIMETYPE_PHONE:
                contentValues.put("data2", 3);
                contentValues.put("data1", bean.getTelephone());
                break;
            case MIMETYPE_ORGANIZATION:
                contentValues.put("mimetype", MIMETYPE_ORGANIZATION);
                contentValues.put("data3", bean.getName());
                // data4 is the organization title column. It is skipped when the position is
                // empty, so no empty title is stored.
                if (!TextUtils.isEmpty(bean.getPosition())) {
                    contentValues.put("data4", bean.getPosition());
                }
                contentValues.put("data1", bean.getCompany());
                contentValues.put("data2", 1);
                break;
            default:
                break;
        }

        return contentValues;
    }


    /**
     * 插入联系人手机,邮箱,姓名数据
     *
     * @param value1   (插入的姓名的值)
     * @param value2   (插入手机的值)
     * @param value3   (插入邮箱的值)
     * @param resolver (ContentResolver resolver = getContentResolver();)
     */
    public static void insert(ContentResolver resolver, String value1, String value2, String value3) {

        // 插入一条空的raw_contacts记录以获取id
        ContentValues values = new ContentValues();
        Uri rawContactUri = resolver.insert(RAW_CONTACTS, values);
        // Unlike the bean insert, this one makes no emptiness checks and catches nothing. All
        // three data rows are inserted even for null or empty values, and they carry data1 only,
        // with no type.
        String rawContactId = ContentUris.parseId(rawContactUri) + "";

        // 插入联系人Email数据
        resolver.insert(DATA, getDataValues(rawContactId, MIMETYPE[TYPE_EMAIL], value3));

        // 插入联系人手机数据
        resolver.insert(DATA, getDataValues(rawContactId, MIMETYPE[TYPE_PHONE], value2));


        // 插入联系人姓名数据
        resolver.insert(DATA, getDataValues(rawContactId, MIMETYPE[TYPE_NAME], value1));

    }


    /**
     * 根据指定的字段类别，动态插入字段数据
     *
     * @param rawContactId
     * @param mimetype
     * @param data
     */
    private static ContentValues getDataValues(String rawContactId, String mimetype, String data) {

        // Only the raw contact id, mimetype and data1 are set. The provider applies whatever
        // defaults it has for type and the other columns.
        ContentValues contentValues = new ContentValues();
        contentValues.put("raw_contact_id", rawContactId);
        contentValues.put("mimetype", mimetype);
        contentValues.put("data1", data);

        return contentValues;
    }


    /**
     * 根据指定的字段名，获取该字段对应的Cursor对象
     *
     * @param contactId
     * @param type      (传入几就是获取什么类型的Cursor，如果你要获取手机值，就传入5)
     * @param resolver  (ContentResolver resolver = getContentResolver();)
     * @return
     */
    private static Cursor getCursor(String contactId, int type, ContentResolver resolver) {
        // The type number is used as mimetype_id. For example, 5 asks for the contact's phone rows
        // and 1 for its email rows.
        Cursor c = resolver.query(DATA, null, "raw_contact_id=? and mimetype_id=?", new String[]{
                contactId, String.valueOf(type)
        }, null);

        // A non-empty cursor is returned already positioned on its first row, and the caller must
        // close it. An empty cursor is closed here and null is returned, which callers treat as no
        // value.
        if (c != null && c.moveToNext()) {
            return c;
        }
        if (c != null) c.close();
        return null;
    }

    /**
     * @param isnew true时以更新原有联系人的方式写入，false只新增
     */
    public static int insertContact(Context context, List<AddressBookBean> list, boolean... isnew) {
        // The method returns 1 only when applyBatch returns a non-empty result array. A null list,
        // a provider error or an empty result leaves it at 0.
        int res = 0;
        // isnew is optional. It is true only when the first element is given and true; otherwise
        // the new raw contacts are kept apart from existing contacts.
        boolean dataIsNew = isnew.length > 0 && isnew[0] ? isnew[0] : false;
        // Only a null list skips the batch, because size() is never negative. An empty list
        // reaches applyBatch with no operations.
        if (list != null && list.size() >= 0) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (AddressBookBean obj : list) {
                // This records where this contact's raw insert sits in the batch, so each of its
                // data operations can back-reference the new raw contact id. For example, a first
                // bean with a name and a mobile number uses indexes 0 to 2, and the second bean's
                // raw insert is then at index 3.
                int rawContactInsertIndex = operations.size();

                // Both modes insert a new raw contact; with isnew it keeps the default aggregation,
                // so the provider may join it to a matching existing contact.
                if (dataIsNew) {
                    ContentProviderOperation rawContactInsert = ContentProviderOperation
                            .newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .build();
                    operations.add(rawContactInsert);
                } else {
                    ContentProviderOperation rawContactInsert = ContentProviderOperation
                            .newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED)
                            .build();
                    operations.add(rawContactInsert);
                }

                ContentValues values = new ContentValues();
                //名字
                if (!TextUtils.isEmpty(obj.getName())) {
                    // As with every block below, an empty field adds no operation. So a bean with
                    // no fields contributes only its raw contact insert.
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, obj.getName())
                            .build());
                }

                /****************************电话(座机、手机、传真)****************************/
                //电话(座机)
                if (!TextUtils.isEmpty(obj.getTelephone())) {
                    // Landline, mobile and fax are all phone rows with the same mimetype. They
                    // differ only by TYPE: work, mobile and work fax.
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, obj.getTelephone())
                            .build());
                }
                //手机
                if (!TextUtils.isEmpty(obj.getMobilephone())) {
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, obj.getMobilephone())
                            .build());
                }
                //传真
                if (!TextUtils.isEmpty(obj.getFax())) {
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, obj.getFax())
                            .build());
                }
                /****************************电话****************************/
                /****************************邮件****************************/
                //邮件
                if (!TextUtils.isEmpty(obj.getEmail())) {
                    // Email and website rows are both stored with their work type.
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Email.DATA, obj.getEmail())
                            .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());
                }
                //网页
                if (!TextUtils.isEmpty(obj.getWeb())) {
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Website.URL, obj.getWeb())
                            .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK).build());
                }
                /****************************邮件****************************/

                /****************************地址****************************/

                if (!TextUtils.isEmpty(obj.getAddress())) {
                    // The whole address string goes into StructuredPostal.DATA (data1, the
                    // formatted address) as a work address.
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.DATA, obj.getAddress())
                            .build());
                }

                /****************************地址****************************/

                /****************************公司-部门-职务****************************/
                //部门
                if (!TextUtils.isEmpty(obj.getDepartment())) {
                    // The department becomes its own organization row, separate from the
                    // title/company row below. A bean with both fields therefore gets two
                    // organization rows.
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, obj.getDepartment())
                            .build());
                }
                //公司/职务
                if (!TextUtils.isEmpty(obj.getPosition()) || !TextUtils.isEmpty(obj.getCompany())) {
                    // This row is written when either title or company is present.
                    // withYieldAllowed marks a point where the provider may yield its batch
                    // transaction to other work.
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.CommonDataKinds.Organization.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, obj.getPosition())
                            .withValue(ContactsContract.CommonDataKinds.Organization.DATA1, obj.getCompany())
                            .withYieldAllowed(true).build());
                }
                /****************************公司-部门-职务****************************/
                /****************************备注****************************/
                if (!TextUtils.isEmpty(obj.getNote())) {
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Note.NOTE, obj.getNote())
                            .withYieldAllowed(true).build());
                }
                /****************************备注****************************/
            }

            try {
                // All operations for every bean go to the provider in a single applyBatch call.
                // The back-references are resolved against the results of earlier operations in
                // that same batch.
                ContentProviderResult[] contentProviderResults = context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                // Every result is printed, and any non-empty result array counts as success.
                if (contentProviderResults != null && contentProviderResults.length > 0) {
                    for (ContentProviderResult providerResult : contentProviderResults) {
                        System.out.println("URI:" + providerResult.uri + "---------count:" + providerResult.count);
                    }
                    res = 1;
                }
            } catch (RemoteException e) {
                // Provider errors are only printed, so the caller sees them as a return value of
                // 0.
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public static String getIdByMail(ContentResolver rs,String email){
        final String[] projection = {ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA};
        Cursor cursor = null;
        try{
            // Reads the raw contact id and address of every email row on the device, sorted by the
            // primary sort key.
            cursor = rs.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,projection, null,null,ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            if(cursor != null) {
                int contactIdColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID);
                int emailColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

                // A linear scan with an exact, case-sensitive TextUtils.equals match. The first
                // matching row's raw contact id wins.
                while (cursor.moveToNext()) {
                    String emailString = cursor.getString(emailColumn);
                    if (TextUtils.equals(emailString, email)) {
                        String contactIdString = cursor.getString(contactIdColumn);
                        LogUtil.LogE("contactIdString--->" + contactIdString + "---emailString---->" + emailString);
                        // Returning from inside the try still runs the finally block, so the
                        // cursor is closed on this path too.
                        return contactIdString;
                    }
                }
            }
        }catch (Exception e){
            Log.e("ContactUtils---->", String.valueOf(e.getMessage()));
        }finally {
            if (cursor !=null){
                cursor.close();
            }
        }
        // Returns "" rather than null when no row matches or the query fails, so callers must
        // check for an empty string.
        return "";
    }
}
