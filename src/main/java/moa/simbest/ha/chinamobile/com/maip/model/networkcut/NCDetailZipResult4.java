package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

/**
 * Bundles four results of any types: detail, suggs, records and creators. The constructor takes
 * them in that same order.
 */
public class NCDetailZipResult4<T, B, F,N> {


    public T detail;
    public B suggs;
    public F records;
    public N creators;

    public NCDetailZipResult4(T detail, B suggs, F records, N creators) {
        this.detail = detail;
        this.suggs = suggs;
        this.records = records;
        this.creators = creators;
    }
}
