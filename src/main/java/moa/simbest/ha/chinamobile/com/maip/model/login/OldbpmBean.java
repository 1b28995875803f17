/*
 * Carries a single uid string as a public field.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

public class OldbpmBean {
    public String uid;
}
