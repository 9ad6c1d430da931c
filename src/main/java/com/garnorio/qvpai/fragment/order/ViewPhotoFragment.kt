/*
 * Shows a delivery's attachments in a selectable list and saves the selected files into a folder
 * for the transaction. Tapping the counter text asks for storage permission, then startDownload
 * copies the adapter's selection into pendingList and works out each file's share of the progress
 * bar. downloadNext takes one attachment at a time. It skips files that already exist and passes
 * the rest to downloadFile, whose success callback calls downloadNext again. The progress callback
 * reads pendingList and progressPerItem, which that loop keeps up to date. An error clears the
 * queue. An empty queue resets the selection UI and shows the folder path.
 */
package com.garnorio.qvpai.fragment.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.databinding.FragmentViewPhotoBinding
import com.garnorio.qvpai.entity.AttachBean
import com.garnorio.qvpai.entity.order.ViewDeliveryBean
import com.garnorio.qvpai.fragment.adapter.ViewPhotoAdapter
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity
import config.StoragePaths
import com.tbruyelle.rxpermissions3.RxPermissions
import app.util.FileDownloader
import app.util.LogUtils
import app.util.ToastHelper
import java.io.File

/**
 * 描    述:预览图片
 */
class ViewPhotoFragment : BaseFragment<FragmentViewPhotoBinding>() {

    companion object {
        /**
         * Stores the bean under the same key that init reads back, so the fragment must be created
         * through here.
         */
        fun newInstance(bean: ViewDeliveryBean): ViewPhotoFragment {
            val bundle = Bundle()
            bundle.putSerializable("ViewDeliveryBean", bean)
            return ViewPhotoFragment().apply { arguments = bundle }
        }
    }

    private lateinit var mBean: ViewDeliveryBean
    private val attachments = ArrayList<AttachBean>()
    /**
     * Lazy because it reads mBean.transactionId, so it must not be touched before init has set
     * mBean.
     */
    private val mAdapter by lazy { ViewPhotoAdapter(mBean.transactionId, attachments) }
    /**
     * Flipped by the select-all row and reset to false when a batch finishes; the error path
     * leaves it unchanged.
     */
    private var allSelected = false
    private var permissionRequest: RxPermissions? = null

    /**
     * Whole-number percent for one file: 3 selected files give 100 / 3 = 33.
     */
    private var progressPerItem = 0
    /**
     * Queue of attachments still to fetch, taken from the front, so its size is the number of
     * files left.
     */
    private val pendingList = ArrayList<AttachBean>()

    override fun init(bundle: Bundle?) {
        // Throws if the arguments are missing or hold no bean under this key.
        mBean = requireArguments().getSerializable("ViewDeliveryBean") as ViewDeliveryBean
        // A null attachment list leaves the grid empty.
        mBean.attachments?.let { attachments.addAll(it) }
        binding.recyclerView.adapter = mAdapter
    }

    override fun initListener() {
        binding.llSelect.setOnClickListener {
            // The new value is passed to the adapter, and the labels below show the state after
            // the tap.
            allSelected = !allSelected
            mAdapter.selectAll(allSelected)
            if (allSelected) {
                binding.ivSelect.setImageResource(R.mipmap.icon_down_photo_select)
                binding.tvSelect.text = "取消全选"
                binding.tvNumber.text =
                    String.format("已选%s项，点击下载原图", mAdapter.selectedCount)
            } else {
                binding.ivSelect.setImageResource(R.mipmap.icon_down_photo_normal)
                binding.tvSelect.text = "全选"
                binding.tvNumber.text = "选择后可下载"
            }
        }
        binding.tvNumber.setOnClickListener {
            requestStoragePermission()
        }
        // Only these two child views reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.ivSelect, R.id.tvSelect)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivSelect -> {
                    mAdapter.selectItem(position)
                    binding.tvNumber.text =
                        String.format("已选%s项，点击下载原图", mAdapter.selectedCount)
                }

                R.id.tvSelect -> {
                    // Deselects by item rather than by position, then the counter text falls back
                    // to the prompt when nothing is left selected.
                    mAdapter.deselectItem(mAdapter.getItem(position))
                    if (mAdapter.selectedCount > 0) {
                        binding.tvNumber.text =
                            String.format("已选%s项，点击下载原图", mAdapter.selectedCount)
                    } else {
                        binding.tvNumber.text = "选择后可下载"
                    }
                }
            }

        }
        // Opens the viewer on the whole adapter list, starting at the tapped position.
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            PhotoSeeAndSaveActivity.launch(mContext, mAdapter.data, position)
        }
    }

    private fun startDownload() {
        // With nothing selected the tap does nothing, which also keeps the division below from
        // dividing by zero.
        if (mAdapter.selectedCount > 0) {
            binding.llBottom.visibility = View.GONE
            binding.flProgress.visibility = View.VISIBLE
            binding.llTip.visibility = View.VISIBLE
            pendingList.clear()
            pendingList.addAll(mAdapter.selectedAttachments)
            progressPerItem = 100 / mAdapter.selectedAttachments.size
            //下载全部图片
            downloadNext()
        }
    }

    /**
     * Saves under the file name with "temp" appended. downloadNext deletes any leftover temp file
     * first and skips names that already exist without the suffix.
     */
    private fun downloadFile(url: String, localFilePath: String, localFileName: String) {
        FileDownloader.getInstance()
            .download(url, localFilePath, localFileName + "temp",
                object : FileDownloader.DownloadCallback {
                    override fun onSuccess(file: File) {
                        LogUtils.debug(
                            "LZ---",
                            "onDownloadSuccess:....... ..................文件下载成功.............................."
                        )
                        // Asks the media scanner to index the saved file so other apps can find
                        // it.
                        val scannerIntent =
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        scannerIntent.data = Uri.fromFile(file)
                        context?.sendBroadcast(scannerIntent)
                        activity?.runOnUiThread {
                            mAdapter.refreshItemByUrl(url)
                        }
                        // Starts the next file only after this one succeeds, so downloads run one
                        // at a time.
                        downloadNext()
                    }

                    override fun onProgress(progress: Int) {
                        LogUtils.debug(
                            "LZ---",
                            "onDownloading:..............................文件下载中................................"
                        )
                        activity?.runOnUiThread {
                            val total: Int = mAdapter.selectedCount
                            // The current file was already taken off the queue, so it counts as
                            // completed. Example: 4 selected, 2 left, gives completed 2. With
                            // progressPerItem 25 and progress 50, the bar is 25 * 1 + 50 * 25 /
                            // 100 = 37.
                            val completed: Int = total - pendingList.size
                            val progressTotal: Int =
                                progressPerItem * (completed - 1) + (progress
                                        * progressPerItem / 100)
                            binding.progressBar.progress = progressTotal
                            binding.tvProgress.text =
                                "已下载：$completed" + "项（$progressTotal%） " + "剩余${pendingList.size}项"
                        }
                    }

                    override fun onError(e: Exception) {
                        LogUtils.error(
                            "lz---",
                            "onDownloadFailed:..........................下载文件失败..............................."
                        )
                        activity?.runOnUiThread {
                            ToastHelper.showToastIfLoggedIn(e.toString())
                            // Emptying the queue stops the chain. The selection is cleared and
                            // redrawn, and the bottom bar comes back.
                            pendingList.clear()
                            binding.llBottom.visibility = View.VISIBLE
                            binding.flProgress.visibility = View.GONE
                            binding.llTip.visibility = View.GONE
                            mAdapter.selectedAttachments.clear()
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                })
    }

    private fun downloadNext() {
        if (pendingList.isNotEmpty()) {
            // The url is force-unwrapped, so an attachment with a null url throws here.
            val url = pendingList[0].url
            pendingList.removeAt(0)
            val split = url!!.split("/")
            if (split.isNotEmpty()) {
                // The last path segment becomes the local name: ".../a/b.jpg" gives "b.jpg".
                val localFileName = split[split.size - 1]
                val localFilePath =
                    StoragePaths.downloadRoot + "trans" + File.separator + mBean.transactionId + File.separator
                // Deletes a partial temp file left by an earlier attempt before downloading again.
                val file = File(localFilePath + localFileName + "temp")
                if (file.exists()) {
                    file.delete()
                }
                val localFile = File(localFilePath + localFileName)
                if (!localFile.exists()) {
                    downloadFile(url, localFilePath, localFileName)
                } else {
                    // An existing file is skipped at once and gives no progress update for that
                    // item.
                    downloadNext()
                }
            }
        } else {
            // Reached when the queue runs out, including when every selected file was skipped. The
            // UI returns to its unselected state.
            activity?.runOnUiThread {
                allSelected = false
                binding.ivSelect.setImageResource(R.mipmap.icon_down_photo_normal)
                binding.tvSelect.text = "全选"
                binding.tvNumber.text = "选择后可下载"
                binding.llBottom.visibility = View.VISIBLE
                binding.flProgress.visibility = View.GONE
                binding.llTip.visibility = View.GONE
                mAdapter.selectedAttachments.clear()
                mAdapter.notifyDataSetChanged()
                ToastHelper.showLongToastIfLoggedIn(
                    "下载成功，下载地址为 " + StoragePaths.downloadRoot +
                            "trans" + File.separator + mBean.transactionId + File.separator
                )

            }
        }
    }

    private fun requestStoragePermission() {
        // Android 6.0及以上需要动态申请存储权限
        if (Build.VERSION.SDK_INT < 23) {
            startDownload()
        } else { // 动态申请权限
            permissionRequest = RxPermissions(this)
            permissionRequest!!.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe { granted ->
                    if (granted) {
                        startDownload()
                    }
                }
        }
    }

    /**
     * Layout that provides the views the binding uses.
     */
    override fun bindLayout(): Int {
        return R.layout.fragment_view_photo
    }
}
