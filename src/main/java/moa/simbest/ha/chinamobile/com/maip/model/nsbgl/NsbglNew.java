/*
 * Holds one line of equipment cost data: an int line number plus thirteen String columns covering
 * the equipment and its principal, the estimated cost and its explanation, consumable and staff
 * cost sources and amounts, and the actual amount.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglNew {
    /**
     * Set only by the constructor and never range-checked, so any int, including zero or a
     * negative, is stored as given.
     */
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
    public String staffCostsSourceName;
    public String staffCosts;
    public String actualAmount;

    /**
     * Copies each argument to the field of the same name in declaration order, and null or empty
     * strings are stored unchanged. Cost fields are not parsed or summed here, so actualAmount is
     * whatever the caller passes, not a value derived from estimatedCost, consumablePrice or
     * staffCosts.
     */
    public NsbglNew(int lineNum, String uniqueNum, String equipmentName, String principalName, String brandName, String itemModel, String repairInstructions, String estimatedCost, String estimatedExplanation, String consumableSourceName, String consumablePrice, String staffCostsSourceName, String staffCosts, String actualAmount) {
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
        this.staffCostsSourceName = staffCostsSourceName;
        this.staffCosts = staffCosts;
        this.actualAmount = actualAmount;
    }
}
