package com.cmcc.miguhelpersdk;

/**
 * 匹配结果
 */
public enum MatchResult {

    /**
     * Only these two values exist; there is no third or unknown state.
     */
    MATCHED, // 匹配
    NOT_MATCHED // 不匹配

}
