/*
 * Row holder of one int counter and eight strings, set through the constructor and public
 * afterwards.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglBianGeng {
    public int titleNum;
    public String shebeiNum;
    public String shebeiName;
    public String shebeiUser;
    public String shebeiType;
    public String shebeiNameN;
    public String shebeiUserN;
    public String shebeiTypeN;
    public String toNext;

    /**
     * Three fields with an N suffix pair with three without it. The constructor takes them in
     * declaration order and all are Strings, so only argument position keeps each pair apart.
     */
    public NsbglBianGeng(int titleNum, String shebeiNum, String shebeiName, String shebeiUser, String shebeiType, String shebeiNameN, String shebeiUserN, String shebeiTypeN, String toNext) {
        this.titleNum = titleNum;
        this.shebeiNum = shebeiNum;
        this.shebeiName = shebeiName;
        this.shebeiUser = shebeiUser;
        this.shebeiType = shebeiType;
        this.shebeiNameN = shebeiNameN;
        this.shebeiUserN = shebeiUserN;
        this.shebeiTypeN = shebeiTypeN;
        this.toNext = toNext;
    }
}
