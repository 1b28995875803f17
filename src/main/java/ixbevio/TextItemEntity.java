/*
 * List entity holding a public text string, empty by default, and always reporting item type 1 to
 * multi-type adapters.
 */
package ixbevio;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@kotlin.Metadata
public final class TextItemEntity implements MultiItemEntity {

    public TextItemEntity() {
        text = "";
    }

    public String text;

    @Override
    public final int getItemType() {
        return 1;
    }
}
