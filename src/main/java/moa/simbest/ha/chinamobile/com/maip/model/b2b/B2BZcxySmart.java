/*
 * Holds one record of text fields for a gift or part, filled through one of two constructors that
 * differ only in whether hhrCode and hhrPhone are set.
 */
package moa.simbest.ha.chinamobile.com.maip.model.b2b;

public class B2BZcxySmart {
    public String giftCat1Name;
    public String giftCat2Name;
    /**
     * Neither constructor assigns fromOrigin, so it stays null unless code sets this public field
     * directly; fromOriginName is the one both constructors fill.
     */
    public String fromOrigin;
    public String fromOriginName;
    public String hhrCode;
    public String hhrPhone;
    public String colors;
    public String brand;
    public String sailNumber;
    public String vendorName;
    public String partsName;
    public String partsPrice;
    public String retailPrice;

    /**
     * Takes twelve values in the same order as the field declarations, minus fromOrigin; since
     * every parameter is a String, swapping two arguments still compiles, so callers must keep
     * this exact order.
     */
    public B2BZcxySmart(String giftCat1Name, String giftCat2Name, String fromOriginName, String hhrCode, String hhrPhone, String colors, String brand, String sailNumber, String vendorName, String partsName, String partsPrice, String retailPrice) {
        this.giftCat1Name = giftCat1Name;
        this.giftCat2Name = giftCat2Name;
        this.fromOriginName = fromOriginName;
        this.hhrCode = hhrCode;
        this.hhrPhone = hhrPhone;
        this.colors = colors;
        this.brand = brand;
        this.sailNumber = sailNumber;
        this.vendorName = vendorName;
        this.partsName = partsName;
        this.partsPrice = partsPrice;
        this.retailPrice = retailPrice;
    }

    /**
     * Same as the twelve-argument form but without hhrCode and hhrPhone, which are left null;
     * prices stay as text, so any arithmetic on partsPrice or retailPrice needs parsing first.
     */
    public B2BZcxySmart(String giftCat1Name, String giftCat2Name, String fromOriginName, String colors, String brand, String sailNumber, String vendorName, String partsName, String partsPrice, String retailPrice) {
        this.giftCat1Name = giftCat1Name;
        this.giftCat2Name = giftCat2Name;
        this.fromOriginName = fromOriginName;
        this.colors = colors;
        this.brand = brand;
        this.sailNumber = sailNumber;
        this.vendorName = vendorName;
        this.partsName = partsName;
        this.partsPrice = partsPrice;
        this.retailPrice = retailPrice;
    }
}
