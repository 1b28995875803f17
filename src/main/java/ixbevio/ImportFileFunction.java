/*
 * An Rx mapper that moves a finished recording into the audio folder. Once the file's MD5 is
 * known, it moves the recording's temp wave file into a folder named after that hash. It returns
 * its input unchanged, so the stream carries on.
 */
package ixbevio;

import android.text.TextUtils;

import java.io.File;

import io.reactivex.functions.Function;

public final class ImportFileFunction implements Function<Object, Object> {
    final AudioUploadPresenter presenter;
    final File file;

    public ImportFileFunction(AudioUploadPresenter audioUploadPresenter, File file) {
        this.presenter = audioUploadPresenter;
        this.file = file;
    }

    @Override
    public Object apply(Object obj) {
        // The cache entry keyed by the file name is deleted before the move, so it is gone even if
        // the move fails.
        RecordRepository.deleteAudioCacheByAppFileId(this.file.getName());
        try {
            File file = this.file;
            String audioPath = PathUtils.getAudioDir() + file.getName();
            FileUtils2.moveFile(file, new File(audioPath));
            Thread.sleep(500L);
            String fileMd5 = FileUtils2.getFileMd5(audioPath);
            // If no hash comes back, the temp wave file stays in the temp folder.
            if (!TextUtils.isEmpty(fileMd5)) {
                // Move the temporary wave file into the folder named after the audio's hash
                String tempWavePath = PathUtils.getWaveDir() + File.separator + "temp" + File.separator + file.getName() + ".wave";
                String wavePath = PathUtils.getWaveDir() + File.separator + fileMd5 + File.separator + fileMd5 + ".wave";
                File tempWave = new File(tempWavePath);
                File wave = new File(wavePath);
                // mkdir creates only the last folder, so the wave folder itself must already
                // exist.
                if (!wave.getParentFile().exists()) {
                    wave.getParentFile().mkdir();
                }
                FileUtils2.moveFile(tempWave, new File(wavePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown unchecked, and Rx then ends the stream with onError.
            throw new RuntimeException(e);
        }
        return obj;
    }
}
