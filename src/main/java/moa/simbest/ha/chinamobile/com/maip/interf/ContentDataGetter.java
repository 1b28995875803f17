/*
 * Generic extractor that maps an item of type B to a SpscHomeData content object.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscHomeData;

public interface ContentDataGetter<B> {
    SpscHomeData.ContentDTO getAllDta(B testBeen);
}
