/*
 * Pairs a detail-data value and an HTML value, of any two types, so both travel as one object.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

/**
 * 详情页html与控件详情数据
 */
public class AndDocDetailZipResult<T, B> {
    public T detailData;// 公文控件数据
    public B htmlData;// 公文HTML数据

    public AndDocDetailZipResult(T detailData, B htmlData) {
        this.detailData = detailData;
        this.htmlData = htmlData;
    }
}
