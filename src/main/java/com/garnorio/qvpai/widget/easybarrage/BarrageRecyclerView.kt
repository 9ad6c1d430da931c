/*
 * Builds a vertical stack of horizontal RecyclerView rows that drift one pixel at a time and pause
 * while a finger is down. The constructor adds three rows from hard-coded item lists. A Handler
 * then sends itself a message every 24 ms, and while running and scroll-enabled it scrolls every
 * row child by one pixel. The running flag and the Handler's queue are shared by startScrolling
 * and stopScrolling, while touch events on the rows and on the container toggle scrollEnabled.
 * reset clears the rows and the animator, so a later startRows and scheduleAnimation rebuild them.
 */
package com.garnorio.qvpai.widget.easybarrage

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.LogUtils
import app.util.ScreenUtils
import com.garnorio.qvpai.R
import model.BarrageItem

class BarrageRecyclerView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Gates the Handler loop: only startScrolling sets it and stopScrolling clears it; while it is
     * false, a pending tick returns without rescheduling.
     */
    private var running = false
    /**
     * Starts false and is first set by the post in startRows; touch down clears it and up, cancel
     * or outside sets it, so rows freeze under a finger without stopping the Handler loop.
     */
    private var scrollEnabled = false

    /**
     * Interval between one-pixel scroll ticks; 24 ms gives about 1000 / 24 ≈ 41.7 pixels per
     * second per row.
     */
    private val delayMillis: Long = 24

    /**
     * Created lazily by startAnimator, then cancelled and dropped by reset so the next start
     * builds a new one.
     */
    private var animator: ValueAnimator? = null

    companion object {
        private fun isScrollEnabled(view: BarrageRecyclerView): Boolean = view.scrollEnabled

        private fun isRunning(view: BarrageRecyclerView): Boolean = view.running

        private fun getDelayMillis(view: BarrageRecyclerView): Long = view.delayMillis

        private fun logAnimatedValue(it: ValueAnimator) {
            LogUtils.log("value = ${it.animatedValue as Int}")
        }

        /**
         * Touch listener for each row: returns false so the RecyclerView still handles the event
         * and can be dragged by hand, while auto-scroll pauses until the finger lifts.
         */
        private fun handleTouch(
            barrage: BarrageRecyclerView,
            v: View,
            event: MotionEvent?
        ): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    barrage.scrollEnabled = false
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> {
                    barrage.scrollEnabled = true
                }
            }
            return false
        }

        private fun enableScrolling(barrage: BarrageRecyclerView) {
            barrage.scrollEnabled = true
        }

        /**
         * Reuses an existing animator and only builds one on the first call after construction or
         * reset.
         */
        private fun startAnimator(barrage: BarrageRecyclerView) {
            if (barrage.animator == null) {
                barrage.animator = barrage.getMyAnimator()
            }
            barrage.animator?.start()
        }
    }

    /**
     * Runs 1000 ms per cycle, repeating Int.MAX_VALUE times with linear timing; its only listener
     * writes the animated value to the log.
     */
    private fun getMyAnimator(): ValueAnimator {
        return ValueAnimator.ofInt(2).apply {
            duration = 1000
            repeatCount = Int.MAX_VALUE
            interpolator = LinearInterpolator()
            addUpdateListener {
                logAnimatedValue(it)
            }
        }
    }
    
    /**
     * Must stay declared above the init block: properties initialize in declaration order, and
     * startRows in init reads this row gap, which would still be 0 if init came first.
     */
    private val margin = ScreenUtils.dpToPx(20f)

    /**
     * Each message scrolls and then queues the next one, so a single send starts a self-sustaining
     * loop that ends when running is false or stopScrolling removes the pending message.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!isRunning(this@BarrageRecyclerView)) return
            if (isScrollEnabled(this@BarrageRecyclerView)) {
                for (i in 0..childCount) {
                    // Only RecyclerView children move; a positive dx advances the horizontal
                    // content, so items travel leftward across the row.
                    if (getChildAt(i) is RecyclerView) {
                        (getChildAt(i) as RecyclerView).scrollBy(1, 0)
                    }
                }
            }
            // Reschedules even while touch has disabled scrolling, so movement resumes on the next
            // tick after the finger lifts.
            sendEmptyMessageDelayed(0, getDelayMillis(this@BarrageRecyclerView))
        }
    }

    /**
     * 添加列
     * @param topMargin 间距
     * @param layoutType 布局类型
     * @param list 数据源
     * @param dividerPadding 分隔符
     */
    fun addRow(topMargin: Int, layoutType: Int, list: ArrayList<BarrageItem>, dividerPadding: Int) {
        // Rows stack vertically in creation order, each full width and as tall as its content,
        // with topMargin spacing it from the row above.
        addView(
            createRow(layoutType, list, dividerPadding),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                this.topMargin = topMargin
            }
        )
    }

    init {
        // Set before startRows so the three rows stack top to bottom.
        orientation = LinearLayout.VERTICAL
        startRows()
    }

    /**
     * 重置视图
     */
    fun reset(){
        // Stops the tick loop first so no queued message scrolls rows that are about to be
        // removed.
        this.stopScrolling()
        this.animator?.cancel()
        this.animator = null
        // Leaves childCount at 0, which lets the next startRows rebuild the three rows.
        removeAllViews()
    }

    /**
     * 创建列
     * @param layoutType 布局类型
     * @param list 数据源
     * @param dividerPadding 分隔符
     */
    fun createRow(layoutType: Int, list: ArrayList<BarrageItem>, dividerPadding: Int): RecyclerView {
        // Each row gets its own adapter over the given list, and the adapter's wrap-around keeps
        // the row from running out of items to scroll into.
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = BarrageAdapter(context, layoutType, list)
            addItemDecoration(SpacesItemDecoration(dividerPadding))
            setOnTouchListener { v, event ->
                handleTouch(this@BarrageRecyclerView, v, event)
            }
        }
    }

    /**
     * 生成数组
     */
    fun createFirstRowItems(): ArrayList<BarrageItem> {
        return ArrayList<BarrageItem>().apply {
            add(BarrageItem("免费发约拍", "超快回本", R.drawable.icon_barrage_item2))
            add(BarrageItem("免费刷新", "更多曝光", R.drawable.icon_barrage_item2))
            add(BarrageItem("尊享VIP标识", "让你脱颖而出", R.drawable.icon_barrage_item5))
            add(BarrageItem("消息突出显示", "第一时间得到回复", R.drawable.icon_barrage_item7))
        }
    }

    /**
     * 生成数组
     */
    fun createSecondRowItems(): ArrayList<BarrageItem> {
        return ArrayList<BarrageItem>().apply {
            add(BarrageItem("免费打招呼", "尽情约拍，和更多同好创作", R.drawable.icon_barrage_item1))
            add(BarrageItem("VIP专属约拍曝光", "更快找到同好", R.drawable.icon_barrage_item3))
            add(BarrageItem("可多身份发布约拍", "可存在多个约拍", R.drawable.icon_barrage_item6))
            add(BarrageItem("查看消息是否已读", "了解对方是否看过你发的信息", R.drawable.icon_barrage_item8))
        }
    }

    /**
     * 生成数组
     */
    fun createThirdRowItems(): ArrayList<BarrageItem> {
        return ArrayList<BarrageItem>().apply {
            add(
                BarrageItem(
                    "@A***B 开通了vip月卡，已节省50元",
                    "少一杯奶茶，多一个拍照搭子",
                    R.drawable.icon_barrage_avatar1,
                    1
                )
            )
            add(
                BarrageItem(
                    "@D***E 开通了vip季卡，已节省185元",
                    "早点看到就好了，约拍好方便",
                    R.drawable.icon_barrage_avatar2,
                    1
                )
            )
            add(
                BarrageItem(
                    "@F***G 开通了vip季卡，已节省385元",
                    "开通后几乎不需要花钱啦，良心",
                    R.drawable.icon_barrage_avatar3,
                    1
                )
            )
            add(
                BarrageItem(
                    "@H**J 开通了vip月卡，已节省125元",
                    "会员费，一天省的钱就回本了",
                    R.drawable.icon_barrage_avatar4,
                    1
                )
            )

            add(
                BarrageItem(
                    "@F***G 开通了vip季卡，已节省320元",
                    "找到附近的朋友帮我出片，超nice！",
                    R.drawable.icon_barrage_avatar5,
                    1
                )
            )
            add(
                BarrageItem(
                    "@K** 开通了vip月卡，已节省85元",
                    "一杯奶茶钱找到拍写真的小姐姐！",
                    R.drawable.icon_barrage_avatar6,
                    1
                )
            )


            add(
                BarrageItem(
                    "@L***M 开通了vip季卡，已节省1250元",
                    "平台管控挺严格举报处理很及时",
                    R.drawable.icon_barrage_avatar7,
                    1
                )
            )
            add(
                BarrageItem(
                    "@N**P 开通了vip季卡，已节省425元",
                    "省点钱，把钱用在拍照上~",
                    R.drawable.icon_barrage_avatar8,
                    1
                )
            )
            add(
                BarrageItem(
                    "@Q***R 开通了vip季卡，已节省135元",
                    "这个季节太适合拍写真了，冲啊!!！",
                    R.drawable.icon_barrage_avatar9,
                    1
                )
            )
            add(
                BarrageItem(
                    "@S**U 开通了vip月卡，已节省35元",
                    "会员价格适合学生党",
                    R.drawable.icon_barrage_avatar10,
                    1
                )
            )
            add(
                BarrageItem(
                    "@V***W 开通了vip季卡，已节省940元",
                    "小城市用的人不算多，坐等新人来啦",
                    R.drawable.icon_barrage_avatar11,
                    1
                )
            )
            add(
                BarrageItem(
                    "@X** 开通了vip季卡，已节省850元",
                    "虽然不花钱也能用，但开会员更方便呢",
                    R.drawable.icon_barrage_avatar12,
                    1
                )
            )
        }
    }

    /**
     * Returns true so the container keeps receiving the gesture after ACTION_DOWN, letting its UP
     * or CANCEL restore scrolling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollEnabled = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                scrollEnabled = true
            }
        }
        return true
    }

    /**
     * 开始创建列
     */
    fun startRows() {
        // Guards against duplicate rows: init already builds them, so the call from startScrolling
        // adds nothing unless reset has cleared the layout.
        if (childCount == 0) {
            addRow(0, 0, createFirstRowItems(), ScreenUtils.dpToPx(120f))
            addRow(margin, 0, createSecondRowItems(), ScreenUtils.dpToPx(60f))
            // The third row uses layout type 1 with the avatar entries and passes 0 as divider
            // padding.
            addRow(margin, 1, createThirdRowItems(), 0)
            // Deferred to the message queue, so scrolling turns on only after the current
            // construction work finishes.
            post{
                enableScrolling(this)
            }
        }
    }

    /**
     * 1秒后启动动画
     */
    fun scheduleAnimation() {
        // Waits 1000 ms, then creates the animator if needed and starts it.
        postDelayed({
            startAnimator(this)
        }, 1000)
    }

    /**
     * 开始滚动
     */
    fun startScrolling() {
        //开始创建列
        startRows()
        // Stops a second call from queuing another self-rescheduling chain, which would double the
        // tick rate.
        if (running) return
        running = true
        // The first tick arrives 500 ms after starting.
        mHandler.sendEmptyMessageDelayed(0, 500)
    }

    /**
     * 停止滚动
     */
    fun stopScrolling() {
        running = false
        // Removes queued ticks so the loop stops at once instead of on the next check of running.
        mHandler.removeMessages(0)
    }
}
