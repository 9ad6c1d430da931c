/*
 * Routes Glide's URL image loading through OkHttp by registering OkHttp's URL loader factory for
 * GlideUrl-to-InputStream loads; applyOptions leaves Glide's builder defaults unchanged.
 */
package com.garnorio.qvpai.utils.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

@GlideModule
class OkHttpLibraryGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace drops any loaders already registered for the GlideUrl/InputStream pair, so this
        // factory is the only one Glide uses for such requests.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory())
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {}
}
