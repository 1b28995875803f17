/*
 * Deserializes group-related XML into bean objects with the Simple XML Persister, one method per
 * target type. Each method creates a new Persister per call. When reading fails, it prints the
 * stack trace and returns null, so callers must null-check the result.
 */
package com.privatia.imsdk.utils;

import com.privatia.imsdk.data.group.GroupInfoBean;
import com.privatia.imsdk.data.group.GroupListBean;
import com.privatia.imsdk.data.group.ScanGroupQrCodeBean;

import org.simpleframework.xml.core.Persister;

public class SimpleXmlUtil {

    public static GroupListBean parseGrpListXml(String xml) {
        GroupListBean groupListBean = null;
        Persister persister = new Persister();
        try {
            // Malformed XML, or content that does not satisfy GroupListBean's annotated mapping,
            // throws here and leaves the result null.
            groupListBean = persister.read(GroupListBean.class,xml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupListBean;
    }

    public static GroupInfoBean parseGrpInfoXml(String xml) {
        GroupInfoBean groupInfoBean = null;
        Persister persister = new Persister();
        try {
            groupInfoBean = persister.read(GroupInfoBean.class,xml);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupInfoBean;
    }


    public static ScanGroupQrCodeBean parseScanGroupQrCodeXml(String xml){
        ScanGroupQrCodeBean scanGroupQrCodeBean = null;
        Persister persister = new Persister();
        try {
            scanGroupQrCodeBean = persister.read(ScanGroupQrCodeBean.class,xml);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return scanGroupQrCodeBean;
    }
}
