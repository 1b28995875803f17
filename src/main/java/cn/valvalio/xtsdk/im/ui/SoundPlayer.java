/*
 * Plays short sounds through a SoundPool that holds up to five simultaneous streams, looked up by
 * keys the caller chooses. load maps a key to a loaded sound, and play needs that key to be loaded
 * first. stop pauses whatever is playing, and release frees the pool.
 */
package cn.valvalio.xtsdk.im.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class SoundPlayer {
    private Context         context;
    private int             streamType     = AudioManager.STREAM_MUSIC;
    private SoundPool       soundPool;
    private HashMap<Integer, Integer> soundMap;

    public SoundPlayer(Context context, int streamType) {
        this.context = context;
        this.streamType = streamType;
        this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundMap = new HashMap<Integer, Integer>();
    }

    public void load(int soundKey, int resID) {
        int soundID = this.soundPool.load(this.context, resID, 1);
        this.soundMap.put(soundKey, soundID);
    }

    public void play(int soundKey, int loop) {
        AudioManager mgr = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        float maxVolume = (float) mgr.getStreamMaxVolume(streamType);
        // Volume is the current level over the maximum of streamType, so 6 of 15 gives 0.4 on both
        // channels; a loop of 0 plays once and -1 repeats until stopped.
        float volume = mgr.getStreamVolume(streamType) / maxVolume;
        //左右声道调节成相同音量
        this.soundPool.play(this.soundMap.get(soundKey), volume, volume, 1, loop, 1.0f);
        Log.e("VoipActivity","playSound");
    }

    /**
     * Stops every sound that is playing; the loaded sounds stay and can be played again.
     */
    public void stop() {
        this.soundPool.autoPause();
    }

    public void release() {
        this.soundPool.release();
    }
}
