/*
 * Fixed integer ids for the layouts' binding variables. Names are numbered from 1 in alphabetical
 * order, and 0 is kept for _all.
 */
package moa.simbest.ha.chinamobile.com.maip;

/**
 * Binding-variable ids of the app's layouts (the ids InnerBrLookup of DataBinderMapperImpl maps
 * back to names).
 */
public class BR {
  /**
   * In data binding, 0 means every property at once, so notifying this id refreshes every bound
   * expression rather than one variable.
   */
  public static final int _all = 0;
  public static final int applyBudge = 1;
  public static final int applyContact = 2;
  public static final int applyDate = 3;
  public static final int applyDecisContent = 4;
  public static final int applyFrom = 5;
  public static final int applyInvestName = 6;
  public static final int applyNum = 7;
  public static final int applyOrg = 8;
  public static final int applyOrgLeader = 9;
  public static final int attachmentNum = 10;
  public static final int backgroundExplain = 11;
  public static final int budgetDate = 12;
  public static final int detail = 13;
  public static final int event = 14;
  public static final int isNoShow = 15;
  public static final int item = 16;
  public static final int level = 17;
  public static final int login = 18;
  public static final int model = 19;
  /**
   * Each id must stay unique within this class, because binding code picks a variable by its
   * number, not by its name.
   */
  public static final int onClick = 20;
  public static final int people = 21;
  public static final int perforAnaysis = 22;
  public static final int person = 23;
  public static final int projectContent = 24;
  public static final int projectName = 25;
  public static final int special = 26;
}
