package androidapp.jallevo.com.workmodel.utils

/** How far the download of [url] is: 0..100, -1 when it failed. */
class DownloadProgress(val url: String, val progress: Int)
