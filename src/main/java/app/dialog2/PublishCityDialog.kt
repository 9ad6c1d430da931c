/*
 * Shows a bottom-sheet dialog where the user picks up to five cities as removable chips and
 * confirms them to a callback. The `cities` list and the first `cities.size` children of
 * `binding.viewGroup` stay in step: each add or remove changes both. Chips are inserted before a
 * trailing child of that group. The picker adds cities through `addCity`, tapping a chip removes
 * it, and the commit button passes the list to the listener and closes the dialog.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.databinding.DialogPublishCityBinding
import com.garnorio.qvpai.entity.login.CityEntity
import com.garnorio.qvpai.widget.dialog.CityPickerDialog2
import app.util.ScreenUtils
import app.util.ToastHelper
import resource.DimenUtil

class PublishCityDialog @JvmOverloads constructor(private val context: Context,themeResId:Int= R.style.LoadingDialog):Dialog(context,themeResId) {
    private val cities = ArrayList<CityEntity<*>>()
    private val binding = DataBindingUtil.inflate<DialogPublishCityBinding>(LayoutInflater.from(context),R.layout.dialog_publish_city,null,false)
    private val picker = CityPickerDialog2(context)

    private val paddingLeft: Int = DimenUtil.dpToPx(15)
    private val paddingRight: Int = DimenUtil.dpToPx(12)
    private val drawablePadding: Int = DimenUtil.dpToPx(5)

    init {
        setContentView(binding.root)
        val window = window!!
        val wl = window.attributes //布局设置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        binding.tvCityAdd.setOnClickListener {
            // The five-city limit is checked only here, so `setCities` and a picker opened from
            // `show` can go past it.
            if(cities.size >= 5){
                ToastHelper.showToastIfLoggedIn("最多可添加5个地址哦~")
                return@setOnClickListener
            }

            showCityPicker()
        }
        binding.tvCommit.setOnClickListener {
            listener?.onCitiesConfirmed(cities)

            dismiss()
        }

    }

    private fun addCity(districtId: String, name: String?) {
        for (city in cities){
            // `toInt` throws `NumberFormatException` on a non-numeric id. A duplicate id shows a
            // toast and adds nothing.
            if(city.districtId == districtId.toInt()){
                ToastHelper.showToastIfLoggedIn("已经选过这个城市了哦")
                return
            }
        }

        val city = CityEntity<Any>()
        city.districtId = districtId.toInt()
        city.name = name
        cities.add(city)

        // After the add, `cities.size - 1` is the old size, so with two chips present the new one
        // lands at index 2, right after them.
        binding.viewGroup.addView(createCityView(city),cities.size - 1)
    }

    fun createCityView(city: CityEntity<*>):TextView{
        val  textView = TextView(context)
        textView.text = city.name
        textView.textSize = 15f
        textView.setTextColor(context.resources.getColor(R.color.white))
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.corner_212121_18)

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(context,37f))
        params.rightMargin = ScreenUtils.dpToPx(context,10f)
        params.bottomMargin = ScreenUtils.dpToPx(context,10f)

        textView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.icon_close_white1,0)
        textView.compoundDrawablePadding = drawablePadding
        textView.setPadding(paddingLeft, 0, paddingRight, 0)

        textView.layoutParams = params
        // Tapping anywhere on the chip removes it, not only the close icon.
        textView.setOnClickListener { onCityRemoveClicked(city,textView,it) }

        return textView
    }

    private fun onCityRemoveClicked(city: CityEntity<*>, textView: TextView, it: View) {
        cities.remove(city)
        binding.viewGroup.removeView(textView)
    }

    fun setCities(cities:List<CityEntity<*>>){
        // Old chips must be removed using the old size before `clear`, or nothing would be
        // removed. For example, with three old chips, children 0 to 2 go.
        binding.viewGroup.removeViews(0, this@PublishCityDialog.cities.size)
        this@PublishCityDialog.cities.clear()
        this@PublishCityDialog.cities.addAll(cities)

        for(city in cities){
            // Each chip goes in at `childCount - 1`, so chips keep their list order ahead of the
            // trailing child.
            binding.viewGroup.addView(createCityView(city),binding.viewGroup.childCount - 1)
        }
    }

    fun showCityPicker() {
        // The callback is set again on each open, so the shared picker always feeds this dialog's
        // `addCity`.
        picker.setCityListener { districtId, name -> addCity(districtId, name) }
        picker.show()
    }

    interface CityCallback{
        /**
         * The list passed in is the dialog's own `ArrayList`, not a copy, so later edits in the
         * dialog change it.
         */
        fun onCitiesConfirmed(cities:ArrayList<CityEntity<*>>)
    }

    private var listener:CityCallback?=null
    fun setOnClickListener(listener:CityCallback?){
        this.listener = listener
    }

    override fun show() {
        super.show()

        // With nothing chosen yet, the picker opens straight away.
        if(cities.isEmpty()){
            showCityPicker()
        }
    }
}
