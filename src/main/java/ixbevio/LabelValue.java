/*
 * Holds a public title and content string pair with no behaviour.
 */
package ixbevio;

public final class LabelValue {


    public String title;
    public  String content;

}
