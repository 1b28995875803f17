/*
 * Plain holder of six String fields, all null until something assigns them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglShebeiFrom2Data {

    public String equipmentName;
    public String avec;
    public String ApplyUnitName;
    public String AssetTagNum;
    public String actualAmount;
    public String number;
}
