/*
 * Wraps a content list of MainDealTodoListModel rows.
 */
package moa.simbest.ha.chinamobile.com.maip.model.clqx;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;

public class IHRListResult {
    public List<MainDealTodoListModel> content;  //查询列表
}
