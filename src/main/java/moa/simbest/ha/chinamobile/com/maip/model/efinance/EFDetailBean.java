/*
 * Models a finance detail reply: the shared head, body sections holding field entries and grouped
 * process comments, and static helpers that look up or reshape string values taken from those
 * entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.efinance;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EFDetailBean {

    public EFHeadBean head;
    public List<DetailBodyBean> body;

    public static class DetailBodyBean {
        public List<List<BodyProBean>> processCommentLists;
        public Object attachmentLists;
        public List<BodyProBean> entry;
    }

    /**
     * One field entry; hidden, readonly and needSubmit are primitive booleans, so they read false
     * when absent.
     */
    public static class BodyProBean {

        @SerializedName("@key")
        public String key;
        public String value;
        @SerializedName("@hidden")
        public boolean hidden;
        @SerializedName("@readonly")
        public boolean readonly;
        @SerializedName("@needSubmit")
        public boolean needSubmit;
    }

    /**
     * @description--------- 根据key来 转化成 value
     */
    public static String getValueFromKey(List<BodyProBean> entry, String key) {
        // Returns the value of the first entry whose key equals key; returns null for an empty key
        // or no match, and entry must not be null.
        String value = null;
        if(TextUtils.isEmpty(key)){
            return value;
        }
        for (BodyProBean bodyProBean : entry) {
            if(key.equals(bodyProBean.key)){
                value = bodyProBean.value;
                return value;
            }
        }

        return value;
    }

    /**
     * @description----- 从字符串中取出标记 why + name 后面的成员值（到下一个逗号为止）
     */
    public static String getItemFromString(String readfes,String name,String why){

        // readfes must not be null. Example: readfes "a=1,#wcqk=done,b=2", name "wcqk", why "#":
        // findstr is "#wcqk=done,b=2", the value starts after "wcqk" at index 5 and stops at the
        // first comma at index 10, giving "=done".
        if(!readfes.contains(why + name)){//判断字符串中是否含有这个标记
            return null;
        }

        String findstr = readfes.substring(readfes.indexOf(why + name),readfes.length());//拿出[fsr,],readfes

        if(findstr.contains(",")){
            return findstr.substring(findstr.indexOf(name)+name.length(),findstr.indexOf(","));//拿出成员值
        }else{
            // With no comma after the marker, the value runs to the end of the string.
            return findstr.substring(findstr.indexOf(name)+name.length(),findstr.length());
        }

    }

    /**
     * @description------切割 出被 给的单个格式
     * @name------ wcqk  类似存在这个字
     */
    public static String  switchString(String instring,String name){
        String returstring = null;
        if(instring==null||name==null){
            return returstring;
        }

        if(!instring.contains(name)){//判断字符里面存不存在这个字
            return returstring;
        }

       // Every occurrence of name and every comma is replaced. Example: "xwcqkdone" with name
       // "wcqk" becomes "x='done", then "x='done'".
       String tempstring = instring.replace(name,"='"); //转换成 已完成情况='

       tempstring = tempstring.replace(",","' ")+"'";//转换成 已完成情况='已完成',

        return tempstring;

    }


}
