/*
 * Carries a single paid flag, false unless set otherwise.
 */
package com.garnorio.qvpai.entity.gold

data class SignAgreementBean(
    var paid: Boolean = false
)
