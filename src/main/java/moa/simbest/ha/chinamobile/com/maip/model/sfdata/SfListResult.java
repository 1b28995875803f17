/*
 * Declares an empty model type with no fields or methods, so an instance carries no data at all.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sfdata;

public class SfListResult {
}
