package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

/**
 * The status of a record changed; subscribers match it by appFileID and id. record carries it as
 * a request and convertRecordEntity as a list entry; each is built from the other.
 */
public class RecordChangedEvent {
    public final RecordAudioRequest record;
    public final ConvertRecordEntity convertRecordEntity;

    /**
     * The entry carries the fields the lists update from: ids, status and target language.
     */
    public RecordChangedEvent(RecordAudioRequest record) {
        this.record = record;
        convertRecordEntity = new ConvertRecordEntity();
        convertRecordEntity.setId(record.getId());
        convertRecordEntity.setAppFileID(record.getAppFileID());
        if (record.getVoiceStatus() != null) {
            convertRecordEntity.setVoiceStatus(record.getVoiceStatus());
        }
        convertRecordEntity.setTargeLan(record.getTargeLanInt());
    }

    /**
     * Carries the fields the lists update from: ids, status and target language.
     */
    public RecordChangedEvent(ConvertRecordEntity entity) {
        convertRecordEntity = entity;
        record = new RecordAudioRequest();
        record.setId(entity.getId());
        record.setAppFileID(entity.getAppFileID());
        record.setVoiceStatus(entity.getVoiceStatus());
        record.setTargeLan(entity.getTargeLan());
    }
}
