package com.zj.mobile.message.bean;

/**
 * Short-message list reply; only its row type is used (by SmsLastMessageBean).
 */
public class SmsMessageBean {

    public static class DataBean {

        /**
         * One short message.
         */
        public static class RowsBean {
        }
    }
}
