package moa.simbest.ha.chinamobile.com.maip.model.zgjsgx;

/**
 * Zip合并请求返回结果
 *
 * @param <T> 详情请求结果
 * @param <B> 意见请求结果
 */
public class ZgjsgxDetailZipResult<T, B> {

    public T detail;
    public B suggs;

    /**
     * Stores both references as given; either may be null.
     */
    public ZgjsgxDetailZipResult(T detail, B suggs) {
        this.detail = detail;
        this.suggs = suggs;
    }
}
