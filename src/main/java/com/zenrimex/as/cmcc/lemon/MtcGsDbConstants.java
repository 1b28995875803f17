package com.zenrimex.as.cmcc.lemon;

/**
 * Constant codes of the MtcGsDb module, matching the native headers. No Java code reads any of
 * them, so none are listed.
 */
public interface MtcGsDbConstants {
}
