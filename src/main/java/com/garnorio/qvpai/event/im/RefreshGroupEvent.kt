/*
 * A stateless marker with no fields, so only its type carries meaning.
 */
package com.garnorio.qvpai.event.im

class RefreshGroupEvent
