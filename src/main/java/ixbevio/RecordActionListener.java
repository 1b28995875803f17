/*
 * Acts on a menu choice for one record: 261 opens the rename dialog, while 262 and 263 each show a
 * confirmation message and act only when the user confirms. Any id returns true, including ids
 * that match no case.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.IconItem;

final class RecordActionListener implements IconMenuDialog.OnIconItemClickListener {
    final AstListFragment fragment;
    final ConvertRecordEntity entity;

    RecordActionListener(AstListFragment fragment, ConvertRecordEntity convertRecordEntity) {
        this.fragment = fragment;
        this.entity = convertRecordEntity;
    }

    @Override
    public final boolean onIconItemClick(IconItem iconItem) {
        switch (iconItem.getId()) {
            case 261:
                fragment.renameVoiceName(entity);
                break;
            // A full delete dismisses any loading state, reports status "9", then asks the
            // presenter to delete by both server id and app file id.
            case 262:
                BaseDialog2 messageDialog = new MessageDialog(fragment.context).
                        setContent("提示", "即将删除记录（包括音频），确定吗？");
                messageDialog.callback = new BaseDialog2.ButtonCallback() {
                    @Override
                    public boolean onConfirm() {
                        fragment.dismissLoading();
                        AsrApiClient.reportStatus(entity.getId(), "9");
                        ((ConvertRecordPresenter2) fragment.presenter).deleteRecord(entity.getId(), entity.getAppFileID());
                        return true;
                    }
                };
                messageDialog.show();
                break;
            // Removes only the local files for the app file id and keeps the record; the message
            // warns that playback will no longer work. Status "11" is reported on confirm.
            case 263:
                messageDialog = new MessageDialog(fragment.context)
                        .setContent("提示", "删除音频将导致无法播放录音，确定吗？");
                messageDialog.callback = new BaseDialog2.ButtonCallback() {
                    @Override
                    public boolean onConfirm() {
                        AsrApiClient.reportStatus(entity.getId(), "11");
                        ((ConvertRecordPresenter2) fragment.presenter).deleteLocalFiles(entity.getAppFileID());
                        return true;
                    }
                };
                messageDialog.show();
                break;
        }
        return true;
    }
}
