/*
 * Holds one table row: a line number, identifying text for an item, and eight cost and instruction
 * fields, all public and mutable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NhclyNew {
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


    /**
     * Sets only the first seven fields. repairInstructions through actualAmount stay null until
     * assigned directly, so code reading them must expect null.
     */
    public NhclyNew(int lineNum, String uniqueNum, String equipmentName, String principalName,
                    String brandName, String itemModel, String receiveInstructions) {
        this.lineNum = lineNum;
        this.uniqueNum = uniqueNum;
        this.equipmentName = equipmentName;
        this.principalName = principalName;
        this.brandName = brandName;
        this.itemModel = itemModel;
        this.receiveInstructions = receiveInstructions;
    }
}
