package com.privetix.jallevo.mvp.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.jallevo.data.local.videoheader.VideoHeaderData;

/**
 * What a row of the intro clip list asks of its screen. The views passed are the row's own, so
 * progress is drawn inside the row.
 */
public interface VideoHeaderDownloadListener {
    /**
     * The preview clip is not on disk: fetch it (spinnerImage turns, tvProgress counts), then
     * play it.
     */
    void downloadPlayHead(int position, VideoHeaderData videoHeaderData, ImageView spinnerImage, TextView tvProgress);

    /**
     * Download and unpack the clip (ivUnzip is the download button, llUnzipping the progress
     * box, tvProgress its text).
     */
    void downloadVideoHead(int position, VideoHeaderData videoHeaderData, ImageView ivUnzip, LinearLayout llUnzipping, TextView tvProgress);

    /**
     * A downloaded clip was selected (true) or its selection cleared (false).
     */
    void itemClick(VideoHeaderData data, boolean select);
}
