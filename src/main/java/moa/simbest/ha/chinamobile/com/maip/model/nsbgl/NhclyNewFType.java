/*
 * Row holder with the NhclyNew fields plus claimNumber, but with no assetTagNum.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NhclyNewFType {
    public int lineNum;
    public String uniqueNum;
    public String equipmentName;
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
     * Fills lineNum and seven strings in the order given, with claimNumber placed before
     * receiveInstructions in the argument list. The remaining cost and instruction fields stay
     * null until set.
     */
    public NhclyNewFType(int lineNum, String uniqueNum, String equipmentName, String principalName,
                         String brandName, String itemModel, String claimNumber,String receiveInstructions) {
        this.lineNum = lineNum;
        this.uniqueNum = uniqueNum;
        this.equipmentName = equipmentName;
        this.principalName = principalName;
        this.brandName = brandName;
        this.itemModel = itemModel;
        this.claimNumber = claimNumber;
        this.receiveInstructions = receiveInstructions;
    }
}
