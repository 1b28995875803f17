/*
 * Turns raw PCM bytes into rough loudness figures: getVolumeLevel maps the spread of the decoded
 * samples onto a clamped 0–10 scale, and getDecibel takes 10·log10 of the summed squared signed
 * bytes divided by a caller-given divisor.
 */
package com.cmcc.miguhelpersdk;

public class AudioEnergyUtils {

    /**
     * 计算音量等级 0-10
     *
     * @param data 音频原始数据
     * @param bit  采样位数
     */
    public static int getVolumeLevel(byte[] data, int bit) {
        int volumeLevel = 0;

        int[] temp = null;
        float sum = 0; // 叠加音频数据
        float sumSquare = 0; // 平方和
        float mean = 0; // 平均值

        /**
         * 8bit的处理方式
         */
        if (bit == 8) {
            temp = new int[data.length];
            for (int i = 0; i < data.length; i++) {
                temp[i] = (int) data[i];
            }
        } else if (bit == 16) {
            temp = new int[data.length / 2];
            for (int i = 0; i < data.length / 2; i++) {
                int LowByte = (int) data[2 * i];
                int HighByte = (int) data[2 * i + 1];
                if (LowByte < 0) {
                    LowByte = 256 + LowByte;
                }
                if (HighByte < 0) {
                    HighByte = 256 + HighByte;
                }
                // 16-bit data is little-endian with any odd trailing byte ignored; both bytes are
                // lifted to 0..255 and joined, then cast to short to restore the sign, e.g. low
                // 0x00 and high 0x80 give 32768, stored as -32768.
                temp[i] = (short) ((short) (LowByte + 0) + (HighByte << 8));
            }
        }

        // Bit widths other than 8 or 16 leave temp null, giving 0.
        if (temp == null)
            return 0;

        if (temp.length == 0)
            return 0;

        for (int i = 0; i < temp.length; i++) {
            sumSquare += temp[i] * temp[i];
        }
        sumSquare = sumSquare / temp.length;

        for (int i = 0; i < temp.length; i++) {
            sum += temp[i];
        }
        mean = sum / temp.length;

        int max = (int) (Math.pow(2, bit - 1) - 1);
        // sumSquare - mean² is the variance, so its root is the spread around any DC offset; the
        // +1 keeps log10 non-negative. For 16-bit, max is 32767, and a deviation of 3277 gives
        // about 2.41, log10 ≈ 0.38, level 3.
        double logx = Math.sqrt(sumSquare - mean * mean) * 10 * Math.sqrt(2) / max + 1;
        volumeLevel = (int) (10 * Math.log10(logx));

        if (volumeLevel < 0)
            volumeLevel = 0;
        if (volumeLevel > 10)
            volumeLevel = 10;

        return volumeLevel;

    }


    /**
     * 计算分贝值
     *
     * @param data    音频原始数据
     * @param divient 分频系数
     */
    public static int getDecibel(byte[] data, int divient) {
        long deciblePow = 0;
        int decibleDouble;

        for (int i = 0; i < data.length; i++) {
            deciblePow += data[i] * data[i];
        }

        // 计算分贝
        decibleDouble = (int) (10 * Math.log10(deciblePow / (double) divient));
        return decibleDouble >= 0 ? decibleDouble : 0;
    }
}
