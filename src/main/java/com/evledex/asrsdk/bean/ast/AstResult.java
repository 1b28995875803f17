/*
 * Holds one transcription result as nested beans: a segment number and a sentence, whose begin and
 * end times are strings plus a type and a list of rt entries, each holding ws word entries that in
 * turn hold cw entries. The list getters at each level replace a null field with an empty list, so
 * a caller can walk the whole tree without null checks. The time getters add a correction offset
 * to the stored times.
 */
package com.evledex.asrsdk.bean.ast;

import java.util.ArrayList;
import java.util.List;

public class AstResult {

    /**
     * 句子
     */
    private CnBean cn;
    /**
     * 流水段号
     */
    private int seg_id;

    public CnBean getCn() {
        return cn;
    }

    public int getSeg_id() {
        return seg_id;
    }

    public void setCn(CnBean cn) {
        this.cn = cn;
    }

    public void setSeg_id(int seg_id) {
        this.seg_id = seg_id;
    }

    public static class CnBean {

        private StBean st;

        public StBean getSt() {
            return st;
        }

        public void setSt(StBean st) {
            this.st = st;
        }

        public static class StBean {
            /**
             * 句子开始时间
             */
            private String bg;
            /**
             * 句子结束时间
             */
            private String ed;
            /**
             * 结果类型
             */
            private String type;

            /**
             * Left null until getRt or setRt runs; getRt then keeps and returns one list, so
             * entries a caller adds to it stay in this bean.
             */
            private List<RtBean> rt;

            /**
             * 时间修正值，加到开始和结束时间上
             */
            private long correctionTime = 0;

            public String getBg() {
                return bg;
            }

            /**
             * Parses bg as a long and adds correctionTime, e.g. bg "1500" with a correction of 200
             * gives "1700". If bg is null or not a number, parseLong throws and bg is returned as
             * it stands, with no correction.
             */
            public String getBgTime() {
                try {
                    return String.valueOf(Long.parseLong(bg) + correctionTime);
                }catch (Exception e){
                    return bg;
                }
            }

            public long getCorrectionTime() {
                return correctionTime;
            }

            public String getEd() {
                return ed;
            }

            /**
             * Same rule as getBgTime applied to ed: a numeric end time is shifted by
             * correctionTime, anything unparseable is returned unchanged.
             */
            public String getEdTime() {
                try {
                    return String.valueOf(Long.parseLong(ed) + correctionTime);
                }catch (Exception e){
                    return ed;
                }
            }

            public List<RtBean> getRt() {
                // Creates the list on first access and stores it in the field, so later calls
                // return the same instance.
                if (rt == null) {
                    rt = new ArrayList<>();
                }
                return rt;
            }

            public String getType() {
                return type;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public void setCorrectionTime(long correctionTime) {
                this.correctionTime = correctionTime;
            }

            public void setEd(String ed) {
                this.ed = ed;
            }

            public void setRt(List<RtBean> rt) {
                this.rt = rt;
            }

            public void setType(String type) {
                this.type = type;
            }

            public static class RtBean {

                private List<WsBean> ws;

                public List<WsBean> getWs() {
                    // Same lazy creation as getRt: the new empty list is kept and reused by later
                    // calls.
                    if (ws == null) {
                        ws = new ArrayList<>();
                    }
                    return ws;
                }

                public void setWs(List<WsBean> ws) {
                    this.ws = ws;
                }

                /**
                 * One word, given by its start position wb and end position we, with its cw
                 * entries.
                 */
                public static class WsBean {
                    /**
                     * 词语开始位置
                     */
                    private int wb;
                    /**
                     * 词语结束位置
                     */
                    private int we;

                    private List<CwBean> cw;

                    public List<CwBean> getCw() {
                        // Replaces a null cw with a stored empty list, so the returned list can
                        // always be iterated and added to.
                        if (cw == null) {
                            cw = new ArrayList<>();
                        }
                        return cw;
                    }

                    public int getWb() {
                        return wb;
                    }

                    public int getWe() {
                        return we;
                    }

                    public void setCw(List<CwBean> cw) {
                        this.cw = cw;
                    }

                    public void setWb(int wb) {
                        this.wb = wb;
                    }

                    public void setWe(int we) {
                        this.we = we;
                    }

                    /**
                     * One cw entry, whose w field holds the text.
                     */
                    public static class CwBean {
                        /**
                         * 文字内容
                         */
                        private String w;

                        private String wp;

                        public String getW() {
                            return w;
                        }

                        public String getWp() {
                            return wp;
                        }

                        public void setW(String w) {
                            this.w = w;
                        }

                        public void setWp(String wp) {
                            this.wp = wp;
                        }
                    }
                }
            }
        }
    }
}
