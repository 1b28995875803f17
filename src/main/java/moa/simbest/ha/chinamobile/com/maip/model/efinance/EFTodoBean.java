/*
 * Wraps the to-do list reply: the shared head and a list of EFBodyBean sections, each with its own
 * count and entries.
 */
package moa.simbest.ha.chinamobile.com.maip.model.efinance;

import java.util.List;

/**
 * ******************************************************
 *
 * @description--------------------------------------待办列表
 * ******************************************************
 */
public class EFTodoBean {
    public EFHeadBean head;
    public List<EFBodyBean> body;
}
