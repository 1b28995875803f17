/*
 * Immutable holder of one model number, fixed at construction.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

/**
 * 工作量明细(其他类)布局绑定的数据项：所属工作量模型的编号。
 */
public class MemberSelectFragment {

    public final int modelId;

    public MemberSelectFragment(int modelId) {
        this.modelId = modelId;
    }
}
