package moa.simbest.ha.chinamobile.com.maip.model.news;

/**
 * Holds only two strings from a response, result and returnval.
 */
public class NewsCommentCountModel {

    public String result;
    public String returnval;
}
