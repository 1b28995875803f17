package moa.simbest.ha.chinamobile.com.maip.interf;

import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 获取PeopleModel的显示String值
 *
 */
public interface PeopleStringGetter {

    //获取显示的String值
    String onGetStrFromP(SelectPeopleModel p);

}
