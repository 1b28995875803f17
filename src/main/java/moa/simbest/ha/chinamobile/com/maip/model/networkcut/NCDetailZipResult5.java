package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

/**
 * Bundles five results of any types: detail, suggs, records, creators and counts. The constructor
 * assigns them with no checks, so nulls pass straight through.
 */
public class NCDetailZipResult5<T, B, F,N,M> {


    public T detail;
    public B suggs;
    public F records;
    public N creators;

    public M counts;

    public NCDetailZipResult5(T detail, B suggs, F records, N creators, M counts) {
        this.detail = detail;
        this.suggs = suggs;
        this.records = records;
        this.creators = creators;
        this.counts = counts;
    }
}
