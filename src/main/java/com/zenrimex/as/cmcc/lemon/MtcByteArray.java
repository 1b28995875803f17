/*
 * Wraps one native byte-array struct by its address, reaches every field through MtcAcvDbJNI, and
 * frees the struct only when this object owns it.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcByteArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MtcByteArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MtcByteArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the address whether owned or not and clears ownership before freeing, so later delete
   * or finalize calls do nothing and the struct is freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MtcAcvDbJNI.delete_MtcByteArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setData(SWIGTYPE_p_void value) {
    MtcAcvDbJNI.MtcByteArray_data_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getData() {
    long cPtr = MtcAcvDbJNI.MtcByteArray_data_get(swigCPtr, this);
    // A zero address maps to null; otherwise the returned wrapper does not own the memory.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public void setSize(long value) {
    MtcAcvDbJNI.MtcByteArray_size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return MtcAcvDbJNI.MtcByteArray_size_get(swigCPtr, this);
  }

  public void setValue(byte[] value) {
    MtcAcvDbJNI.MtcByteArray_value_set(swigCPtr, this, value);
  }

  public byte[] getValue() {
    return MtcAcvDbJNI.MtcByteArray_value_get(swigCPtr, this);
  }

  public MtcByteArray() {
    this(MtcAcvDbJNI.new_MtcByteArray(), true);
  }

}
