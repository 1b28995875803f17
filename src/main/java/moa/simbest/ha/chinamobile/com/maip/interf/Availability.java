/*
 * A single boolean check an implementer answers to report whether it currently qualifies.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 如果item要被展示需要满足什么条件
 */
public interface Availability {
    boolean isAvailable();
}
