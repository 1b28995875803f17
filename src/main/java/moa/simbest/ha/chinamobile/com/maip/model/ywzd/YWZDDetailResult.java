/*
 * Flat holder for one person's hospitality record. It carries per-meal counts, types, prices and
 * budgets, two drink slots that each hold a drink set and a real set of count, name and price, and
 * company and department fields. It has no annotations or methods, so the field names are its only
 * link to whatever fills it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ywzd;

/**
 * 业务招待详情(维度：每个人)
 */
public class YWZDDetailResult {

	/*
	*  单人单个餐次详情
	* */
	public String id;
	public String userCode;
	public String trueName;
	public String belongCompanyCode;
	public String belongCompanyName;
	public String treatTypeId;
	public String breakfastTypeId;
	public String lunchTypeId;
	public String dinnerTypeId;
	/**
	 * Meal counts are primitive ints and read 0 when unset, while money values such as
	 * repastAmount and the unit prices are Strings and must be parsed before any arithmetic.
	 */
	public int breakfastCount;
	public int lunchCount;
	public int dinnerCount;
	public String repastAmount;
	public int guestCount;
	public String guestUnit;
	public String treatAddressType;
	public String treatAddress;
	public String treatTime;
	public String budgetAmount;
	public int secondDrinkCount;
	public String secondDrinkId;
	public String secondDrinkName;
	public String secondDrinkPrice;
	public String secondRealCount;
	public String secondRealName;
	public String secondRealPrice;
	/**
	 * The first and second drink counts are ints, unlike the matching real-count fields, which are
	 * Strings.
	 */
	public int firstDrinkCount;
	public String firstDrinkId;
	public String firstDrinkName;
	public String firstDrinkPrice;
	public String firstRealCount;
	public String firstRealName;
	public String firstRealPrice;
	public int escortCount;
	public String actualTotalAmount;//实际扣款金额
	public String isBeyond;
	public String backUpReason;
	public String treatDescription;
	public String averagePrice;
	public String createTime;
	public String startWorkTime;
	public String endWorkTime;
	public String pmInsId;
	public boolean inMobile;
	public String treatBreakfastName;//早餐餐种
	public String treatLunchName;//中餐餐种
	public String treatDinnerName;//晚餐餐种
	public String breakfastPrice;//早餐单价
	public String lunchPrice;//中餐单价
	public String dinnerPrice;//晚餐单价
	public String breakBudgetPrice;//早餐预算价
	public String lunchBudgetPrice;//中餐预算价
	public String dinnerBudgetPrice;//晚餐预算价
	public String breakAccompanyCount;//早餐陪同人数
	public String lunchAccompanyCount;//中餐陪同人数
	public String dinnerAccompanyCount;//晚餐陪同人数
	public String allDrinkAmount;//饮品费用合计
	/**
	 * Integer, so null means the flag was never set, distinct from any number.
	 */
	public Integer breakfastDisplay;//早餐是否陪餐
	public Integer lunchDisplay;//中餐是否陪餐
	public Integer dinnerDisplay;//晚餐是否陪餐
	public String treatName;
	public String belongCompanyTypeDictValue;
	public String belongDepartmentCode;
	public String belongOrgCode;
	public String belongDepartmentName;
	public String departmentName;
	/** 类型 */

	public int type;

}
