package com.jallevo.mediaoperation.utils.net

/** How far the download of [url] is: 0..100, -1 when it failed. */
class AudiodownloadProgress(val url: String, val progress: Int)
