/*
 * A field-less marker, so any instance carries only its type.
 */
package com.garnorio.qvpai.event.order

class DeliverSuccessEvent
