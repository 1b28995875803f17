/*
 * A response whose result holds a list of ContactOrgInfo organizations, reachable directly or
 * through getresult/setresult.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class ContactOrgList extends ResponseBean {

	public List<ContactOrgInfo> result;

	public List<ContactOrgInfo> getresult() {
		return result;
	}

	public void setresult(List<ContactOrgInfo> result) {
		this.result = result;
	}

}
