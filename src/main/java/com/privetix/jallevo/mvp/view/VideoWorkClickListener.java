package com.privetix.jallevo.mvp.view;

import com.privetix.paidashicore.domain.table.VideoWork;

/**
 * A tap on a video work in the works list: select is true when the tap selected it, false when it
 * cleared the selection.
 */
public interface VideoWorkClickListener {
    void itemClick(VideoWork videoWork, int position, boolean select);
}
