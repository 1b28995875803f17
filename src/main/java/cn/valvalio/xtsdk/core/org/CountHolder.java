/*
 * Tracks a count and reports empty when it is zero.
 */
package cn.valvalio.xtsdk.core.org;

public class CountHolder<T> {
  int count;

  public boolean isEmpty() {
    return count == 0;
  }
}
