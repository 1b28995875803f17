/*
 * Plain public-field record holding one attachment's id, file name and path.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin;

public class GuanxinAttachment {

    public String id;
    public String attachmentFileName;
    public String attachmentFilePath;

    public Object attr2;
}
