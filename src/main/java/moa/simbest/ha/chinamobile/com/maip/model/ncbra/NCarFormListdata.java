package moa.simbest.ha.chinamobile.com.maip.model.ncbra;

import java.util.List;

/**
 * The car-use requests behind one summary row (opened from a summary tab): the request records.
 */
public class NCarFormListdata {

    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }
}
