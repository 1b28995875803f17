/*
 * A response whose result is a list of ContactPersonInfo.DataBean entries, with equality based on
 * that list alone.
 */
package com.zj.mobile.message.bean;

import java.util.List;
import java.util.Objects;

public class CompanyBean extends ResponseBean {
    private List<ContactPersonInfo.DataBean> result;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals a CompanyBean; fields
        // inherited from ResponseBean are not compared.
        if (o == null || getClass() != o.getClass()) return false;
        CompanyBean that = (CompanyBean) o;
        return Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(result);
    }

    public List<ContactPersonInfo.DataBean> getResult() {
        return result;
    }

    public void setResult(List<ContactPersonInfo.DataBean> result) {
        this.result = result;
    }
}
