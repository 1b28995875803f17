/*
 * Models a report made of titled sections, each with a head and a body table; every table is a
 * list of rows and every row a list of cells, mirroring HTML tr and td. All values, row spans
 * included, are kept as text, so any layout code must parse them. Sections with nothing to show
 * carry an empty row list, as the last three sample sections do.
 */
package moa.simbest.ha.chinamobile.com.maip.model.plan;

import java.util.List;

public class PlanTable {

    /**
     * report : [{"title":"XXXXXX项目付款申请","head":{"tr":[{"td":[{"rowspan":"2","content":"合同编号"},{"rowspan":"2","content":"开票供应商"},{"rowspan":"1","content":"付款方式"},{"rowspan":"1","content":"开票金额"},{"rowspan":"1","content":"付款金额"},{"rowspan":"1","content":"付款摘要"}]},{"td":[{"rowspan":"1","content":"YYYYY"},{"rowspan":"1","content":"ZZZZZZZZ"},{"rowspan":"1","content":"PPPOO"},{"rowspan":"1","content":"会议费"}]}]},"body":{"tr":[{"td":[{"rowspan":"2","content":"合同编号"},{"rowspan":"2","content":"开票供应商"},{"rowspan":"1","content":"付款方式"},{"rowspan":"1","content":"开票金额"},{"rowspan":"1","content":"付款金额"},{"rowspan":"1","content":"付款摘要"}]},{"td":[{"rowspan":"1","content":"HHHHHHHHHH"},{"rowspan":"1","content":"OOOOOOO"},{"rowspan":"1","content":"NNNNNNN"},{"rowspan":"1","content":"另辟蹊径"}]}]}},{"title":"XXXXXX项目确认单","head":{"tr":[]},"body":{"tr":[]}},{"title":"XXXXXX项目发票","head":{"tr":[]},"body":{"tr":[]}},{"title":"XXXXXX项目验收文档","head":{"tr":[]},"body":{"tr":[]}}]
     * message : 处理成功!
     */

    public String message;
    public List<ReportBean> report;


    public static class ReportBean {
        /**
         * title : XXXXXX项目付款申请
         * head : {"tr":[{"td":[{"rowspan":"2","content":"合同编号"},{"rowspan":"2","content":"开票供应商"},{"rowspan":"1","content":"付款方式"},{"rowspan":"1","content":"开票金额"},{"rowspan":"1","content":"付款金额"},{"rowspan":"1","content":"付款摘要"}]},{"td":[{"rowspan":"1","content":"YYYYY"},{"rowspan":"1","content":"ZZZZZZZZ"},{"rowspan":"1","content":"PPPOO"},{"rowspan":"1","content":"会议费"}]}]}
         * body : {"tr":[{"td":[{"rowspan":"2","content":"合同编号"},{"rowspan":"2","content":"开票供应商"},{"rowspan":"1","content":"付款方式"},{"rowspan":"1","content":"开票金额"},{"rowspan":"1","content":"付款金额"},{"rowspan":"1","content":"付款摘要"}]},{"td":[{"rowspan":"1","content":"HHHHHHHHHH"},{"rowspan":"1","content":"OOOOOOO"},{"rowspan":"1","content":"NNNNNNN"},{"rowspan":"1","content":"另辟蹊径"}]}]}
         */

        public String title;
        /**
         * head and body share TableBean, so both have the same row and cell shape.
         */
        public TableBean head;
        public TableBean body;
    }

    public static class TableBean {
        public List<TrBean> tr;
    }

    public static class TrBean {
        public List<TdBean> td;
    }

    /**
     * A rowspan of "2" makes a cell also fill the row below: in the sample head the first row has
     * six cells and the second only four, because the first two cells already take two of the six
     * columns there (2 + 4 = 6).
     */
    public static class TdBean {
        /**
         * rowspan : 2
         * content : 合同编号
         */

        public String rowspan;
        public String content;
    }
}
