/*
 * Wraps exactly one B2BZcxySmart under the field name line, which is null until assigned.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BZcxylistSmart {
    public B2BZcxySmart line;
}
