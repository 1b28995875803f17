/*
 * Carries name/value pairs, meal-type dictionary fields and department fields side by side, with
 * static helpers that collect one field from a list into a String array.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ywzd;

import java.util.List;

/**
 * 用于保存业务招待里的对象
 */
public class YwzdNameValueBean {
	public String name;
	public String value;
	public String id;
	public Boolean selected;//是否选中

	/*
		 * 餐种字典信息
		 * */
	public String treatType;//餐种
	public String treatPlace;//用餐位置  id的value
	public int unitPrice;//单价
	public int isWorkLunch;//是否工作餐
	public int levelType;//等级

	public Boolean display;//是否陪餐

	public int data;

	/**
	 * 部门信息
	 * orgName
	 * belongDepartmentCode
	 * orgCode
	 */
	public String orgName;
	public String belongDepartmentCode;
	public String orgCode;

	/**
	 * Key "treatType" collects treatType, key "treatPlace" collects value rather than the
	 * treatPlace field, and any other key returns null. Each entry lands at the index indexOf
	 * finds for it. For example, key "treatPlace" over two beans whose values are "A" and "B"
	 * gives {"A", "B"}.
	 */
	public static  String[] getStrings(List<YwzdNameValueBean> strdata, String key){
		if ("treatType".equals(key)){
			String[] str = new String[strdata.size()];
			for (YwzdNameValueBean stb : strdata) {
				str[strdata.indexOf(stb)] = stb.treatType;
			}
			return str;
		}else if("treatPlace".equals(key)){
			String[] str = new String[strdata.size()];
			for (YwzdNameValueBean stb : strdata) {
				str[strdata.indexOf(stb)] = stb.value;
			}
			return str;
		}
		return null;

	}

	/**
	 * Uses the same indexOf placement, collecting orgName.
	 */
	public static String[] getDepts(List<YwzdNameValueBean> datas) {
		String[] str = new String[datas.size()];
		for (YwzdNameValueBean ywzdNameValueBean : datas) {
			str[datas.indexOf(ywzdNameValueBean)] = ywzdNameValueBean.orgName;
		}
		return str;
	}
}
