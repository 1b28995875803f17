/*
 * Plain holder for one detail record with no serialization annotations, so any mapper that binds
 * by field name uses these names as its keys, and renaming a field changes which key fills it.
 * Every value is a String apart from one int flag and five attachment lists.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hqwx;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class HQWXDetailResult {

    public String vehicleSource;
    public String licensePlateNumber;
    public String vehicleType;
    public String brand;
    public String model;
    public String assetNumbers;
    public String purchaseTime;
    public String rentStartTime;
    public String rentEndTime;
    public String color;
    public String airDisplacement;
    public String initialAssetValue;
    public String companyName;
    public String id;
    public String pmInsId;
    public String workCode;
    public String isAudit;
    public String name;
    public String repairPlace;
    public String repairTime;
    public String repairCompleteTime;
    public String actualRepairFee;
    public String belongOrgCode;
    public String moneyPercentage;
    public String payMoney;
    public String partsName;
    public String repairDescription;
    public String providerName;
    public String auditMoney;
    public String fieldManager;
    public String usePlace;
    public String houseType;
    public String power;
    public String predictRepairFee;

    /**
     * inMobile is a primitive int, so it reads 0 when never set, unlike the String fields, which
     * stay null.
     */
    public int inMobile;

    /**
     * All five attachment lists reuse MMDetailResult.NmaFileBean, so they share one file shape,
     * and any list not set is null.
     */
    public List<MMDetailResult.NmaFileBean> material;
    public List<MMDetailResult.NmaFileBean> repairPhotoCompare;
    public List<MMDetailResult.NmaFileBean> receiptMaterial;
    public List<MMDetailResult.NmaFileBean> budgetList;
    public List<MMDetailResult.NmaFileBean> addFiles;

}
