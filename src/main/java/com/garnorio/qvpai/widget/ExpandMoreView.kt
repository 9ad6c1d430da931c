/*
 * A text block that collapses to a few lines and expands on tap. setText puts the same text into a
 * line-count TextView and into tvContent, caps tvContent at collapsedLines, then posts a check
 * that runs after layout. That check reads the measured line count to decide whether tvMore is
 * shown and whether a clickable collapse label is appended. Taps on the content or the label call
 * toggle, which flips expanded and switches tvContent's maxLines between a fixed large cap and
 * collapsedLines. Line counts are valid only after layout, which is why both checks are posted
 * rather than run inline.
 */
package com.garnorio.qvpai.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.ExpandMoreViewBinding
import app.util.TextLinks

class ExpandMoreView : FrameLayout {
    private lateinit var viewBinding: ExpandMoreViewBinding
    private var expanded = false
    /**
     * toggle and applyCollapsedText use this value, but updateMoreVisibility compares against a
     * literal 3.
     */
    private var collapsedLines = 3
    /**
     * One span instance is reused every time the collapse label is appended.
     */
    private val toggleSpan: ClickableSpan = ToggleSpan()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = LayoutInflater.from(context)
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.expand_more_view, this, true)
        viewBinding.tvContent.setOnTouchListener(TextLinks.LinkTouchListener())
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MoreView)
        // A result of 0f means the attribute was absent, so the layout's own text sizes stay in
        // place.
        val textSize = styledAttrs.getDimension(R.styleable.MoreView_mv_textSize, 0f)
        styledAttrs.recycle()
        if (textSize != 0f) {
            setTextSize(textSize)
        }
        setupListeners()
    }

    private fun onMoreClick(view: ExpandMoreView?) {
        // Throws if the argument is null; the only caller, ToggleSpan, passes the enclosing view.
        view!!.toggle()
    }

    private fun onContentClick(view: ExpandMoreView?, v: View?) {
        view!!.toggle()
    }
    /**
     * Posted once from setupListeners. For example, 5 measured lines makes tvMore VISIBLE, while 3
     * lines makes it GONE.
     */
    private fun updateMoreVisibility(view: ExpandMoreView) {
        if (view.viewBinding.viewSeemoreTvlinecount == null) return

        Log.e("测试", "OnLayout" + view.viewBinding.viewSeemoreTvlinecount.lineCount)
        val lineCountView = view.viewBinding.viewSeemoreTvlinecount
        val lineCount = lineCountView.lineCount

        if (lineCount > 3) {
            view.viewBinding.tvMore.visibility = VISIBLE
        } else {
            view.viewBinding.tvMore.visibility = GONE
        }
    }

    /**
     * Example: with 5 measured lines and collapsedLines 3, tvMore is shown and tvContent gets the
     * text plus the collapse label. Otherwise tvContent keeps the plain text.
     */
    private fun applyCollapsedText(view: ExpandMoreView, text: String) {
        if (view.viewBinding.viewSeemoreTvlinecount.lineCount > view.collapsedLines) {
            view.viewBinding.tvMore.visibility = VISIBLE
            view.viewBinding.tvContent.text = view.appendCollapseLabel(text)
        } else {
            view.viewBinding.tvMore.visibility = GONE
        }
    }

    private fun toggle() {
        expanded = !expanded
        if (expanded) {
            // The expanded state uses a fixed cap of 88 lines instead of collapsedLines.
            viewBinding.tvContent.maxLines = 88
            viewBinding.tvMore.visibility = GONE
        } else {
            viewBinding.tvContent.maxLines = collapsedLines
            // tvMore is derived again from the line-count view, so collapsing returns tvMore to
            // the state setText produced.
            viewBinding.tvMore.visibility =
                if (viewBinding.viewSeemoreTvlinecount.lineCount > collapsedLines) VISIBLE else GONE
        }
    }

    /**
     * The span runs from base.length to the end, covering the space and the label. For "abc", the
     * text "abc [收起]" has length 8, so the span covers positions 3 to 8.
     */
    private fun appendCollapseLabel(base: String): SpannableString {
        val text = "$base [收起]"
        val spanText = SpannableString(text)
        val start = base.length
        val end = text.length
        spanText.setSpan(toggleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanText
    }

    private fun setupListeners() {
        viewBinding.tvContent.setOnClickListener { onContentClick(this, it) }
        // Posted so the line count is read after the first layout pass.
        post { updateMoreVisibility(this) }
    }

    fun setText(text: String?) {
        // Null or empty text hides all three children and returns without changing expanded.
        if (text.isNullOrEmpty()) {
            viewBinding.viewSeemoreTvlinecount.visibility = GONE
            viewBinding.tvContent.visibility = GONE
            viewBinding.tvMore.visibility = GONE
            return
        }
        viewBinding.tvContent.visibility = VISIBLE
        viewBinding.viewSeemoreTvlinecount.visibility = VISIBLE
        viewBinding.tvMore.visibility = GONE

        //先把文字给行数测量控件，获取行数后才能判断是否显示more。。。
        viewBinding.viewSeemoreTvlinecount.text = text
        viewBinding.tvContent.text = text
        viewBinding.tvContent.maxLines = collapsedLines
        // Each new text starts collapsed, whatever state the previous text was in.
        expanded = false
        // Runs after the line-count view has laid out the new text.
        post { applyCollapsedText(this@ExpandMoreView, text) }
    }

    /**
     * The size is in pixels and goes to all three views, so the measured line count matches the
     * text that is shown.
     */
    fun setTextSize(px: Float) {
        viewBinding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
        viewBinding.viewSeemoreTvlinecount.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
        viewBinding.tvMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    }

    private inner class ToggleSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            this@ExpandMoreView.onMoreClick(this@ExpandMoreView)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The label is drawn without an underline; its colour comes from the paint as given.
            ds.isUnderlineText = false
        }
    }
}
