/*
 * Receives HMS push token changes; after the base class handles each new token, the token is only
 * written to the error log.
 */
package moa.simbest.ha.chinamobile.com.maip.service;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;

public class MoaHmsMessageService extends HmsMessageService {
    // 当应用的Token信息发生变化时触发此接口
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("nxb",s);
    }
}
