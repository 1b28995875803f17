/*
 * Holds process-wide conversion state and two values set at class load. Reading spaceLabel loads
 * the class, so AppContext must already hold a context.
 */
package ixbevio;

import com.evledex.asrsdk.R;

public final class ConvertConfig {
    public static boolean isConverting;
    public static int convertStatus;
    public static final String rebackUrl
        = ApiConfig.baseUrl + "cmmo-voice/voice-convert/rebackUrl";
    public static String spaceLabel = AppContext.getContext().getString(R.string.section_space);
}
