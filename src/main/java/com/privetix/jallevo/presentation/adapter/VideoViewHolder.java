package com.privetix.jallevo.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.jallevo.R;

/**
 * A clip row of VideoHeaderAdapter (item_video_head): thumbnail, length, name, VIP badge,
 * selection mark, preview button, the download button (which also turns while a preview is
 * fetched), the preview's progress text and the download/unpack progress box with its text.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView durationText;
    public final TextView nameText;
    public final ImageView vipIcon;
    public final ImageView selectedIcon;
    public final View previewButton;
    public final ImageView downloadView;
    public final TextView progressBar;
    public final LinearLayout percentText;
    public final TextView statusText;

    public VideoViewHolder(View itemView) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(R.id.iv_head_thumbnail);
        durationText = (TextView) itemView.findViewById(R.id.tv_head_duration);
        nameText = (TextView) itemView.findViewById(R.id.tv_head_name);
        vipIcon = (ImageView) itemView.findViewById(R.id.iv_head_vip);
        selectedIcon = (ImageView) itemView.findViewById(R.id.iv_head_selected);
        previewButton = itemView.findViewById(R.id.tv_head_preview);
        downloadView = (ImageView) itemView.findViewById(R.id.iv_head_download);
        progressBar = (TextView) itemView.findViewById(R.id.tv_head_play_progress);
        percentText = (LinearLayout) itemView.findViewById(R.id.ll_head_unzipping);
        statusText = (TextView) itemView.findViewById(R.id.tv_head_progress);
    }
}
