/*
 * Holds one page of login-log results: the total row count and the login record entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.application.LoginRecordModel;

/**
 * Describe: 登录日志-API接口定义
 */
public class LoginRecordResult {
    public int TotalRows; //总数
    public List<LoginRecordModel> Datas; //用户登录日志
}
