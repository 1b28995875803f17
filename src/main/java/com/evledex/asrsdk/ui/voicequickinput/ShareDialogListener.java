/*
 * Maps the two choices of a LanguageDialog to language codes for the activity's
 * VoiceQuickInputPresenter: onChinese sends "cn" and onEnglish sends "en".
 */
package com.evledex.asrsdk.ui.voicequickinput;

import ixbevio.LanguageDialog;
import ixbevio.VoiceQuickInputPresenter;

/**
 * Applies the language picked in the quick-input screen's language sheet.
 */
final class ShareDialogListener implements LanguageDialog.Listener {
    /**
     * The presenter is read from the activity at each call rather than kept here.
     */
    private final VoiceQuickInputActivity activity;

    ShareDialogListener(VoiceQuickInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChinese() {
        ((VoiceQuickInputPresenter) activity.presenter).setLanguage("cn");
    }

    @Override
    public void onEnglish() {
        ((VoiceQuickInputPresenter) activity.presenter).setLanguage("en");
    }
}
