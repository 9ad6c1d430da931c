package com.garnorio.qvpai.activity.publish

import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import mr.s_2

/**
 * 空回调类，用于处理不需要处理响应的API调用
 */
class PublishNoopCallback : MyCallback<BaseCallEntity<Any?>?>() {
    /**
     * Both outcomes are ignored on purpose; the caller needs no response.
     */
    override fun onSuc(response: s_2<BaseCallEntity<Any?>?>) {}
    override fun onFail(t: Throwable) {}
}
