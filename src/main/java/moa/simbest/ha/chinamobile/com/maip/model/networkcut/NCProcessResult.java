/*
 * Maps a process-status JSON response onto fields through Gson @SerializedName keys, which must
 * match the JSON keys exactly, including case. The approval list holds typed ApprovalBean rows,
 * while checkup and copy are loosely typed and arrive as whatever generic structure Gson builds.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NCProcessResult {


	/**
	 * Typed as Object, so Gson fills it with a generic map, list, string, number or boolean,
	 * depending on the JSON, and callers must cast it.
	 */
	@SerializedName("checkup")
	public Object checkup;
	@SerializedName("approval")
	public List<ApprovalBean> approval;
	@SerializedName("copy")
	public List<?> copy;


	/**
	 * Numeric ids are boxed Integer, so a missing key stays null rather than 0, and unboxing such
	 * a value throws.
	 */
	public static class ApprovalBean {

		@SerializedName("processInsId")
		public Integer processInsId;
		@SerializedName("processDefId")
		public Integer processDefId;
		@SerializedName("processDefName")
		public String processDefName;
		@SerializedName("activityInstId")
		public Integer activityInstId;
		@SerializedName("activityDefId")
		public String activityDefId;
		@SerializedName("activityInstName")
		public String activityInstName;
		@SerializedName("parentproInsId")
		public Integer parentproInsId;
		@SerializedName("participant")
		public String participant;
		@SerializedName("currentState")
		public Integer currentState;
		@SerializedName("endTime")
		public String endTime;
		@SerializedName("workItemId")
		public Integer workItemId;
		@SerializedName("workItemName")
		public String workItemName;
		@SerializedName("workItemApproverUser")
		public String workItemApproverUser;
		@SerializedName("nextactivity")
		public String nextactivity;
		@SerializedName("partiName")
		public String partiName;
		@SerializedName("companyName")
		public String companyName;
		@SerializedName("departmentName")
		public String departmentName;
		@SerializedName("orgName")
		public String orgName;
	}
}
