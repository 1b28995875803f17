/*
 * Holds one attachment's id, file name and storage path as a serializable record.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp.trade;

import java.io.Serializable;

public class TradeAttachment implements Serializable{

    public String id;
    public String attachmentFileName;
    public String attachmentFilePath;
    public String attr2_secret;

}
