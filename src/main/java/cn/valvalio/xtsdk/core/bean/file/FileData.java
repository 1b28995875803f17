/*
 * Deprecated response wrapper holding a result code, its cause text, and a folder block whose list
 * holds FileInfoBean entries. Lombok @Data generates the accessors, equals, hashCode and toString
 * for both classes.
 */
package cn.valvalio.xtsdk.core.bean.file;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Deprecated
@Data
public class FileData implements Serializable {

    private String rsCode;
    private String rsCause;
    private RowsBean data;

    @Data
    public static class RowsBean implements Serializable {

        private String perm;
        private long folderId;
        private String folderName;
        private String folderCode;
        private String flag;
        private List<FileInfoBean> list;

    }


}
