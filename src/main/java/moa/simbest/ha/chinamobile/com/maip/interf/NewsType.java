package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 用于新闻中心的列表显示
 */
public enum NewsType {   //新闻的分类标签
    GSYW,   //公司要闻---Company-important news
    QSXW,   //全省新闻---Province wide news
    JTXX,   //集团信息---Group information
    HYDT,   //行业动态---News related industry
    MTGZ,   //媒体关注---Information related media
    DSDT,   //地市动态---City news trends
    ALL,     //所有信息---For all information
    NEWS,   //新闻
    NOTICE, //公告
    OTHERS; //其他

}
