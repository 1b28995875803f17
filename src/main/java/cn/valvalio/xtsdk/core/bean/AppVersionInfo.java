/*
 * Holds one app version record, with its code, name, alias, force flag, update log and file URL,
 * as a Serializable bean whose accessors, equals, hashCode and toString come from Lombok's @Data.
 */
package cn.valvalio.xtsdk.core.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppVersionInfo implements Serializable {

    private static final long serialVersionUID = 2006068993829676237L;
    /**
     * 主键
     */
    private int id;
    /**
     * 版本号
     */
    private int versionCode;
    /**
     * 版本名称
     */
    private String versionName;
    /**
     * 别名
     */
    private String aliasName;
    /**
     * 是否强制更新
     */
    private int isForce;
    /**
     * 更新日志
     */
    private String updateLog;
    /**
     * 更新文件地址
     */
    private String url;

}
