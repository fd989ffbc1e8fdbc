package com.jallevo.mediaoperation.db

/** What a picture-in-picture shows. */
enum class PipType {
    PIC,
    GIF
}
