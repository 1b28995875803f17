/*
 * Row holder like NhclyNew with two extra fields, assetTagNum and claimNumber; all fields are
 * public and nothing is validated.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NhclyNewFFrom {
    public int lineNum;
    public String uniqueNum;
    public String equipmentName;
    public String assetTagNum;
    public String principalName;
    public String brandName;
    public String itemModel;
    public String receiveInstructions;
    public String repairInstructions;
    public String estimatedCost;
    public String estimatedExplanation;
    public String consumableSourceName;
    public String consumablePrice;
    public String staffCostsSourceName;
    public String staffCosts;
    public String actualAmount;

    public String claimNumber;

    /**
     * Parameter order differs from field order: assetTagNum comes before equipmentName, and
     * claimNumber before receiveInstructions. Every argument but lineNum is a String, so swapped
     * arguments compile silently. The eight cost and instruction fields stay null.
     */
    public NhclyNewFFrom(int lineNum, String uniqueNum, String assetTagNum, String equipmentName, String principalName, String brandName, String itemModel, String claimNumber, String receiveInstructions) {
        this.lineNum = lineNum;
        this.uniqueNum = uniqueNum;
        this.assetTagNum = assetTagNum;
        this.equipmentName = equipmentName;
        this.principalName = principalName;

        this.brandName = brandName;
        this.itemModel = itemModel;
        this.claimNumber = claimNumber;
        this.receiveInstructions = receiveInstructions;
    }
}
