/*
 * Holds a web container's domain type and its list of ability codes, with getters that never
 * return null.
 */
package com.zj.mobile.message.bean;

import java.util.ArrayList;
import java.util.List;

public class AppWebContainerAbilityBean extends ResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        private String domainType;
        private List<String> abilityCodes;

        public String getDomainType() {
            return domainType == null ? "" : domainType;
        }

        public void setDomainType(String domainType) {
            this.domainType = domainType;
        }

        public List<String> getAbilityCodes() {
            // A null list yields a fresh empty ArrayList on each call. That list is not stored, so
            // adding to it leaves the bean unchanged.
            return abilityCodes == null ? new ArrayList<>() : abilityCodes;
        }

        public void setAbilityCodes(List<String> abilityCodes) {
            this.abilityCodes = abilityCodes;
        }
    }
}
