/*
 * Wraps a ResponseBean whose result is a list of companies, each with an org code, org name and
 * record count mapped by Gson through @SerializedName. Company adapts these to ISearchFilter: the
 * code serves as the id, the name as the label and the count as the size.
 */
package com.zj.mobile.bingo.bean;

import com.google.gson.annotations.SerializedName;
import com.zj.mobile.message.bean.ResponseBean;

import java.util.ArrayList;
import java.util.Objects;

public class SearchFilterCompanyBean extends ResponseBean {

    private ArrayList<Company> result;

    public ArrayList<Company> getResult() {
        return result;
    }

    public void setResult(ArrayList<Company> result) {
        this.result = result;
    }

    public static class Company implements ISearchFilter{

        @SerializedName("companyOrgCode")
        private String companyOrgCode;
        @SerializedName("companyOrgName")
        private String companyOrgName;
        @SerializedName("recordCount")
        private Integer recordCount;

        public String getCompanyOrgCode() {
            return companyOrgCode;
        }

        public void setCompanyOrgCode(String companyOrgCode) {
            this.companyOrgCode = companyOrgCode;
        }

        public String getCompanyOrgName() {
            return companyOrgName;
        }

        public void setCompanyOrgName(String companyOrgName) {
            this.companyOrgName = companyOrgName;
        }

        public Integer getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(Integer recordCount) {
            this.recordCount = recordCount;
        }

        /**
         * Two companies are equal only when code, name and count all match, compared null-safely
         * with Objects.equals. hashCode hashes the same three fields, so equal objects hash alike
         * in sets and maps.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Company company = (Company) o;
            return Objects.equals(companyOrgCode, company.companyOrgCode) &&
                    Objects.equals(companyOrgName, company.companyOrgName) &&
                    Objects.equals(recordCount, company.recordCount);
        }

        @Override
        public int hashCode() {
            return Objects.hash(companyOrgCode, companyOrgName, recordCount);
        }

        @Override
        public String getID() {
            return companyOrgCode;
        }

        @Override
        public String getName() {
            return companyOrgName;
        }

        @Override
        public String totalName() {
            // Returns the same fixed label for every company, whatever its fields hold.
            return "全部机构";
        }

        /**
         * Unboxes recordCount, so this throws NullPointerException when the count was absent and
         * left null.
         */
        @Override
        public int getSize() {
            return recordCount;
        }

        /**
         * Every Company reports the constant item type 1.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
