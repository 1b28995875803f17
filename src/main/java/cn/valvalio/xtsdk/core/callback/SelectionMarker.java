/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package cn.valvalio.xtsdk.core.callback;

public interface SelectionMarker {
}
