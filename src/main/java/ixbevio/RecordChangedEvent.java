package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

/**
 * The status of a record changed; subscribers match it by appFileID and id.
 */
public class RecordChangedEvent {
    public final RecordAudioRequest record;

    public RecordChangedEvent(RecordAudioRequest record) {
        this.record = record;
    }

    /**
     * Carries the fields the lists update from: ids, status and target language.
     */
    public RecordChangedEvent(ConvertRecordEntity entity) {
        record = new RecordAudioRequest();
        record.setId(entity.getId());
        record.setAppFileID(entity.getAppFileID());
        record.setVoiceStatus(entity.getVoiceStatus());
        record.setTargeLan(entity.getTargeLan());
    }
}
