/*
 * Wraps one list of groups or people, null until assigned.
 */
package moa.simbest.ha.chinamobile.com.maip.model.iht;

import java.util.List;

/**
 * 获取人的结果
 */
public class IHTGetPeopleResult {
    public List<IHTGrpOrPep> GROUP_USER_COLLECTION;
}
