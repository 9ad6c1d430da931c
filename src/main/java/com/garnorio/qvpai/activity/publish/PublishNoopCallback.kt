/*
 * Retrofit callback whose success and failure handlers both do nothing; it is used for requests
 * whose outcome is ignored, such as the price items sent after a post.
 */
package com.garnorio.qvpai.activity.publish

import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import retrofit2.Response

/**
 * 空回调类，用于处理不需要处理响应的API调用
 */
class PublishNoopCallback : MyCallback<BaseCallEntity<Any?>?>() {
    override fun onSuc(response: Response<BaseCallEntity<Any?>?>) {}
    override fun onFail(t: Throwable) {}
}
