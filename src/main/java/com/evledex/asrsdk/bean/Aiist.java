/*
 * Holds one response from the service: language, error code and message, a session id, an end flag
 * and a parsed AstResult tree that is flattened into text. The three text methods walk the same
 * path: getResult().getCn().getSt().getRt(), then each RtBean's WsBean list, then each WsBean's
 * CwBean list, appending every CwBean's getW() in order. isFinalResult reads the type on that same
 * St node. Any exception during a walk is printed and swallowed, so callers get the text built
 * before the failure instead of an error.
 */
package com.evledex.asrsdk.bean;

import com.evledex.asrsdk.bean.ast.AstResult;
import com.evledex.asrsdk.bean.ast.AstStrResult;

import java.util.Iterator;
import java.util.List;

/**
 * @Description Aiist
 */
public class Aiist {

    private String lang;
    private String errorMsg;
    /**
     * The tree every text method reads; while it is null they all return empty text.
     */
    private AstResult result;
    private int errorCode;
    private String sid;
    private boolean endFlag;

    public String getContentStr(boolean ignoreLineBreak) {
        StringBuffer sb = new StringBuffer();
        try {
            List<AstResult.CnBean.StBean.RtBean> rtList = result.getCn().getSt().getRt();
            for (AstResult.CnBean.StBean.RtBean rt : rtList) {
                Iterator<AstResult.CnBean.StBean.RtBean.WsBean> iterator = rt.getWs().iterator();
                while (iterator.hasNext()) {
                    AstResult.CnBean.StBean.RtBean.WsBean wsBean = iterator.next();
                    List<AstResult.CnBean.StBean.RtBean.WsBean.CwBean> cwList = wsBean.getCw();
                    for (AstResult.CnBean.StBean.RtBean.WsBean.CwBean cwBean : cwList) {
                        sb.append(cwBean.getW());
                        if ("g".equals(cwBean.getWp()) && !ignoreLineBreak) {
                            sb.append("\n　　");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Same walk as getContentStr, but a "g" word is followed by a bare "\n" with no indent. Unlike
     * getTranslateContent, words whose wp is "s" are kept, so "A" (wp "s") then "B" (wp "g") gives
     * "AB\n".
     */
    public String getContentStrWithoutSpace(boolean ignoreLineBreak) {
        StringBuffer sb = new StringBuffer();
        try {
            List<AstResult.CnBean.StBean.RtBean> rtList = result.getCn().getSt().getRt();
            for (AstResult.CnBean.StBean.RtBean rt : rtList) {
                Iterator<AstResult.CnBean.StBean.RtBean.WsBean> iterator = rt.getWs().iterator();
                while (iterator.hasNext()) {
                    AstResult.CnBean.StBean.RtBean.WsBean wsBean = iterator.next();
                    List<AstResult.CnBean.StBean.RtBean.WsBean.CwBean> cwList = wsBean.getCw();
                    for (AstResult.CnBean.StBean.RtBean.WsBean.CwBean cwBean : cwList) {
                        sb.append(cwBean.getW());
                        if ("g".equals(cwBean.getWp()) && !ignoreLineBreak) {
                            sb.append("\n");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getLang() {
        return lang;
    }

    public AstResult getResult() {
        return result;
    }

    public String getSid() {
        return sid;
    }

    public AstStrResult getTranslateContent(boolean ignoreLineBreak) {
        StringBuilder sb = new StringBuilder();
        StringBuilder ignoreSpaceSb = new StringBuilder();
        try {
            List<AstResult.CnBean.StBean.RtBean> rtList = result.getCn().getSt().getRt();
            for (AstResult.CnBean.StBean.RtBean rt : rtList) {
                Iterator<AstResult.CnBean.StBean.RtBean.WsBean> iterator = rt.getWs().iterator();
                while (iterator.hasNext()) {
                    AstResult.CnBean.StBean.RtBean.WsBean wsBean = iterator.next();
                    List<AstResult.CnBean.StBean.RtBean.WsBean.CwBean> cwList = wsBean.getCw();
                    for (AstResult.CnBean.StBean.RtBean.WsBean.CwBean cwBean : cwList) {
                        String w = cwBean.getW();
                        if (!"s".equals(cwBean.getWp())) {
                            ignoreSpaceSb.append(w);
                        }
                        sb.append(w);
                        if ("g".equals(cwBean.getWp()) && !ignoreLineBreak) {
                            sb.append("\n　　");
                            ignoreSpaceSb.append("\n　　");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AstStrResult(sb.toString(), ignoreSpaceSb.toString());
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    /**
     * Returns false only when the St type equals "1". Any other type, a null type, or an exception
     * while reaching it (for example a null result) yields true, so an unreadable response counts
     * as final.
     */
    public boolean isFinalResult() {
        boolean isFinal = true;
        try {
            String type = getResult().getCn().getSt().getType();
            isFinal = !"1".equals(type);
        } catch (Exception e) {
            e.printStackTrace();
            isFinal = true;
        }
        return isFinal;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setResult(AstResult result) {
        this.result = result;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
