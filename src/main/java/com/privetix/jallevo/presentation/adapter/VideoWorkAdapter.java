/*
 * Lists local video works as thumbnails with durations and lets one be selected at a time.
 * prepareData keeps only the type 1 works from a mixed list and refreshes. Each bind loads the
 * thumbnail through Glide, draws the selected icon for selectedPosition and wires a thumbnail tap
 * that toggles the selection and reports it to the listener from setDownListener.
 */
package com.privetix.jallevo.presentation.adapter;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.jallevo.R;
import com.privetix.jallevo.mvp.view.VideoWorkClickListener;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.jallevo.androidapp.utils.utils.DurationFormatter;
import app.core.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoWorkAdapter extends RecyclerView.Adapter<VideoWorkHolder> {

    private FragmentActivity activity;
    private List<VideoWork> works = new ArrayList<>();
    /**
     * Adapter position of the selected work, or -1 for none. Because it is a position, it points
     * at a different work after prepareData unless resetPosition is called.
     */
    private int selectedPosition = -1;
    private VideoWorkClickListener downloadListener;
    private DisplayImageOptions imageOptions;

    public VideoWorkAdapter(FragmentActivity activity) {
        this.activity = activity;
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .build();
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    /**
     * Each kept item is cast to VideoWork, so every type 1 entry must be one. Example: types [1,
     * 2, 1] keep the first and third entries, at positions 0 and 1.
     */
    public void prepareData(List<IWork> workList) {
        works.clear();
        for (int i = 0; i < workList.size(); i++) {
            // Work type 1 marks a video work
            if (workList.get(i).getWorkType() == 1) {
                works.add((VideoWork) workList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not refresh, so the selected icon changes when rows are next bound.
     */
    public void resetPosition() {
        selectedPosition = -1;
    }

    public void setDownListener(VideoWorkClickListener downListener) {
        this.downloadListener = downListener;
    }

    @Override
    public void onBindViewHolder(VideoWorkHolder videoHolder, final int position) {
        final VideoWork work = works.get(position);
        if (!StringUtils.isEmptyOrNull(work.getThumbPath())) {
            Glide.with(activity).load(work.getThumbPath()).into(videoHolder.thumbnail);
        } else {
            // A null model cancels any earlier request on this view and leaves it without an image.
            Glide.with(activity).load((String) null).into(videoHolder.thumbnail);
        }

        // Both states are set explicitly because a recycled holder may still show the icon from
        // another row.
        if (position == selectedPosition) {
            videoHolder.selectedIcon.setVisibility(View.VISIBLE);
            videoHolder.selectedIcon.setSelected(true);
        } else {
            videoHolder.selectedIcon.setVisibility(View.GONE);
            videoHolder.selectedIcon.setSelected(false);
        }

        videoHolder.durationText.setText(DurationFormatter.fromDuration(work.getDuration()));
        videoHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected work clears the selection and reports false, while tapping
                // another work selects it and reports true with its position. The listener must be
                // set before any tap. The full refresh then moves the selected icon.
                if (position == selectedPosition) {
                    selectedPosition = -1;
                    downloadListener.itemClick(work, position, false);
                } else {
                    selectedPosition = position;
                    downloadListener.itemClick(work, position, true);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public VideoWorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_video_work, parent, false);
        return new VideoWorkHolder(videoView);
    }
}
