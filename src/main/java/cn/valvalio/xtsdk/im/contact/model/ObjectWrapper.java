/*
 * Wraps a single Object value. The no-argument constructor leaves it null.
 */
package cn.valvalio.xtsdk.im.contact.model;

public class ObjectWrapper {
    Object value;
    public ObjectWrapper(){

    }
    public ObjectWrapper(Object v){
        this.value = v;
    }

    public Object getValue(){
        return this.value;
    }
}
