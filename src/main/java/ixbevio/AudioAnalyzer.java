/*
 * Reads a recorded audio file into memory in 1024-byte chunks, then cuts the bytes into slices of
 * ten and turns each slice into one volume value through VolumeUtils.calculateVolume. The result
 * is a VolumeFrame holding the peak volume and the full list of values. An empty path, a missing
 * file or an empty list gives a peak of zero.
 */
package ixbevio;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AudioAnalyzer {

    public static VolumeFrame computeVolumeProfile(String recordAudioPath) {
        if (TextUtils.isEmpty(recordAudioPath)) {
            return new VolumeFrame(0f, new ArrayList<Float>());
        }

        File audioFile = new File(recordAudioPath);
        if (!audioFile.exists()) {
            return new VolumeFrame(0f, new ArrayList<Float>());
        }

        List<Float> volumes = new ArrayList<>();
        BufferedInputStream bis = null;

        try {
            bis =
                    new BufferedInputStream(new FileInputStream(audioFile));
            byte[] buffer = new byte[1024];
            List<byte[]> bis2 = new ArrayList<byte[]>();

            int index;
            while ((index = bis.read(buffer, 0, 1024)) != -1) {
                // Copies only the bytes actually read, since a read may fill less than the whole
                // buffer.
                byte[] bytes = Arrays.copyOfRange(buffer, 0, index);
                bis2.add(bytes);
            }

            int sliceSize = 10;
            //声音数组
            List<Byte> bytes = new ArrayList<Byte>();
            for (int i = 0; i < bis2.size(); i++) {
                byte[] item = (byte[]) bis2.get(i);
                for (int j = 0; j < item.length; j++) {
                    bytes.add(item[j]);
                    if (bytes.size() >= sliceSize) {
                        volumes.add(VolumeUtils.calculateVolume(bytes));
                        bytes.clear();
                    }
                }
            }
            // The last slice may hold fewer than ten bytes. A 25-byte file gives slices of 10, 10
            // and 5, so it yields three volume values.
            if (!bytes.isEmpty()) {
                volumes.add(VolumeUtils.calculateVolume(bytes));
            }
            return new VolumeFrame(volumes.isEmpty() ? 0f : Collections.max(volumes), volumes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception. The volumes gathered before it, possibly none, still
        // form the frame.
        return new VolumeFrame(volumes.isEmpty() ? 0f : Collections.max(volumes), volumes);
    }
}
