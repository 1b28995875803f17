/*
 * Plain fastjson holder whose Java field names differ from their JSON keys: id is written as name,
 * name as phone, and type as all.
 */
package com.zj.mobile.message.activity.msgpourin.socket.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 迁移记录里 annex.extraList 的一项，即序列化后的 AtExtra（name、phone、start、end、all），
 * 读回后再按同样的顺序构造 AtExtra。
 */
public class AtExtraBean {
    @JSONField(name = "name")
    public String id;
    @JSONField(name = "phone")
    public String name;
    public int start;
    public int end;
    @JSONField(name = "all")
    public boolean type;
}
