/*
 * Plays a video chosen by intent extras: either a "videoPath" string or a serializable
 * `AttachBean` under "bean", each passed to `playerView.setDataSource` and then started.
 */
package com.garnorio.qvpai.activity.order

import android.os.Bundle
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.databinding.ActivityNetVideoBinding
import com.garnorio.qvpai.entity.AttachBean

/**
 * 播放网络视频
 */
class NetVideoActivity : BaseActivity<ActivityNetVideoBinding>() {
    override fun beforeOnCreateSuper() {}
    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "")
        // Each extra is checked on its own, so neither, one or both blocks may run.
        if (intent != null && intent.getStringExtra("videoPath") != null) {
            val videoPath: String = intent.getStringExtra("videoPath")!!
            binding.playerView.setDataSource(videoPath)
            binding.playerView.start()
        }
        // This runs after the path block, so with both extras present the player gets
        // `setDataSource` and `start` twice, with the bean applied last.
        if (intent != null && intent.getSerializableExtra("bean") != null) {
            // A "bean" extra that is not an `AttachBean` throws `ClassCastException` here.
            val bean: AttachBean = intent.getSerializableExtra("bean") as AttachBean
            binding.playerView.setDataSource(bean)
            binding.playerView.start()
        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_net_video
    }

    override fun initListener() {}
}
