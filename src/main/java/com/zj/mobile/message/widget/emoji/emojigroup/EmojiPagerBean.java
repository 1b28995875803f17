/*
 * Carries the expression list shown on one custom pager page. The bean for the first, built-in
 * page is left with a null list and is never read. The shown code never sets id.
 */
package com.zj.mobile.message.widget.emoji.emojigroup;

import com.zj.mobile.message.emoticon.ExpressionData;

import java.util.List;

public class EmojiPagerBean {
    private int id;
    private List<ExpressionData> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ExpressionData> getList() {
        return list;
    }

    public void setList(List<ExpressionData> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "EmojiPagerBean{" +
                "id=" + id +
                ", list=" + list +
                '}';
    }
}
