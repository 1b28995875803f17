/*
 * Serializable record of one approval opinion: option status, node name, approver, opinion text,
 * date and current status. All of them are strings behind plain getters and setters.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.io.Serializable;

public class BMSuggestModel implements Serializable {
  /**
   * optionStatus and curStatus are separate fields, and neither is derived from the other.
   */
  private String optionStatus;
  private String currentNodeName;
  private String approverName;
  private String approvingOpinion;
  /**
   * The date is kept as text in whatever form it was set, with no parsing and no ordering.
   */
  private String approvingDate;
  private String curStatus;

  public void setCurrentNodeName(String currentNodeName) {
    this.currentNodeName = currentNodeName;
  }

  public String getCurrentNodeName() {
    return currentNodeName;
  }

  public void setApproverName(String approverName) {
    this.approverName = approverName;
  }

  public String getApproverName() {
    return approverName;
  }

  public void setOptionStatus(String optionStatus) {
    this.optionStatus = optionStatus;
  }

  public String getOptionStatus() {
    return optionStatus;
  }

  public void setApprovingOpinion(String approvingOpinion) {
    this.approvingOpinion = approvingOpinion;
  }

  public String getApprovingOpinion() {
    return approvingOpinion;
  }

  public void setApprovingDate(String approvingDate) {
    this.approvingDate = approvingDate;
  }

  public String getApprovingDate() {
    return approvingDate;
  }

  public String getCurStatus() {
    return curStatus;
  }

  public void setCurStatus(String curStatus) {
    this.curStatus = curStatus;
  }
}
