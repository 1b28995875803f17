/*
 * Generic callback that receives one item of type B to act on.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 处理
 */
public interface ItemHandler<B> {
    void onHandle(B b);
}
