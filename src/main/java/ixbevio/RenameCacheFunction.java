/*
 * Renames a record that was never uploaded, in storage only. It loads the audio cache by app file
 * id, sets the new voice name, saves it asynchronously and returns the cache to RenameObserver. A
 * null cache makes apply throw, which runs the observer's failure path.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.AudioRecordCache;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import io.reactivex.functions.Function;

public final class RenameCacheFunction implements Function<Object, AudioRecordCache> {
    final ConvertRecordEntity entity;
    final String newName;
    final ConvertRecordPresenter presenter;

    public RenameCacheFunction(ConvertRecordPresenter convertRecordPresenter, ConvertRecordEntity convertRecordEntity, String name) {
        this.presenter = convertRecordPresenter;
        this.entity = convertRecordEntity;
        this.newName = name;
    }

    @Override
    public AudioRecordCache apply(Object obj) {
        AudioRecordCache audioRecordCache = RecordRepository.findAudioCacheByAppFileId(this.entity.getAppFileID());
        audioRecordCache.setVoiceName(this.newName);
        RecordRepository.saveAudioCacheAsync(audioRecordCache);
        return audioRecordCache;
    }
}
