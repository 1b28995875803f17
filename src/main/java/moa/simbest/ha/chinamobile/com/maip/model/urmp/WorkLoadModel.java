package moa.simbest.ha.chinamobile.com.maip.model.urmp;

/**
 * Describe:工作量表
 */
public class WorkLoadModel {
}
