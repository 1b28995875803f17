/*
 * Stores a new token pair under one class-wide lock. It loads the saved login person, sets both
 * tokens with one shared timestamp, updates the in-memory token in AppState and writes the record
 * back to the database.
 */
package moa.simbest.ha.chinamobile.com.maip.token;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;

/**
 * 用于保存token
 */

public class TokenManager {

    //保存token到数据库
    public static synchronized void saveTokens(String accessToken, String refreshToken) {

        LogUtil2.info("获取到新的token：");
        LoginPerson loginPerson = DbHelper.getLoginPerson();
        loginPerson.token = accessToken;
        loginPerson.refreshToken = refreshToken;
        //更新时间
        loginPerson.updateTokenTime = System.currentTimeMillis();
        // Both times are the same instant, so the ages of the access and refresh tokens are
        // measured from one save.
        loginPerson.updateRefreshTokenTime = loginPerson.updateTokenTime;
        AppState.setToken(accessToken);
        DbHelper.saveLoginPerson(loginPerson);
    }

}
