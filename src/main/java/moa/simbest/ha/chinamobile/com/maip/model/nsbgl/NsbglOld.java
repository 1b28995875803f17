/*
 * Holds one line of equipment cost data: an int line number and thirteen String columns. They
 * follow the same order as NsbglNew, except that the second column is equipmentNum rather than
 * uniqueNum.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglOld {
    public int lineNum;
    /**
     * Second constructor argument. It is a String like its neighbours, so passing a name here in
     * place of a number still compiles.
     */
    public String equipmentNum;
    public String equipmentName;
    public String principalName;
    public String brandName;
    public String itemModel;
    public String repairInstructions;
    public String estimatedCost;
    public String estimatedExplanation;
    public String consumableSourceName;
    public String consumablePrice;
    public String staffCostsSourceName;
    public String staffCosts;
    public String actualAmount;

    /**
     * Copies arguments straight to fields without validation or conversion. Null or empty values
     * pass through, and actualAmount is not derived from the cost fields.
     */
    public NsbglOld(int lineNum, String equipmentNum, String equipmentName, String principalName, String brandName, String itemModel, String repairInstructions, String estimatedCost, String estimatedExplanation, String consumableSourceName, String consumablePrice, String staffCostsSourceName, String staffCosts, String actualAmount) {
        this.lineNum = lineNum;
        this.equipmentNum = equipmentNum;
        this.equipmentName = equipmentName;
        this.principalName = principalName;
        this.brandName = brandName;
        this.itemModel = itemModel;
        this.repairInstructions = repairInstructions;
        this.estimatedCost = estimatedCost;
        this.estimatedExplanation = estimatedExplanation;
        this.consumableSourceName = consumableSourceName;
        this.consumablePrice = consumablePrice;
        this.staffCostsSourceName = staffCostsSourceName;
        this.staffCosts = staffCosts;
        this.actualAmount = actualAmount;
    }
}
