/*
 * Pairs a detail of type T with suggs of type B, both set once by the constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

public class NcbraDetailZipResult<T, B> {

    public T detail;
    public B suggs;

    public NcbraDetailZipResult(T detail, B suggs) {
        this.detail = detail;
        this.suggs = suggs;
    }
}
