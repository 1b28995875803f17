package com.zenrimex.as.cmcc.lemon;

/**
 * Opaque handle for a native ST_MTC_SYS_TIME * (a date-time the native call fills in). Java never
 * reads or frees it; it only carries the address between native calls.
 */
public class SWIGTYPE_p_ST_MTC_SYS_TIME {
  private transient long swigCPtr;

  protected SWIGTYPE_p_ST_MTC_SYS_TIME(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_ST_MTC_SYS_TIME() {
    swigCPtr = 0;
  }

  /**
   * A null object maps to pointer 0.
   */
  protected static long getCPtr(SWIGTYPE_p_ST_MTC_SYS_TIME obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
