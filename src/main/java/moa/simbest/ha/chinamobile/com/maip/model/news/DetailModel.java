package moa.simbest.ha.chinamobile.com.maip.model.news;

import java.util.List;

/**
 * Holds a title, a footer and an ordered list of content blocks, each with text and pic strings.
 */
public class DetailModel {

    public String title;
    public String footer;
    public List<ContentsBean> contents;

    public static class ContentsBean {

        public String text;
        public String pic;
    }
}
