/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

public class Content_$$ExternalSynthetic0 {}
