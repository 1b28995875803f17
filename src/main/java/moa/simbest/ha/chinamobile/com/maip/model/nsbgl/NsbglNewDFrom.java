/*
 * Carries one line of equipment cost data as public fields: the same columns as NsbglNewDType plus
 * assetTagNum, which sits between uniqueNum and equipmentName in both the field list and the
 * constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglNewDFrom {
    public int lineNum;
    public String uniqueNum;
    /**
     * Third in the constructor, so an argument list written for NsbglNewDType needs a value
     * inserted after uniqueNum, or every later String shifts by one place.
     */
    public String assetTagNum;
    public String equipmentName;
    public String principalName;
    public String brandName;
    public String itemModel;
    public String repairInstructions;
    public String estimatedCost;
    public String estimatedExplanation;
    public String consumableSourceName;
    public String consumablePrice;
    public String associationNumber;
    public String staffCostsSourceName;
    public String staffCosts;
    public String actualAmount;
    /**
     * Stored as passed; nothing here computes it from the actualAmount of this or other lines.
     */
    public String totalEquipmentActual;

    /**
     * Plain field-by-field assignment with no validation. All sixteen String arguments share one
     * type, so the compiler cannot catch arguments given out of order.
     */
    public NsbglNewDFrom(int lineNum, String uniqueNum, String assetTagNum, String equipmentName, String principalName, String brandName, String itemModel, String repairInstructions, String estimatedCost, String estimatedExplanation, String consumableSourceName, String consumablePrice, String associationNumber, String staffCostsSourceName, String staffCosts, String actualAmount, String totalEquipmentActual) {
        this.lineNum = lineNum;
        this.uniqueNum = uniqueNum;
        this.assetTagNum = assetTagNum;
        this.equipmentName = equipmentName;
        this.principalName = principalName;
        this.brandName = brandName;
        this.itemModel = itemModel;
        this.repairInstructions = repairInstructions;
        this.estimatedCost = estimatedCost;
        this.estimatedExplanation = estimatedExplanation;
        this.consumableSourceName = consumableSourceName;
        this.consumablePrice = consumablePrice;
        this.associationNumber = associationNumber;
        this.staffCostsSourceName = staffCostsSourceName;
        this.staffCosts = staffCosts;
        this.actualAmount = actualAmount;
        this.totalEquipmentActual = totalEquipmentActual;
    }
}
