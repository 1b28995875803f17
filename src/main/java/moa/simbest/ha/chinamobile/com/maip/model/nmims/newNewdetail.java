/*
 * Declares an empty class with no fields, constructors or methods.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims;

public class newNewdetail {
}
