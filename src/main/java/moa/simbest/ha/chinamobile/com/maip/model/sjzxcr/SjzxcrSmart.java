/*
 * Holds one row of seven string values, filled in order by the constructor, plus a canEdit flag
 * that the constructor leaves false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

public class SjzxcrSmart {

    public String numDw;
    public String trueNameDw;

    public String companyNameDw;
    public String cardIdDw;
    public String phoneNumberDw;

    public String ifPortraitDw;
    public String beizhuDw;

    public boolean canEdit;

    /**
     * All seven parameters are Strings, so swapping two arguments still compiles and silently
     * stores values in the wrong fields.
     */
    public SjzxcrSmart(
            String numDw,
            String trueNameDw,
            String companyNameDw,
            String cardIdDw,
            String phoneNumberDw,
            String ifPortraitDw,
            String beizhuDw){
        this.numDw = numDw;
        this.trueNameDw = trueNameDw;
        this.companyNameDw = companyNameDw;
        this.cardIdDw = cardIdDw;
        this.phoneNumberDw = phoneNumberDw;
        this.ifPortraitDw = ifPortraitDw;
        this.beizhuDw = beizhuDw;
    }

}
