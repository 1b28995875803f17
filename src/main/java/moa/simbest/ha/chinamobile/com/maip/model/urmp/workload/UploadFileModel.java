/*
 * Pairs an attachment file id with its stored path and name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.workload;

public class UploadFileModel {

    public int attachmentFileId;
    public String attachmentFilePath;
    public String attachmentFileName;

}
