/*
 * Bundles one SqspDetailResult with a list of SqspSuggestResult and a list of SqspAttatchResult;
 * the constructor stores the given references as they are, with no copying and no null checks.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sqsp;

import java.util.List;

public class SqspDetailAll {
    public SqspDetailResult detail;
    public List<SqspSuggestResult> suggests;
    public List<SqspAttatchResult> attatchs;

    public SqspDetailAll(SqspDetailResult detail, List<SqspSuggestResult> suggests, List<SqspAttatchResult> attatchs) {
        this.detail = detail;
        this.suggests = suggests;
        this.attatchs = attatchs;
    }
}
