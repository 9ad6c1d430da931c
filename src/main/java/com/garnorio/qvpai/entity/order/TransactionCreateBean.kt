/*
 * Carries only the order's transaction_id, which stays empty until set.
 */
package com.garnorio.qvpai.entity.order

class TransactionCreateBean {
    //订单号
    var transaction_id: String = ""

}
