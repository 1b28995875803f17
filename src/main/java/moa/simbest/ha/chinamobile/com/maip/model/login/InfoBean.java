/*
 * Holds the URLs for the news home page, picture news, notices, industry updates and their
 * more-lists.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

public class InfoBean {
    public String news;//新闻站点Url,表示加载新闻首页
    public String pictureNewsUrl;//图片新闻Url,点击表示跳转到图片新闻列表页
    public String noticeUrl;//通知公告Url
    public String industryUrl;//行业动态Url
    public String moreNews;//更多新闻Url
    public String moreIndustryUrl;//更多行业动态Url
}
