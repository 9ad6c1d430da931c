/*
 * Describes a chat unlock offer: two Long amounts plus a discount kept as text.
 */
package com.garnorio.qvpai.entity.gold

data class UnlockChatBean(
    var membership: Long = 0,
    var original: Long = 0,
    var discount: String = ""
)
