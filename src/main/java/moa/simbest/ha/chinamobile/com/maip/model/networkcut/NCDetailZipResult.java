package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

/**
 * Pairs two results of any types, a detail and a suggs value, in one object.
 */
public class NCDetailZipResult<T,B> {


    public T detail;
    public B suggs;

    public NCDetailZipResult(T detail, B suggs) {
        this.detail = detail;
        this.suggs = suggs;
    }
}
