/*
 * Shows the cloud storage text of a ViewDeliveryBean and copies it to the clipboard when tapped.
 * The bean is passed serialized in the arguments. init reads the bean, underlines the copy label
 * and fills the content view. Tapping either the copy label or the content text calls one shared
 * copy routine, which also shows a confirmation toast.
 */
package com.garnorio.qvpai.fragment.order

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import app.util.AppUtils2
import app.util.ToastHelper
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.databinding.FragmentViewCloudBinding
import com.garnorio.qvpai.entity.order.ViewDeliveryBean

class ViewCloudFragment : BaseFragment<FragmentViewCloudBinding>() {

    private lateinit var bean: ViewDeliveryBean
    companion object {
        fun newInstance(bean:ViewDeliveryBean): ViewCloudFragment {
            val args = Bundle()
            val fragment = ViewCloudFragment()
            args.putSerializable("ViewDeliveryBean", bean)
            fragment.arguments = args
            return fragment
        }
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_view_cloud
    }

    override fun init(bundle: Bundle?) {
        // The arguments must come from newInstance, since a missing bean makes this cast throw.
        bean = requireArguments().getSerializable("ViewDeliveryBean") as ViewDeliveryBean
        binding.tvCopy.getPaint().flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvContent.setText(bean.cloud_storage)
    }

    override fun initListener() {
        binding.tvCopy.setOnClickListener { onCopyClick(it) }
        binding.tvContent.setOnClickListener { onContentClick(it) }
    }

    private fun onCopyClick(view: View) {
        copyCloudStorage()
    }

    private fun onContentClick(view: View) {
        copyCloudStorage()
    }

    /**
     * Both click handlers route here, so the copied text and the toast are the same for either
     * view.
     */
    private fun copyCloudStorage() {
        AppUtils2.copyToClipboard(bean.cloud_storage)
        ToastHelper.showToastIfLoggedIn("复制成功")
    }
}
