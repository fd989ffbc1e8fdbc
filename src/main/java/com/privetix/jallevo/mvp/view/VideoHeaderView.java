package com.privetix.jallevo.mvp.view;

import com.privetix.jallevo.data.local.videoheader.VideoHeaderData;

import java.util.List;

/**
 * The intro clip list screen, as VideoHeaderPresenter drives it. Called on the main thread.
 */
public interface VideoHeaderView {
    /**
     * A fresh cloud list; null or empty shows the empty layout.
     */
    void showVideoHeader(List<VideoHeaderData> dataList);

    /**
     * The row at position changed (download finished or failed).
     */
    void notifyItem(int position);
}
