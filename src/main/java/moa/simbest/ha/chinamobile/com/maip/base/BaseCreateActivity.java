/*
 * Declares an abstract subtype of NewBaseDetailActivity with the same type parameter and no
 * members of its own.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

public abstract class BaseCreateActivity<T> extends NewBaseDetailActivity<T> {

}
