/*
 * Holds the opinion settings for a processing step: the add mode, default texts, whether a
 * conclusion is required, and the conclusion choices.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

public class NDOCIdersResult {
    //意见添加模式
    public String opinionAddMode;

    //问题意见默认内容
    public String opinion;

    //默认文稿结论
    public String defaultOpinion;

    //是否是必须输入文稿结论
    public boolean mustInput;

    //问题结论意见框内容
    public String verdict;

    // 问题结论列表
    public List<String> conclusion;
}
