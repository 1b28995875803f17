/*
 * Three independent flags, all false by default; Serializable lets an instance go through Java
 * object serialization.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

import java.io.Serializable;

/**
 * 描述：【输入模块】实体类，用于解析scope字段，以判断哪些字段是正常输入还是只读，是可有可无
 *
 */
public class UrmpControllerEntity implements Serializable{
    public boolean editable;
    public boolean display;
    public boolean requireable;

}
