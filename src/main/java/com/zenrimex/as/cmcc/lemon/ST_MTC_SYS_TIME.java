package com.zenrimex.as.cmcc.lemon;

/**
 * Proxy of the native ST_MTC_SYS_TIME structure (a calendar date and time) that the time
 * conversions of MtcUtil fill in or read. swigCPtr is the native address, and swigCMemOwn records
 * whether this object owns that memory.
 */
public class ST_MTC_SYS_TIME {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ST_MTC_SYS_TIME(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null object maps to pointer 0.
   */
  protected static long getCPtr(ST_MTC_SYS_TIME obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
