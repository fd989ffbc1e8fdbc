package com.jallevo.androidapp.utils.weight

/**
 * Mutable description of a music source: a maximum duration, left and right values, and a file
 * path.
 */
interface MusicInfo {
    var maxDuration: Double
    var musicLeft: Double
    var musicRight: Double
    var path: String
}
