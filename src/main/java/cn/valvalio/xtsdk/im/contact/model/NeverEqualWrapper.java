/*
 * ObjectWrapper whose equals returns false for every argument, including itself.
 */
package cn.valvalio.xtsdk.im.contact.model;

public class NeverEqualWrapper extends ObjectWrapper{

    @Override
    public boolean equals(Object obj) {
        return false;
    }

}
