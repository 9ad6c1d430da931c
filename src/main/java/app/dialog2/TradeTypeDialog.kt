/*
 * Bottom sheet with three fixed choices and a cancel button. Picking a choice reports its position
 * and label to the registered listener and then closes the sheet; cancel just closes it.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.DialogTradeTypeBinding

class TradeTypeDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.LoadingDialog) :
    Dialog(context, themeResId) {

    private val binding: DialogTradeTypeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_trade_type,
        null,
        false
    )
    private var listener: OnTypeSelectedListener? = null

    init {
        setContentView(binding.root)

        val window = window!!
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        binding.tvItem1.setOnClickListener { onItem1Clicked(it) }
        binding.tvItem2.setOnClickListener { onItem2Clicked(it) }
        binding.tvItem3.setOnClickListener { onItem3Clicked(it) }
        binding.tvCancel.setOnClickListener { onCancelClicked(it) }
    }

    // ---------- 事件 ----------

    fun setOnClickListener(listener: OnTypeSelectedListener) {
        // Only one listener is kept. With none set, the choices still close the sheet but report
        // nothing.
        this.listener = listener
    }

    private fun onItem1Clicked(view: View) {
        // Positions 0, 1 and 2 map to tvItem1, tvItem2 and tvItem3 in that order. The label is
        // read from the view at click time, and the listener runs before dismiss.
        listener?.onTypeSelected(0, binding.tvItem1.text.toString())
        dismiss()
    }

    private fun onItem2Clicked(view: View) {
        listener?.onTypeSelected(1, binding.tvItem2.text.toString())
        dismiss()
    }

    private fun onItem3Clicked(view: View) {
        listener?.onTypeSelected(2, binding.tvItem3.text.toString())
        dismiss()
    }

    /**
     * Cancel never calls the listener.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    interface OnTypeSelectedListener {
        fun onTypeSelected(position: Int, typeName: String)
    }
}
