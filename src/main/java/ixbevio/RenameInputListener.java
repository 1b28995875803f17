/*
 * Checks a new record name and, if it passes, shows loading, asks the presenter to rename the
 * record and reports a handled status. An empty name or one over 24 characters gets a toast and
 * false, and no rename is sent.
 */
package ixbevio;

import android.text.TextUtils;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

final class RenameInputListener extends RenameDialog.OnRenameListener {
    final AstListFragment2 fragment;
    final ConvertRecordEntity entity;

    RenameInputListener(AstListFragment2 fragment, ConvertRecordEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public boolean onConfirm(final String newName) {
        if (TextUtils.isEmpty(newName)) {
            ToastUtils2.showToast(R.string.please_input_a_new_file_name);
            return false;
        } else if (newName.length() > 24) {
            ToastUtils2.showToast(R.string.please_input_a_file_name_not_more_than_24_char);
            return false;
        }
        fragment.showLoading();
        ((ConvertRecordPresenter) fragment.presenter).renameVoice(entity, newName);
        AsrApiClient.reportHandleStatus(entity.getId(),"4");
        return true;
    }
}
