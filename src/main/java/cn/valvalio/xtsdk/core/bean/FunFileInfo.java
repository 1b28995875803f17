/*
 * Describes one stored file: its name, byte size, URL, source and deletion flag, with Lombok
 * supplying accessors, equals, hashCode and toString. getFileSizeShowStr turns the byte count into
 * a short display string. getType classifies the file by the extension of fileName and stores the
 * result in type, so later calls reuse it. getFunFileInfoList wraps a single new entry in a list
 * for callers that need a list.
 */
package cn.valvalio.xtsdk.core.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * file: FunFileInfo 文件
 */
@NoArgsConstructor
@Data
public class FunFileInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable across builds as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = -1346035200584784447L;

    /**
     * id
     */
    private long id;
    /**
     * baseId
     */
    private long baseId;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件大小
     */
    private long fileSize;
    /**
     * 文件路径
     */
    private String fileUrl;
    /**
     * 文件来源
     */
    private int fileFrom;
    /**
     * 是否删除
     */
    private int isDeleted;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 创建人ID
     */
    private long createBy;
    /**
     * 文件的类型，根据后缀名来判断，0未知，1图片，2doc类型，3xls，4mp3，5mp4，6pdf，7txt
     */
    private Integer type;

    /**
     * Fills only the four given fields. id, dates and flags stay at their defaults and type stays
     * null, so getType derives it from fileName on its first call.
     */
    public FunFileInfo(String fileName, long fileSize, String fileUrl, int fileFrom) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.fileFrom = fileFrom;
    }

    /**
     * 文件的类型，根据后缀名来判断
     */
    public static class FunFileType
    {
        //0未知
        public static final int TYPE_COMM = 0;
        //1图片
        public static final int TYPE_PIC = 1;
        //2doc
        public static final int TYPE_DOC = 2;
        //3xls
        public static final int TYPE_XLS = 3;
        //4mp3
        public static final int TYPE_MP3 = 4;
        //5mp4
        public static final int TYPE_MP4 = 5;
        //6pdf
        public static final int TYPE_PDF = 6;
        //7txt
        public static final int TYPE_TXT= 7;
    }

    public String getFileSizeShowStr(){
        String showFileSize = "";
        // Thresholds are powers of 1024; 1024 * 1024 * 1024 is 1073741824, which still fits in an
        // int, so each comparison with the long fileSize is exact. Each branch divides by its unit
        // and formats to two decimals, e.g. 1536 bytes gives 1.50K and 5242880 gives 5.00M. Sizes
        // below 1024, including zero and negative values, print as raw bytes such as 512B.
        if(fileSize < 1024)
        {
            showFileSize = this.fileSize + "B";
        }else if(fileSize < 1024 * 1024)
        {
            float showSize = this.fileSize /1024.0f;
            // DecimalFormat follows the default locale, so the decimal separator may be a comma on
            // some devices.
            DecimalFormat format = new DecimalFormat("0.00");
            showFileSize = format.format(showSize) + "K";
        }else if(fileSize < 1024 * 1024 * 1024)
        {
            float showSize = this.fileSize /(1024 *1024.0f);
            DecimalFormat format = new DecimalFormat("0.00");
            showFileSize = format.format(showSize) + "M";
        }else
        {
            // Sizes of 1073741824 bytes and up print in G, e.g. 2147483648 gives 2.00G.
            float showSize = this.fileSize /(1024 *1024 * 1024.0f);
            DecimalFormat format = new DecimalFormat("0.00");
            showFileSize = format.format(showSize) + "G";
        }
        return showFileSize;
    }
    /**
     * Builds the entry through the no-arg constructor and setters, giving the same fields as the
     * four-argument constructor. It returns the entry as the only element of a new ArrayList that
     * the caller may modify.
     */
    public static List<FunFileInfo> getFunFileInfoList(String fileName, long fileSize, String fileUrl, int fileFrom){
        List<FunFileInfo> list = new ArrayList<>();
        FunFileInfo funFileInfo = new FunFileInfo();
        funFileInfo.setFileName(fileName);
        funFileInfo.setFileSize(fileSize);
        funFileInfo.setFileUrl(fileUrl);
        funFileInfo.setFileFrom(fileFrom);
        list.add(funFileInfo);
        return list;
    }
    //根据文件名后缀判断文件类型，结果缓存在type中
    public int getType(){
        // A non-null type, whether from an earlier call or from setType, is returned as is.
        // Renaming the file afterwards does not change the result unless type is first set back to
        // null.
        if (this.type != null) {
            return this.type;
        }
        // Null or empty names are cached as TYPE_COMM.
        if(TextUtils.isEmpty(fileName)){
            this.type = FunFileType.TYPE_COMM;
            return this.type;
        }
        if(!fileName.contains(".")){
            this.type = FunFileType.TYPE_COMM;
        }else{
            // Takes the text from the last dot, so Report.v2.PDF yields .PDF, which is lowercased
            // to .pdf and mapped to TYPE_PDF. A name ending in a dot yields a lone dot and falls
            // to the default.
            String fix = fileName.substring(fileName.lastIndexOf("."));
            if(TextUtils.isEmpty(fix)){
                this.type = FunFileType.TYPE_COMM;
            }else{
                switch (fix.toLowerCase()){
                    case ".png":
                    case ".jpg":
                    case ".jpeg":
                    case ".pneg":
                    case ".bmp":
                    case ".gif":
                        this.type = FunFileType.TYPE_PIC;
                        break;
                    case ".doc":
                    case ".docx":
                        this.type = FunFileType.TYPE_DOC;
                        break;
                    case ".xls":
                    case ".xlsx":
                        this.type = FunFileType.TYPE_XLS;
                        break;
                    case ".mp3":
                        this.type = FunFileType.TYPE_MP3;
                        break;
                    case ".mp4":
                    case ".mpe":
                    case ".avi":
                    case ".mpeg":
                    case ".mpg":
                    case ".3gp":
                        this.type = FunFileType.TYPE_MP4;
                        break;
                    case ".pdf":
                        this.type = FunFileType.TYPE_PDF;
                        break;
                    case ".txt":
                        this.type = FunFileType.TYPE_TXT;
                        break;
                    // Any extension not listed above is cached as TYPE_COMM.
                    default:
                        this.type = FunFileType.TYPE_COMM;
                        break;
                }
            }
        }

        return this.type;
    }
}
