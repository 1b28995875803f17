/*
 * Plain holder, not bound by key annotations: one string plus a list of rows, each holding six
 * string slots; both fields start null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.richeng;

import java.util.List;

public class RichengTixingListData {

    public String data;

    public List<DataBean> dataBeanList;


    public static class DataBean {

        public String data1;

        public String data2;

        public String data3;

        public String data4;

        public String data5;

        public String data6;


    }

}
