/*
 * Maps the data of a successful login reply: login profile, carousel news, notices, and the change
 * flag LoginNewEvent copies to AppState.isFirstRun.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import moa.simbest.ha.chinamobile.com.maip.model.news.NewsResult;

/**
 * Describe: 登录成功-API接口定义
 */
public class LoginSuccessResult {
    public LoginBean login;
    public NewsResult imageNews; //轮播图
    public NewsResult noticeList; //工作公告
    public boolean change;
}
