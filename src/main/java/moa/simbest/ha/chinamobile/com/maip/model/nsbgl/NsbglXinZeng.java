/*
 * Holds one row as an int titleNum and five String columns. The constructor sets them all at once,
 * assigning each argument to its field in order without any checks.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

public class NsbglXinZeng {
    public int titleNum;
    public String shebeiNum;
    public String shebeiName;
    public String shebeiUser;
    public String zichanNum;
    public String toNext;

    public NsbglXinZeng(int titleNum, String shebeiNum, String shebeiName, String shebeiUser, String zichanNum, String toNext) {
        this.titleNum = titleNum;
        this.shebeiNum = shebeiNum;
        this.shebeiName = shebeiName;
        this.shebeiUser = shebeiUser;
        this.zichanNum = zichanNum;
        this.toNext = toNext;
    }
}
