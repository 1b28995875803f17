/*
 * Pairs a display label with a key, an untyped default value and an editable flag; the constructor
 * stores its arguments as given.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ibz;

//IBZ自定义的表单模型
public class ItemEithHead {

    public String showText;
    public String key;
    public Object defaultValue;
    public boolean canEdit;

    public ItemEithHead(String st, String key, Object de, boolean canEdit) {
        showText = st;
        this.key = key;
        defaultValue = de;
        this.canEdit = canEdit;
    }
}
