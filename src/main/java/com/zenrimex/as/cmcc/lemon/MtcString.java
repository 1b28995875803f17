/*
 * Wraps one natively allocated string object held as a raw pointer, reading and writing its value
 * through MtcAcvDbJNI calls, and frees that memory on delete only when this wrapper owns it.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcString {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MtcString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MtcString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer makes later calls no-ops, so an explicit delete followed by finalize
    // frees the native object at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcAcvDbJNI.delete_MtcString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(String value) {
    MtcAcvDbJNI.MtcString_value_set(swigCPtr, this, value);
  }

  public String getValue() {
    return MtcAcvDbJNI.MtcString_value_get(swigCPtr, this);
  }

  public MtcString() {
    this(MtcAcvDbJNI.new_MtcString(), true);
  }

}
