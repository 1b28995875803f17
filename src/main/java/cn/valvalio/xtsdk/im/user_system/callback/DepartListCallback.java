/*
 * Callback that receives a loaded list of departments.
 */
package cn.valvalio.xtsdk.im.user_system.callback;

import cn.valvalio.xtsdk.core.bean.DepartInfo;

import java.util.List;

public interface DepartListCallback {
    public void onDepartsLoaded(List<DepartInfo> departInfos);
}
