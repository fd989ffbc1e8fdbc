package com.privetix.jallevo.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.jallevo.R;

/**
 * One cell of the works grid (item_local_video_work): the thumbnail, the selection mark and the
 * length.
 */
public class VideoWorkHolder extends RecyclerView.ViewHolder {
    final ImageView thumbnail;
    final ImageView selectedIcon;
    final TextView durationText;

    public VideoWorkHolder(View itemView) {
        super(itemView);
        thumbnail = (ImageView) itemView.findViewById(R.id.iv_work_thumb);
        selectedIcon = (ImageView) itemView.findViewById(R.id.iv_work_selected);
        durationText = (TextView) itemView.findViewById(R.id.tv_work_duration);
    }
}
