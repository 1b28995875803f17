/*
 * Plain holder of seven String fields, including both numbe and number; each starts null until
 * assigned.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglShebeiHuizongData {

    public String equipmentName;
    public String AssetTagNum;
    public String numbe;
    public String actualAmount;
    public String avec;
    public String ApplyUnitName;
    public String number;
}
