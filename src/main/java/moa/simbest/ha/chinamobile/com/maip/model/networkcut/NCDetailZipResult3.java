package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

/**
 * Bundles three results of any types (detail, suggs and records), which the constructor assigns in
 * that order.
 */
public class NCDetailZipResult3<T, B, F> {


    public T detail;
    public B suggs;

    public F records;

    public NCDetailZipResult3(T detail, B suggs, F records) {
        this.detail = detail;
        this.suggs = suggs;
        this.records = records;
    }
}
