package com.zenrimex.as.cmcc.lemon;

/**
 * Opaque handle for a native function pointer void (*)(size_t). Java never reads or frees it; it
 * only carries the address between native calls.
 */
public class SWIGTYPE_p_f_size_t__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_size_t__void(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_size_t__void() {
    swigCPtr = 0;
  }

  /**
   * A null object maps to pointer 0.
   */
  protected static long getCPtr(SWIGTYPE_p_f_size_t__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
