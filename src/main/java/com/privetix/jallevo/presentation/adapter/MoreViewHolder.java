package com.privetix.jallevo.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privetix.jallevo.R;

/**
 * The trailing "more clips to come" cell of VideoHeaderAdapter (more_vedio_head).
 */
public class MoreViewHolder extends RecyclerView.ViewHolder {
    public final View layout;

    public MoreViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.rl_more_head);
    }
}
