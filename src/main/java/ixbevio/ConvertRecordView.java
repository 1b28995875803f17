/*
 * Callbacks a record list screen implements, so a presenter can push records, record text,
 * progress, dispatch details, paths and notices to it. Through LoadingView it also covers the
 * loading state.
 */
package ixbevio;

import com.evledex.asrsdk.bean.UploadFileEntity;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.DispatchDetailBean;
import com.evledex.asrsdk.bean.ast.SectionBean;

import java.util.List;

public interface ConvertRecordView extends LoadingView {

    void onRenamed(String appFileId, String name);

    void onUpdated(String id, String field, String value);

    void onFileDeleted(String name);

    void showDetail(String id, String content);

    void showDispatchDetail(ConvertRecordEntity record, int position, DispatchDetailBean detail, List<SectionBean> sections);

    void showFilePath(String path);

    void showNotice(String title, String content);

    void showProgress(String id, int progress);

    void showRecordText(ConvertRecordEntity record, String text);

    /**
     * The wildcard lets a list of any subclass of ConvertRecordEntity be passed as it is.
     */
    void showRecords(List<? extends ConvertRecordEntity> records);

    void showTip(String tip);

    void showTitle(String title);

    void showUploadResult(UploadFileEntity entity);
}
