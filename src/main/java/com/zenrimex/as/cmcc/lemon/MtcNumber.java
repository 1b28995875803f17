/*
 * Java wrapper that holds a native object by pointer and reads and writes its int value. The
 * constructor allocates the object through MtcAcvDbJNI, and get and set pass the stored pointer.
 * delete frees the object at most once, and only when this wrapper owns it, then zeroes the
 * pointer so later calls pass 0.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcNumber {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MtcNumber(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MtcNumber obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcAcvDbJNI.delete_MtcNumber(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(int value) {
    MtcAcvDbJNI.MtcNumber_value_set(swigCPtr, this, value);
  }

  public int getValue() {
    return MtcAcvDbJNI.MtcNumber_value_get(swigCPtr, this);
  }

  public MtcNumber() {
    this(MtcAcvDbJNI.new_MtcNumber(), true);
  }

}
