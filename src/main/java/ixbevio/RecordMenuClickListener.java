/*
 * Runs the chosen action from a record's menu through the fragment's presenter. 262 deletes the
 * record by id and file id behind a loading indicator, 263 deletes only its files, and 261 opens a
 * rename dialog; the first two also report a handled status. It always returns true, so
 * IconMenuDialog closes after any choice.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.IconItem;

final class RecordMenuClickListener implements IconMenuDialog.OnIconItemClickListener {
    final AstListFragment2 fragment;
    final ConvertRecordEntity entity;

    RecordMenuClickListener(AstListFragment2 fragment, ConvertRecordEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public boolean onIconItemClick(IconItem item) {
        switch (item.getId()) {
            case 262:
                fragment.showLoading();
                ((ConvertRecordPresenter) fragment.presenter).deleteRecordById(entity.getId(), entity.getAppFileID());
                AsrApiClient.reportHandleStatus(entity.getId(),"5");
                break;
            case 263:
                ((ConvertRecordPresenter) fragment.presenter).deleteRecordFiles(entity.getAppFileID());
                AsrApiClient.reportHandleStatus(entity.getId(),"13");
                break;
            case 261:
                final RenameDialog dialog = new RenameDialog(fragment.context, entity.getVoiceName());
                dialog.listener = new RenameInputListener(fragment, entity);
                dialog.show();
        }
        return true;
    }
}
