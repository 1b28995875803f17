/*
 * Takes the linked native record found upstream, adds its id to ConvertRecordPresenter2's hidden
 * ids, and asks the server to remove that record's completed cache. The uploader's listener shows
 * loading meanwhile.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;

public final class RecordAudioLinkedRecordDeleteObserver extends ErrorObserver
{

    final RecordAudioUploader uploader;

    public RecordAudioLinkedRecordDeleteObserver(RecordAudioUploader recordaudiouploader) {
        super();
        uploader = recordaudiouploader;
    }

    @Override
    public void onNext(Object obj) {
        LinkNativeRecordEntity entity = (LinkNativeRecordEntity)obj;

        // 隐藏已经转好的
        ConvertRecordPresenter2.hiddenIds.add(entity.getId());
        AsrApiClient.removeCompletedCache(entity.getId(), new RecordAudioCacheRemoveListener(uploader));
    }

}
