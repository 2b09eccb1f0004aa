/*
 * Factory object that returns a new MediaPlayer on every call.
 */
package com.lornetix.ui.activity

import android.media.MediaPlayer

object TripActivityMediaPlayer : () -> MediaPlayer{
    override fun invoke(): MediaPlayer = MediaPlayer()
}
