/*
 * Loads images into an ImageView through Glide. load builds one request, with an optional
 * placeholder that also shows on failure and an optional circle crop. loadWithDownload shows a URL
 * through load and, for a non-empty URL, runs a second, download-only request. That request's file
 * in Glide's cache goes to the caller.
 */
package com.quabenix.imageloader

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * 加载图片
 * @param src 图片来源：drawable资源id、网络地址、文件或Bitmap
 * @param circle 是否裁剪为圆形
 * @param placeholder 占位图，加载失败时也显示它；0 为不设置
 */
fun ImageView.load(src: Any?, circle: Boolean = false, @DrawableRes placeholder: Int = 0) {
    var request = Glide.with(this).load(src)
    if (placeholder != 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    if (circle) {
        request = request.circleCrop()
    }
    request.into(this)
}

/**
 * 加载网络图片，同时把原图下载到Glide的缓存文件
 * @param url 图片地址
 * @param onDownloaded 下载完成后回调下载的文件
 */
fun ImageView.loadWithDownload(url: String?, onDownloaded: (File) -> Unit) {
    load(url)
    // A null or empty URL still goes through load above, but no download starts and onDownloaded
    // is never called.
    if (url.isNullOrEmpty()) return
    Glide.with(this).downloadOnly().load(url).into(object : CustomTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            onDownloaded(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            Log.w("ImageLoader", "download failed: $url")
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}
