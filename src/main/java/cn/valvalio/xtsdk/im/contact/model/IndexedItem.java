/*
 * BaseItem subtype holding an int index that is fixed at construction.
 */
package cn.valvalio.xtsdk.im.contact.model;

public class IndexedItem extends BaseItem {
    private int index;
    public IndexedItem(int index){
        this.index = index;
    }
}
