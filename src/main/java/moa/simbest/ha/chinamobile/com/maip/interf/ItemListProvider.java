/*
 * Returns a title and a list of MptmsTixingListData content beans from one item of type B.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsTixingListData;

/**
 * 提供列表显示需要的标题和子项数据
 */
public interface ItemListProvider<B> {

    String getItemTitle(B testBeen);

    List<MptmsTixingListData.ContentBean> getItemListDatas(B testBeen);
}
