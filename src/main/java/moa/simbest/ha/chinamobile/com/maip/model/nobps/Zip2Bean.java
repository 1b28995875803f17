/*
 * Pairs two values of independent types in public fields t and b, set by the constructor and still
 * writable afterwards.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

/**
 * 这个model方便将多个请求结果合并
 */
public class Zip2Bean <T,B> {
    public Zip2Bean(T t, B b) {
        this.t = t;
        this.b = b;
    }

    public T t;
    public B b;


}
