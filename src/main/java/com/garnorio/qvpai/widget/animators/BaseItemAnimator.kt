/*
 * Queues add, remove and move requests from RecyclerView and starts them all at once in
 * runPendingAnimations, in the order removes, moves, adds. Each started holder joins running, and
 * it leaves running only through an end callback: the move listener here, or AddAnimatorListener
 * and RemoveAnimatorListener, which subclass animations attach. When the three queues and running
 * are all empty, the animator reports that all animations are finished. Adds and removes are
 * animated by the subclass. Moves translate the row back to zero from its old place.
 */
package com.garnorio.qvpai.widget.animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlin.math.abs

/**
 * Item animator base: subclasses give the add and remove animations ([animateAddImpl],
 * [animateRemoveImpl], with [preAnimateAddImpl] setting the start state); moves slide the row from
 * its old place. Adds and removes of several rows are staggered by position.
 */
abstract class BaseItemAnimator : SimpleItemAnimator() {

    /**
     * One queued move: the holder and its start and end positions in pixels. The start already
     * includes any translation the view had when the move was asked for.
     */
    private class MoveInfo(val holder: RecyclerView.ViewHolder, val fromX: Int, val fromY: Int, val toX: Int, val toY: Int)

    /**
     * Requests queued since the last runPendingAnimations. Each animate call first ends the
     * holder's earlier request, so a holder is queued at most once across the three lists.
     */
    private val pendingRemoves = ArrayList<RecyclerView.ViewHolder>()
    private val pendingAdds = ArrayList<RecyclerView.ViewHolder>()
    private val pendingMoves = ArrayList<MoveInfo>()
    /**
     * Holders whose animation has started but has not reached its end callback. isRunning stays
     * true while any remain.
     */
    private val running = ArrayList<RecyclerView.ViewHolder>()
    private var mInterpolator: Interpolator = LinearInterpolator()
    val interpolator: Interpolator get() = mInterpolator

    init {
        // With change animations off, RecyclerView keeps one holder through a change.
        // animateChange then gets it as both old and new holder and handles it as a move.
        supportsChangeAnimations = false
    }

    fun setInterpolator(value: Interpolator) {
        mInterpolator = value
    }

    open fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}

    open fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {}

    abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    /**
     * Staggers adds by a quarter of the add duration per adapter position. For example, position 3
     * with a 120 ms duration waits 3 * 120 / 4 = 90 ms. Because of abs, a position of -1 gets a
     * quarter duration rather than a negative delay.
     */
    protected fun getAddDelay(holder: RecyclerView.ViewHolder): Long = abs(holder.adapterPosition * addDuration / 4)

    /**
     * The same stagger for removes, keyed on the holder's old position.
     */
    protected fun getRemoveDelay(holder: RecyclerView.ViewHolder): Long = abs(holder.oldPosition * removeDuration / 4)

    /**
     * Ends any work already on the row, lets the subclass set the start state, then queues the
     * remove. Returning true asks RecyclerView to call runPendingAnimations.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        preAnimateRemoveImpl(holder)
        pendingRemoves.add(holder)
        return true
    }

    /**
     * endAnimation comes before preAnimateAddImpl, so its reset cannot overwrite the start state
     * the subclass has just set.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        preAnimateAddImpl(holder)
        pendingAdds.add(holder)
        return true
    }

    /**
     * The start point adds the view's current translation, so a row caught mid-move carries on
     * from where it is drawn: fromY 100 with translationY -20 starts at 80. The translation is
     * read before endAnimation, whose reset would zero it.
     */
    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        val startX = fromX + view.translationX.toInt()
        val startY = fromY + view.translationY.toInt()
        endAnimation(holder)
        // Nothing to travel. The move is reported finished at once, and false tells RecyclerView
        // this request needs no pending run.
        if (startX == toX && startY == toY) {
            dispatchMoveFinished(holder)
            return false
        }
        // Draws the view back at its start by translation, for the move to take to 0 later. Going
        // from 80 to 200 gives translationY -120.
        view.translationX = (startX - toX).toFloat()
        view.translationY = (startY - toY).toFloat()
        pendingMoves.add(MoveInfo(holder, startX, startY, toX, toY))
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder?,
        fromX: Int, fromY: Int, toX: Int, toY: Int
    ): Boolean {
        if (oldHolder === newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY)
        }
        // Different holders are not animated. Both are reported finished now, and false means
        // nothing was queued.
        dispatchChangeFinished(oldHolder, true)
        if (newHolder != null) {
            dispatchChangeFinished(newHolder, false)
        }
        return false
    }

    /**
     * Each holder joins running before its animation starts, so isRunning stays true until its end
     * callback. Each queue is cleared after its loop, not inside it.
     */
    override fun runPendingAnimations() {
        for (holder in pendingRemoves) {
            running.add(holder)
            animateRemoveImpl(holder)
        }
        pendingRemoves.clear()
        for (move in pendingMoves) {
            val holder = move.holder
            running.add(holder)
            // Slides from the offset set in animateMove back to 0 with no start delay, so all
            // moves begin together.
            holder.itemView.animate().translationX(0f).translationY(0f).setDuration(moveDuration)
                .setInterpolator(mInterpolator).setStartDelay(0)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        dispatchMoveStarting(holder)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The listener is cleared so a later animate() on this reused view does
                        // not call back into this move.
                        holder.itemView.animate().setListener(null)
                        reset(holder.itemView)
                        running.remove(holder)
                        dispatchMoveFinished(holder)
                        dispatchFinishedWhenDone()
                    }
                }).start()
        }
        pendingMoves.clear()
        for (holder in pendingAdds) {
            running.add(holder)
            animateAddImpl(holder)
        }
        pendingAdds.clear()
    }

    /**
     * Cancelling the view's animator makes a started animation's listener run its cancel and end
     * steps. After that, any request for this holder still in a queue is reported finished with
     * its view reset.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        if (pendingRemoves.remove(item)) {
            reset(item.itemView)
            dispatchRemoveFinished(item)
        }
        if (pendingAdds.remove(item)) {
            reset(item.itemView)
            dispatchAddFinished(item)
        }
        val move = pendingMoves.firstOrNull { it.holder === item }
        if (move != null) {
            pendingMoves.remove(move)
            reset(item.itemView)
            dispatchMoveFinished(item)
        }
        // This runs even when nothing was queued, so a cancel that emptied everything still
        // reports that all animations are finished.
        dispatchFinishedWhenDone()
    }

    /**
     * Walks copies, because endAnimation removes from the pending lists while they are being
     * walked. Views already animating are cancelled, running is emptied, and all-finished is
     * reported at the end.
     */
    override fun endAnimations() {
        for (holder in ArrayList(pendingRemoves)) endAnimation(holder)
        for (holder in ArrayList(pendingAdds)) endAnimation(holder)
        for (move in ArrayList(pendingMoves)) endAnimation(move.holder)
        for (holder in ArrayList(running)) holder.itemView.animate().cancel()
        running.clear()
        dispatchAnimationsFinished()
    }

    override fun isRunning(): Boolean =
        pendingRemoves.isNotEmpty() || pendingAdds.isNotEmpty() || pendingMoves.isNotEmpty() || running.isNotEmpty()

    /**
     * Reports all-finished only when every queue and running are empty, so the last animation to
     * end is the one that triggers it.
     */
    private fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Puts back the properties this class restores on every finish or cancel: alpha 1, no
     * translation and scale 1.
     */
    private fun reset(view: View) {
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    /** Ends an add animation: the row is left at rest and the add is reported finished. */
    inner class AddAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            dispatchAddStarting(holder)
        }

        /**
         * A cancel only resets the view. The end callback that follows removes the holder from
         * running and reports the add.
         */
        override fun onAnimationCancel(animation: Animator) {
            reset(holder.itemView)
        }

        override fun onAnimationEnd(animation: Animator) {
            // Cleared so the reused view's next animation does not call back here.
            holder.itemView.animate().setListener(null)
            reset(holder.itemView)
            running.remove(holder)
            dispatchAddFinished(holder)
            dispatchFinishedWhenDone()
        }
    }

    /** Ends a remove animation: the row is reset for reuse and the remove is reported finished. */
    inner class RemoveAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            dispatchRemoveStarting(holder)
        }

        override fun onAnimationCancel(animation: Animator) {
            reset(holder.itemView)
        }

        override fun onAnimationEnd(animation: Animator) {
            holder.itemView.animate().setListener(null)
            reset(holder.itemView)
            // The holder leaves running before the dispatch, so dispatchFinishedWhenDone sees the
            // true count.
            running.remove(holder)
            dispatchRemoveFinished(holder)
            dispatchFinishedWhenDone()
        }
    }
}
