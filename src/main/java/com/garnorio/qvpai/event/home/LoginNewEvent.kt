/*
 * A field-less class, so its type alone is the whole message.
 */
package com.garnorio.qvpai.event.home

class LoginNewEvent
