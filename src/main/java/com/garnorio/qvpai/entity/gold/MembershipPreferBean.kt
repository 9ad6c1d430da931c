package com.garnorio.qvpai.entity.gold

/**
 * 用户偏好设置bean
 */
data class MembershipPreferBean(
    var im_read_notify: Int = 0,
    var is_membership: Boolean = false
)
