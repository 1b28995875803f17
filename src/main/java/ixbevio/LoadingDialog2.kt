/*
 * A non-cancellable dialog that shows the audio import layout with an endlessly spinning icon;
 * AudioImporter sets its title text.
 */
package ixbevio

import android.app.Dialog
import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.evledex.asrsdk.R

internal class LoadingDialog2(context: Context) : Dialog(context, R.style.dialogOptions) {

    /**
     * Rotates the view about its own centre, one full turn per 1000 ms at constant speed.
     */
    private val loadingAnimation: RotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        duration = 1000
    }


    /**
     * Back and outside touches cannot close it, so only dismiss() does. The animation starts at
     * construction, not when the dialog is shown.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_audio_import)
        findViewById<ImageView>(R.id.ivLoading)
            .startAnimation(loadingAnimation)
    }

}
