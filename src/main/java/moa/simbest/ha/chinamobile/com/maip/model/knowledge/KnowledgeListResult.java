/*
 * Holds one page of keyword search results: a success flag, an error message, the site name, the
 * current and total page numbers, and the matching entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.knowledge;

import java.util.List;

//搜索关键字后，搜到的列表   当点击的搜索按钮调用

public class KnowledgeListResult {
        //是否成功  如果为true，会在siteName中输出站点名称
        public boolean successFlag;
        //错误消息
        public String errorMessage;
        //当错误消息errorMessage不为空时，且successFlag为true时，可提示用户
        //返回站点名称
        public String siteName;
        //当前页码
        public int currentPage;
        //总页数
        public int totalPage;
        //返回的数据
        public List<EntryDataBean> entryData;
        /**
         * One matching entry; pubTime stays a raw long, so any date formatting is left to whoever
         * displays it.
         */
        public static class EntryDataBean {
            //文章id
            public String entryId;
            //标题
            public String title;
            //文章所有者名称
            public String creator;
            //文章发布时间
            public long pubTime;
            //文章内容
            public String content;
        }



}
