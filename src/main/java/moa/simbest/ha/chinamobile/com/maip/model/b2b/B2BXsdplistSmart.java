/*
 * Wraps one B2BXsdpSmart under line, matching the package's single-row wrappers.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BXsdplistSmart {

    public B2BXsdpSmart line;
}
