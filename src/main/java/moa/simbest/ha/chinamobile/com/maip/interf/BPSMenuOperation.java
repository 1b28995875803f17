package moa.simbest.ha.chinamobile.com.maip.interf;

import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSMenuBean;

/**
 * 提供服务号的名称到限制条件到操作动作的接口
 *
 */
public interface BPSMenuOperation {

    //获取名称
    String getMenuName(BPSMenuBean bps);
    //判断是否可以进行操作
    boolean canOperate(BPSMenuBean bps);
    //具体操作
    void perform(BPSMenuBean bps);
}
