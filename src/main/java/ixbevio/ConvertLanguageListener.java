/*
 * Handles the target-language choice for one record: it reports status "6", then asks the
 * presenter to upload with "en" for item id 2 and "cn" for any other id, such as 1. When
 * uploadRecord returns true, it redraws the stored row position plus the header count.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.IconItem;

final class ConvertLanguageListener implements IconMenuDialog.OnIconItemClickListener {
    final AstListFragment fragment;
    final ConvertRecordEntity entity;
    final int position;

    ConvertLanguageListener(AstListFragment fragment, ConvertRecordEntity entity, int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final boolean onIconItemClick(IconItem item) {
        AsrApiClient.reportStatus(entity.getId(), "6");
        if (((ConvertRecordPresenter2) fragment.presenter).uploadRecord(entity, item.getId() == 2 ? "en" : "cn")) {
            fragment.adapter.notifyItemChanged(position + fragment.adapter.getHeaderLayoutCount());
            return true;
        }
        return true;
    }
}
