/*
 * Keeps the chosen and unchosen channel lists in the database behind one shared instance built by
 * getManage. getUserChannel queries rows with selected = 1. If there are none, it wipes the table
 * and reseeds it from the static default lists, which must be non-null before that call.
 * getOtherChannel then reads selected = 0 rows and falls back to the defaults only if no selected
 * rows have ever been found. The save methods number each list from 0 into orderId.
 */
package moa.simbest.ha.chinamobile.com.maip.model.appmanager;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * 处理已选频道和未选频道的管理类
 */
public class ChannelManage {

    public static List<ChannelItem> defaultUserChannels;
    public static List<ChannelItem> defaultOtherChannels;
    public static ChannelManage channelManage;
    private LiteOrm channelDao;
    /**
     * Becomes true once getUserChannel finds selected rows and is never reset, so it shapes every
     * later getOtherChannel call.
     */
    private boolean userExist = false;

    private ChannelManage(Context context) {
        if (channelDao == null) {
            channelDao = DbHelper.getLiteOrm(context);
        }
    }

    public static ChannelManage getManage(Context context) {
        if (channelManage == null) {
            channelManage = new ChannelManage(context);
        }
        return channelManage;
    }

    public void deleteAllChannel() {
        channelDao.deleteAll(ChannelItem.class);
    }

    // 获取用户选中的频道列表
    public List<ChannelItem> getUserChannel() {
        QueryBuilder qb = new QueryBuilder(ChannelItem.class).where("selected = ?", "1");
        List<ChannelItem> list = channelDao.query(qb);
        // An empty result means nothing has been stored, so the defaults are written and the
        // static default list itself is returned rather than a fresh query.
        if (list == null || list.size() == 0) {
            initDefaultChannel();
            return defaultUserChannels;
        } else {
            userExist = true;
            return list;
        }
    }

    // 获取用户未选中的频道列表
    public List<ChannelItem> getOtherChannel() {
        QueryBuilder qb = new QueryBuilder(ChannelItem.class).where("selected = ?", "0");
        List<ChannelItem> list = channelDao.query(qb);
        if (list == null || list.size() == 0) {
            // Once the user has chosen channels, an empty unchosen list is a real state and is
            // returned as it is; otherwise the defaults are returned.
            if (userExist) {
                return list;
            } else {
                return defaultOtherChannels;
            }
        }
        return list;
    }

    // 保存用户选中的频道列表
    public void saveUserChannel(List<ChannelItem> userchannelList) {
        int size = userchannelList.size();
        for (int i = 0; i < size; i++) {
            ChannelItem channelItem = userchannelList.get(i);
            // orderId follows the list index: for [A, B, C], A gets 0, B gets 1 and C gets 2,
            // which sets their order in the bar.
            channelItem.orderId = i;
            channelItem.selected = 1;
            channelDao.save(channelItem);
        }
    }

    // 保存用户未选中的频道列表
    public void saveOtherChannel(List<ChannelItem> otherchannelList) {
        int size = otherchannelList.size();
        for (int i = 0; i < size; i++) {
            ChannelItem channelItem = otherchannelList.get(i);
            channelItem.orderId = i;
            channelItem.selected = 0;
            channelDao.save(channelItem);
        }
    }

    //初始化默认的用户选中频道和未选中频道内容
    private void initDefaultChannel() {
        // Clearing first means no old rows outside the defaults remain after the reseed.
        deleteAllChannel();
        saveUserChannel(defaultUserChannels);
        saveOtherChannel(defaultOtherChannels);
    }
}
