/*
 * Top-level functions forward to okhttp3 members, and the file-level name makes Java callers see
 * them as static methods of a class called HttpUtil.
 */
@file:JvmName("HttpUtil")

package net.jalvovia

import okhttp3.Cache
import okhttp3.ConnectionSpec
import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * Each wrapper gives a readable name to a short-named member of an okhttp3 type and returns its result
 * unchanged.
 */
fun addLine(builder: Headers.Builder, line: String): Headers.Builder{
	return builder.addLenient(line)
}

fun addHeader(builder: Headers.Builder, name: String, value: String): Headers.Builder {
	return builder.addLenient(name, value)
}

fun applyToSocket(connectionSpec: ConnectionSpec, sslSocket: SSLSocket, isFallback: Boolean) {
	connectionSpec.apply(sslSocket, isFallback)
}

/**
 * Returns null when the cache holds no stored response for this request.
 */
fun getCachedResponse(cache: Cache, request: Request): Response? = cache.get(request)

fun cookieToString(cookie: Cookie, forObsoleteRfc2965: Boolean) = cookie.toString(forObsoleteRfc2965)

/**
 * Declaring the exception lets Java callers catch IOException as a checked exception from this
 * call.
 */
@Throws(IOException::class)
fun parseCookie(currentTimeMillis: Long, url: HttpUrl, setCookie: String) = Cookie.parse(currentTimeMillis, url, setCookie)
