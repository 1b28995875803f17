/*
 * Carries two string fields, filename and imageupload, with no behaviour.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class UploadFileBean {

    public String filename;
    public String imageupload;
}
