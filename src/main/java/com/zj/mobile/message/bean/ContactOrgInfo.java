/*
 * An organization record (name, code, company type, operation type, record flag and head count)
 * that can pass through an Android Parcel. writeToParcel writes six fields in a fixed order, and
 * both CREATOR.createFromParcel and readFromParcel read them back in that same order, so all three
 * must change together.
 */
package com.zj.mobile.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactOrgInfo implements Parcelable {

	public String orgName;
	public String orgCode;
	private String recordFlag;
	public String companyType;
	public String operationType;

	public String getRecordFlag() {
		return recordFlag;
	}

	public void setRecordFlag(String recordFlag) {
		this.recordFlag = recordFlag;
	}

	/**
	 * Defaults to 0 when never set; it travels as an int between operationType and recordFlag.
	 */
	private int allPersonNumber;

	public String getOrgName() {
		return this.orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgCode() {
		return this.orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public int getAllPersonNumber() {
		return allPersonNumber;
	}

	public void setAllPersonNumber(int allPersonNumber) {
		this.allPersonNumber = allPersonNumber;
	}

	/**
	 * Parcel order is orgName, orgCode, companyType, operationType, allPersonNumber, recordFlag,
	 * which differs from declaration order; a reader out of step would put values in the wrong
	 * fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.orgName);
		dest.writeString(this.orgCode);
		dest.writeString(this.companyType);
		dest.writeString(this.operationType);
		dest.writeInt(this.allPersonNumber);
		dest.writeString(this.recordFlag);
	}

	/**
	 * 按写入顺序从序列化数据中读取字段到当前对象
	 * @param in
	 */
	public void readFromParcel(Parcel in){
		// Overwrites every field of this existing instance rather than creating a new one.
		this.orgName=in.readString();
		this.orgCode=in.readString();
		this.companyType=in.readString();
		this.operationType=in.readString();
		this.allPersonNumber=in.readInt();
		this.recordFlag=in.readString();
	}

	public static final Creator<ContactOrgInfo> CREATOR = new Creator<ContactOrgInfo>() {
		@Override
		public ContactOrgInfo createFromParcel(Parcel source) {
			// Builds a fresh instance and assigns fields directly, repeating the readFromParcel
			// sequence.
			ContactOrgInfo bean = new ContactOrgInfo();
			bean.orgName=source.readString();
			bean.orgCode=source.readString();
			bean.companyType=source.readString();
			bean.operationType=source.readString();
			bean.allPersonNumber=source.readInt();
			bean.recordFlag=source.readString();
			return bean;
		}

		@Override
		public ContactOrgInfo[] newArray(int size) {
			return new ContactOrgInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no special contents such as file descriptors are written.
		return 0;
	}
}
