/*
 * Keeps one process-wide instance that wraps the LiteOrm handle from DbHelper and saves, lists and
 * clears CrashModel rows. getManage creates the instance on its first call and returns that same
 * instance afterwards, ignoring the context passed later.
 */
package moa.simbest.ha.chinamobile.com.maip.model.application;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

public class CrashManage {

    public static CrashManage channelManage;
    private LiteOrm channelDao;


    private CrashManage(Context context) {
        // channelDao is always null at this point because the constructor runs once per new
        // instance, so the check never skips the lookup.
        if (channelDao == null) {
            channelDao = DbHelper.getLiteOrm(context);
        }
    }


    public static CrashManage getManage(Context context) {
        if (channelManage == null) {
            channelManage = new CrashManage(context);
        }
        return channelManage;
    }


    public void deleteAll() {
        channelDao.deleteAll(CrashModel.class);
    }


    /**
     * Returns every stored crash row, with no filter and no ordering.
     */
    public List<CrashModel> getAllDBCrashes() {
        List<CrashModel> list = channelDao.query(CrashModel.class);
        return list;
    }


    public void saveCrash(CrashModel channelItem) {
        channelDao.save(channelItem);
    }
}
