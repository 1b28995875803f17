/*
 * Serializable record of one form field, holding its name, label, text value, display type,
 * default settings and edit flag as strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.io.Serializable;

public class AndDocFormDataBean implements Serializable{

		public String defaultValueType;
		public String value;
		public String fieldShowType;
		public String defaultValueConfig;
		public String isEdit;
		public String fieldName; // 如chrtitle公文标题 重要
		public String label; // 如公文标题
}
