/*
 * Carries one line of equipment cost data as public fields: an int line number and fifteen String
 * columns, namely the columns of NsbglNew plus associationNumber and totalEquipmentActual.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglNewDType {
    public int lineNum;
    public String uniqueNum;
    public String equipmentName;
    public String principalName;
    public String brandName;
    public String itemModel;
    public String repairInstructions;
    public String estimatedCost;
    public String estimatedExplanation;
    public String consumableSourceName;
    public String consumablePrice;
    /**
     * Sits between consumablePrice and staffCostsSourceName in the constructor, so it separates
     * the consumable and staff cost groups of arguments.
     */
    public String associationNumber;
    public String staffCostsSourceName;
    public String staffCosts;
    public String actualAmount;
    public String totalEquipmentActual;

    /**
     * Assigns each argument to its field with no checks. Null, empty or non-numeric amounts are
     * stored unchanged, and totalEquipmentActual is taken as given rather than summed from
     * actualAmount values.
     */
    public NsbglNewDType(int lineNum, String uniqueNum, String equipmentName, String principalName, String brandName, String itemModel, String repairInstructions, String estimatedCost, String estimatedExplanation, String consumableSourceName, String consumablePrice, String associationNumber, String staffCostsSourceName, String staffCosts, String actualAmount, String totalEquipmentActual) {
        this.lineNum = lineNum;
        this.uniqueNum = uniqueNum;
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
