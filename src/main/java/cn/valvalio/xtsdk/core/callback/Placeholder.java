/*
 * Empty interface that declares no methods and serves only as a type.
 */
package cn.valvalio.xtsdk.core.callback;

public interface Placeholder {
}
