@file:JvmName("HttpUtil")

package net.jalvovia

import gn.Cache
import gn.ConnectionSpec
import gn.Cookie
import gn.Headers
import gn.HttpUrl
import gn.Request
import gn.Response
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * Each wrapper gives a readable name to a short-named member of a gn type and returns its result
 * unchanged.
 */
fun addLine(builder: Headers.Builder, line: String): Headers.Builder{
	return builder.f(line)
}

fun addHeader(builder: Headers.Builder, name: String, value: String): Headers.Builder {
	return builder.g(name, value)
}

fun applyToSocket(connectionSpec: ConnectionSpec, sslSocket: SSLSocket, isFallback: Boolean) {
	connectionSpec.f(sslSocket, isFallback)
}

fun getCachedResponse(cache: Cache, request: Request): Response? = cache.m(request)

fun cookieToString(cookie: Cookie, forObsoleteRfc2965: Boolean) = cookie.y(forObsoleteRfc2965)

/**
 * Declared so that Java callers of the compiled HttpUtil class can catch IOException.
 */
@Throws(IOException::class)
fun parseCookie(currentTimeMillis: Long, url: HttpUrl, setCookie: String) = Cookie.f(currentTimeMillis, url, setCookie)
