package moa.simbest.ha.chinamobile.com.maip.interf;

public enum WorkLoadType {
    EDIT,       //审批环节，可编辑属性
    ONLY_SEE,   //最后归档，只读
    EDIT_HALF   //集团沟通类
}
