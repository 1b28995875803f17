/*
 * Runs on the single thread of uploadStreamData. It turns one pcm chunk into wave levels with the
 * presenter's converter and appends them to the temp wave file named after the recording. This is
 * the file ImportFileFunction later moves.
 */
package ixbevio;

import java.io.File;

import io.reactivex.functions.Function;

public final class SaveWaveFunction implements Function<String, String> {
    final byte[] bytes;
    final String name;
    final AudioUploadPresenter presenter;

    public SaveWaveFunction(AudioUploadPresenter audioUploadPresenter, byte[] bytes, String name) {
        this.presenter = audioUploadPresenter;
        this.bytes = bytes;
        this.name = name;
    }

    @Override
    public String apply(String value) {
        byte[] convert = this.presenter.pcmToWav.extractLevels(this.bytes);
        FileUtils2.appendBytes(convert, new File(PathUtils.getWaveDir() + File.separator + "temp" + File.separator + this.name + ".wave"));
        return value;
    }
}
