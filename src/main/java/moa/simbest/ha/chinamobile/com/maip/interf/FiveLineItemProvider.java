/*
 * Adds a fifth text line to the four-line item contract.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 五行列表item的文字提供者：在四行的基础上多出第五行。
 */
public interface FiveLineItemProvider<B> extends FourLineItemProvider<B> {
    String getItemLine5(B testBeen);
}
