/*
 * Binds each shared-with email entry into a row showing the address with its user name, an
 * optional department line, and either a delete button or a status icon. The first `when`, on
 * emailSourceType, picks which text views carry the entry. The second `when`, on flag, then
 * chooses between the delete button and the status icon, overriding the visibility the first block
 * set for them. Taps on the delete view go to the adapter's child-click listener. Flag 3 spins the
 * icon without end, while flags 0 to 2 clear any spin left on a recycled row.
 */
package com.evledex.asrsdk.adapter

import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.ShareWithEmail

class AstEmailAddedUserAdapter : BaseQuickAdapter<ShareWithEmail.SharewithDto, BaseViewHolder>(R.layout.item_email_added, null) {
    public override fun convert(helper: BaseViewHolder, item: ShareWithEmail.SharewithDto) {
        val tvEmailNameError = helper.getView<TextView>(R.id.tv_email_name_error)
        val tvAstDispatchName = helper.getView<TextView>(R.id.tv_crop_name)
        val tvEmailName = helper.getView<TextView>(R.id.tv_email_name)
        val tvDelete = helper.getView<TextView>(R.id.tv_delete)
        val ivState = helper.getView<ImageView>(R.id.iv_state)

        // Registers tv_delete so its taps reach the listener set with setOnItemChildClickListener
        // on this adapter, along with the row position. It is registered on every bind, even when
        // flag later hides the view.
        helper.addOnClickListener(R.id.tv_delete)

        // Addresses marked unusable are drawn in a fixed colour parsed from a hex string instead
        // of the colour resource.
        tvEmailName.setTextColor(
            if (item.isEmailCanUse) ContextCompat.getColor(mContext, R.color.color_blue_7FFF) else
                Color.parseColor("#F63434"))
        // Type 1 shows the department and the address on separate lines. Type 2 hides the
        // department and puts the address in the error text view.
        when (item.emailSourceType) {
            1 -> {
                tvAstDispatchName.visibility = View.VISIBLE
                tvEmailName.visibility = View.VISIBLE
                tvEmailNameError.visibility = View.GONE
                ivState.visibility = View.GONE
                tvDelete.visibility = View.VISIBLE
                tvEmailName.text = item.email + "<" + item.userName + ">"
                tvAstDispatchName.text = item.deptName
            }
            2 -> {
                tvAstDispatchName.visibility = View.GONE
                tvEmailName.visibility = View.GONE
                tvDelete.visibility = View.VISIBLE
                tvEmailNameError.visibility = View.VISIBLE
                ivState.visibility = View.GONE
                tvEmailNameError.text = item.email + "<" + item.userName + ">"

            }

        }
        // This block runs after the source-type block, so its settings for tvDelete and ivState
        // win. Only flag 1 keeps the delete button; flags 0, 2 and 3 replace it with an icon.
        when (item.flag) {
            0 -> {
                tvDelete.visibility = View.GONE
                ivState.visibility = View.VISIBLE
                ivState.setImageResource(R.mipmap.ast_email_error)
            }
            1 -> {
                tvDelete.visibility = View.VISIBLE
                ivState.visibility = View.GONE

            }

            2 -> {
                tvDelete.visibility = View.GONE
                ivState.visibility = View.VISIBLE
                ivState.setImageResource(R.mipmap.ast_email_ok)

            }
            3 -> {
                tvDelete.visibility = View.GONE
                ivState.visibility = View.VISIBLE
                ivState.setImageResource(R.mipmap.ast_email_refresh)
                // The pivot sits at half the view's width and height, so the refresh icon turns
                // about its own centre.
                val animation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)

                animation.duration = 700//设置动画持续时间

                animation.fillAfter = true //设置动画结束之后的状态是否是动画的最终状态，true表示是保持动画结束时的最后一帧的状态

                animation.repeatCount = RotateAnimation.INFINITE //设置重复次数,INFINITE表示一直循环旋转
                animation.interpolator = LinearInterpolator()
                animation.start()
                ivState.animation = animation
                // Returns before clearAnimation so the infinite rotation just attached keeps
                // running.
                return
            }
            else -> return
        }
        // Reached only for flags 0 to 2. A recycled holder may still carry the rotation from a
        // flag 3 row, and without this the error, ok or hidden icon would keep turning.
        ivState.clearAnimation()

    }

    companion object

}
