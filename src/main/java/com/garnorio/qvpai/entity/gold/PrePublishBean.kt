/*
 * Mutable holder of publishing status: publish counts, identity and membership flags, a linked
 * account and the last published role.
 */
package com.garnorio.qvpai.entity.gold

class PrePublishBean {
    /**
     * Declared val, so Kotlin callers cannot reassign it after construction.
     */
    val max_publish_num: Int = 0

    var is_identified: Boolean = false

    var current_publish_num: Int = 0

    val age_by_law: Int = 0

    val is_membership: Boolean = false

    var alipay_account: String = ""

    var bind_alipay: Boolean = false

    var last_publish_role: LastPublishRole? = null

    // Read and set by the profile screens (MyYpFragment, DepositActivity).
    var isMerchant: Boolean = false

    var depositIsValid: Boolean = false
}
