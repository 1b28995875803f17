/*
 * Declares the reads and writes for contact records keyed by uid, including a batch lookup limited
 * to records updated at or after a given time.
 */
package com.zj.mobile.message.database.dao;

import com.zj.mobile.message.database.entity.ContactsPeople;

import java.util.List;

/**
 * 联系人表操作类
 */
public interface ContactsPeopleDao {
    /**
     * 需要读取
     */
    public ContactsPeople queryContactsPeople(String uid);

    public List<ContactsPeople> queryContactsPeoples(List<String> uidList);

    /**
     * The implementation compares with >=, so a record whose update_time equals updateTimeSec is
     * included.
     */
    public List<ContactsPeople> queryContactsPeoplesAfter(List<String> uidList, long updateTimeSec);

    /**
     * 需要存储
     */
    public void insertContactsPeople(List<ContactsPeople> contactsPeopleList);

    public void insertContactsPeople(ContactsPeople... contactsPeople);

    public void updateContactsPeople(ContactsPeople... contactsPeople);
}
