/*
 * Bundles three independently typed values passed to the constructor; none is checked, so any may
 * be null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

public class NcbraHuizongZip<T, B, C> {

    public T detail1;
    public B detail2;
    public C detail3;

    public NcbraHuizongZip(T detail1, B detail2, C detail3) {
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
    }

 }
