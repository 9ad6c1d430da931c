/*
 * Animates RecyclerView items in by sliding them up from 10% of their height below their slot
 * while fading in, and out by sliding them up 10% while fading out. preAnimateAddImpl sets the
 * offset, transparent start state that animateAddImpl then animates back to rest. Both animations
 * use the duration field and the animator's interpolator, with delays and listeners supplied by
 * the base class.
 */
package com.garnorio.qvpai.widget.animators

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

/**
 * 从下往上渐变出现
 */
class FadeInUpAnimator : BaseItemAnimator {

    /**
     * Read from the item animator's add duration when the instance is built, and used for both add
     * and remove animations.
     */
    private var duration: Long = addDuration

    constructor() : super()

    /**
     * Only the duration changes here; the interpolator stays as the base class sets it.
     */
    constructor(duration: Long) {
        this.duration = duration
    }
    constructor(interpolator: Interpolator) {
        setInterpolator(interpolator)
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // For a 200px tall item the add starts 20px below its final position.
        holder.itemView.translationY = holder.itemView.height * 0.1f
        holder.itemView.alpha = 0f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            translationY(0f)
            alpha(1f)
            setDuration(this@FadeInUpAnimator.duration)
            // 沿用动画器当前的插值器
            setInterpolator(this@FadeInUpAnimator.interpolator)
            setListener(AddAnimatorListener(holder))
            setStartDelay(getAddDelay(holder))
        }.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            // Negative offset, so a removed item keeps drifting upward in the same direction as an
            // added one.
            translationY(-holder.itemView.height * 0.1f)
            alpha(0f)
            setDuration(this@FadeInUpAnimator.duration)
            // 沿用动画器当前的插值器
            setInterpolator(this@FadeInUpAnimator.interpolator)
            setListener(RemoveAnimatorListener(holder))
            setStartDelay(getRemoveDelay(holder))
        }.start()
    }
}
