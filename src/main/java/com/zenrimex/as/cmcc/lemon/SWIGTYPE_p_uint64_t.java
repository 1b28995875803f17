package com.zenrimex.as.cmcc.lemon;

/**
 * Opaque handle for a native uint64_t * (an out parameter). Java never reads or frees it; it only
 * carries the address between native calls.
 */
public class SWIGTYPE_p_uint64_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_uint64_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_uint64_t() {
    swigCPtr = 0;
  }

  /**
   * A null object maps to pointer 0.
   */
  protected static long getCPtr(SWIGTYPE_p_uint64_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
