package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.RecordAudioRequest;

/**
 * The upload or convert status of a record changed; the record lists find the row by id or
 * appFileID and copy id, voiceStatus and updateTime from convertRecordEntity.
 */
public class RecordChangedEvent {
    public final ConvertRecordEntity convertRecordEntity;

    public RecordChangedEvent(ConvertRecordEntity entity) {
        convertRecordEntity = entity;
    }

    /**
     * A saved request carries the fields the lists update from: ids, status and target language.
     */
    public RecordChangedEvent(RecordAudioRequest request) {
        convertRecordEntity = new ConvertRecordEntity();
        convertRecordEntity.setId(request.getId());
        convertRecordEntity.setAppFileID(request.getAppFileID());
        if (request.getVoiceStatus() != null) {
            convertRecordEntity.setVoiceStatus(request.getVoiceStatus());
        }
        convertRecordEntity.setTargeLan(request.getTargeLanInt());
    }
}
