/*
 * Models a response that carries an appids string and a list of app entries. Each ContentBean
 * describes one app with its pin state and its latest message. ContentBean.toValues maps an entry
 * onto the tb_my_app columns. compareTo orders entries for display: pinned entries come first,
 * pinned ones by most recent pin time, and the rest by their last message time. compareToTime is
 * the static helper that compareTo uses for the pin-time comparison.
 */
package com.zj.mobile.bingo.bean;

import android.content.ContentValues;

import com.zj.mobile.bingo.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class queryMyAppResponse extends BaseNewResponse {
    private String appids;
    private List<ContentBean> content;


    public String getAppids() {
        return this.appids;
    }

    public void setAppids(String appids) {
        this.appids = appids;
    }

    public List<ContentBean> getContent() {
        return this.content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }


    /**
     * Implements the raw Comparable, so compareTo receives Object and has to check the argument's
     * type itself.
     */
    public static class ContentBean implements Serializable, Comparable {
        private String appid;
        private String name;
        private String imgurl;
        public String unRead;
        //置顶标识：0否，1是
        public int top;
        //         置顶时间
        public long topTime;
        //最后消息发送的时间
        public String lastMsgTime;
        //             最后一条消息具体内容
        public String lastMsg;
        //            1表示已删除，其他表示没删除
        public String del_flag;
        public String url;//点击模板消息后的url跳转链接
        public String url2;//模板的url集合中的一个

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl2() {
            return this.url2;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }

        public String getLastMsg() {
            return lastMsg;
        }

        public void setLastMsg(String lastMsg) {
            this.lastMsg = lastMsg;
        }

        public String getUnRead() {
            return unRead;
        }

        public void setUnRead(String unRead) {
            this.unRead = unRead;
        }

        //==================== 转换ContentValues ====================//
        public ContentValues toValues() {
            // top and topTime are put as numbers, but tb_my_app declares those columns varchar, so
            // SQLite's text affinity stores them as text. unRead is not written here, so an insert
            // leaves that column null and an update leaves it unchanged. url2 has no tb_my_app
            // column at all.
            ContentValues values = new ContentValues();
            values.put("top", top);
            values.put("topTime", topTime);
            values.put("lastMsgTime", lastMsgTime);
            values.put("imgurl", imgurl);
            values.put("appid", appid);
            values.put("name", name);
            values.put("lastMsg", lastMsg);
            values.put("name", name);
            values.put("del_flag", del_flag);
            values.put("url", url);
            return values;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public long getTopTime() {
            return topTime;
        }

        public void setTopTime(long topTime) {
            this.topTime = topTime;
        }

        public String getLastMsgTime() {
            return lastMsgTime;
        }

        public void setLastMsgTime(String lastMsgTime) {
            this.lastMsgTime = lastMsgTime;
        }


        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getAppid() {
            return this.appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int compareTo(Object o) {
            // A null argument or one that is not an entry returns -1, which places this entry
            // before it.
            if (o == null || !(o instanceof ContentBean)) {
                return -1;
            }
            ContentBean other = (ContentBean) o;
            int result = 0;
            //先比较置顶
            result = 0 - (top - other.getTop());//按从大到小
            if (result == 0) {
                //置顶时比较置顶时间，否则比较最新消息的时间
                if (top == 1) {
                    // When both are pinned, the negated order puts the later pin first: topTime
                    // 2000 against 1000 gives compareToTime 1, which is negated to -1.
                    result = 0 - compareToTime(topTime, other.getTopTime());
                } else {
                    // When only this entry has a last message time, it returns 1 and sorts after
                    // the entry without one. In every other case DateUtil.compareDate decides,
                    // with its sign inverted.
                    if (lastMsgTime != null && other.getLastMsgTime() == null)
                        return 1;
                    result = 0 - DateUtil.compareDate(lastMsgTime, other.getLastMsgTime());
                }
            }
            return result;
        }

    }


    /**
     * Wraps both epoch-millisecond values in Calendars and returns Calendar.compareTo, which is
     * -1, 0 or 1 by instant; 1000 against 2000 gives -1.
     */
    public static int compareToTime(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();

        Calendar cal2 = Calendar.getInstance();

        cal1.setTimeInMillis(time1);
        cal2.setTimeInMillis(time2);
        return cal1.compareTo(cal2);
    }

}
