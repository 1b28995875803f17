package ixbevio;

import com.evledex.asrsdk.bean.ast.LinkNativeRecordEntity;

public final class RecordAudioUploader$9 extends ErrorObserver
{

    final RecordAudioUploader uploader;

    public RecordAudioUploader$9(RecordAudioUploader recordaudiouploader) {
        super();
        uploader = recordaudiouploader;
    }

    @Override
    public void onNext(Object obj) {
        // The stream value must be a LinkNativeRecordEntity.
        LinkNativeRecordEntity entity = (LinkNativeRecordEntity)obj;

        // 隐藏已经转好的
        ConvertRecordPresenter2.hiddenIds.add(entity.getId());
        // The id is added to the hidden set before removal, so the entry stays hidden even if the
        // removal fails.
        AsrApiClient.removeCompletedCache(entity.getId(), new RecordAudioUploader$11(uploader));
    }

}
