/*
 * Each getter reads one portal encryption key from string resources through the application
 * context on every call, so the value always follows the deployed resources and nothing is cached.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * 各接入系统在门户加密接口(portalEncryptKey)中使用的密钥，按部署配置在字符串资源中
 */
public class KeyProvider {

    /**
     * 供应链
     */
    public static String getSupplyChainKey() {
        return App.getAppContext().getString(R.string.portal_key_supply_chain);
    }

    /**
     * 新供应链
     */
    public static String getSupplyChainNewKey() {
        return App.getAppContext().getString(R.string.portal_key_supply_chain_new);
    }

    /**
     * 省财务信息系统
     */
    public static String getFinanceKey() {
        return App.getAppContext().getString(R.string.portal_key_finance);
    }
}
