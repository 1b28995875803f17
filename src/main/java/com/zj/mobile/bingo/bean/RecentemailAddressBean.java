/*
 * Holds a recently used email address with a display name and a time. Its ContentValues get
 * initial, nagda and nagdanum columns derived from name by ToPinYin at save time.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import com.zj.mobile.message.utils.ToPinYin;

import java.io.Serializable;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class RecentemailAddressBean implements Serializable {
    private  String name;
    private  String address;
    private  String initial;
    private long time;
    private  String nagda;
    private String nagdanum;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }
    public long getTime() {
        return time;
    }
    public void setTime(long time) {
        this.time = time;
    }

    public String getNagda() {
        return nagda;
    }

    public void setNagda(String nagda) {
        this.nagda = nagda;
    }

    public String getNagdanum() {
        return nagdanum;
    }

    public void setNagdanum(String nagdanum) {
        this.nagdanum = nagdanum;
    }

    /**
     * The initial, nagda and nagdanum fields set on this object are ignored here; all three
     * columns are recomputed from name on every call.
     */
    public ContentValues toValues(){
        ContentValues values = new ContentValues();
        String firstHanziSpell = ToPinYin.getFirstHanziSpell(name);
        // Both start as empty strings, so if a conversion throws
        // BadHanyuPinyinOutputFormatCombination, its column is written as "" and the other columns
        // are still stored.
        String nagdaName = "";
        String nagdaNum = "";
        try {
             nagdaNum = ToPinYin.getNum( name,false);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // A separate try block keeps a failure in getNum from skipping getPinYin, and the reverse.
        try {
            nagdaName = ToPinYin.getPinYin(name);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
            values.put("name", name);
            values.put("address", address);
            values.put("initial", firstHanziSpell);
            values.put("nagda", nagdaName);
            values.put("nagdanum", nagdaNum);
            values.put("time", time);

        return values;
    }
}
