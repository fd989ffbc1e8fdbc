/*
 * Feeds a horizontal gallery with tone items, each an icon and a name, and tracks one selected
 * tone. The selection is held both as a row index and as a tone type. Binding a row whose type
 * equals the stored type makes that row the selected index, so a type set through setSelectType
 * shows once rows are next bound. When the adapter is selectable, tapping an icon selects that
 * row, redraws all rows and then reports the position to the gallery's listener.
 */
package com.privetix.jallevo.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.editorv2.component.HorizontalItemGallery;
import com.privetix.paidashicore.bean.ToneBean;

import com.jallevo.androidapp.utils.utils.DensityUtils;

import java.util.List;

public class ToneAdapter extends HorizontalItemGallery.ItemAdapter<ToneAdapter.ToneHolder>{
	
	private boolean selectOnClick = true;
	/**
	 * -1 means no row is selected until a tap, setSelect or a matching tone type sets it.
	 */
	private int selectedIndex = -1;
	private int selectedToneType = -1;
	private List<ToneBean> tones;
	private Context context;
	private HorizontalItemGallery.OnItemSelectListener onSelectListener;
	private boolean selectable = true;

	public ToneAdapter(Context context, List<ToneBean> tones) {
		this.context = context;
		this.tones = tones;
	}

	@Override
	public int getItemCount() {
		return tones == null ? 0 : tones.size();
	}

	@Override
	public void onBindViewHolder(ToneHolder holder, final int position) {

		// Only the first row gets a 7dp left margin. The other rows are reset to 0 because a
		// recycled holder may still carry the margin from position 0. The cast assumes the row
		// sits directly in a RecyclerView.
		if (0 == position) {
			ViewGroup.MarginLayoutParams params= (RecyclerView.LayoutParams) holder.layout.getLayoutParams();
			params.leftMargin= DensityUtils.dip2px(7.0F, context);
			holder.layout.setLayoutParams(params);
		}else{
			ViewGroup.MarginLayoutParams params= (RecyclerView.LayoutParams) holder.layout.getLayoutParams();
			params.leftMargin= DensityUtils.dip2px(0.0F, context);
			holder.layout.setLayoutParams(params);
		}
		ToneBean tone = tones.get(position);
		if (tone.toneType == selectedToneType) {
			selectedIndex = position;
		}
		holder.icon.setImageDrawable(ContextCompat.getDrawable(context, tone.toneResId));
		holder.nameText.setText(tone.toneName);

		if (position == selectedIndex) {
			holder.icon.setBackgroundColor(Color.parseColor("#486bff"));
			holder.nameText.setActivated(true);
		} else {
			holder.icon.setBackgroundColor(Color.parseColor("#00000000"));
			holder.nameText.setActivated(false);
		}

		// Taps are ignored while selectable is false. Otherwise select runs before the listener,
		// so the listener already sees the updated getSelectedIndex.
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!selectable) {
					return;
				}

				if (selectOnClick) {
					select(position);
				}

				if (null != onSelectListener) {
					onSelectListener.onSelectItem(position);
				}
			}
		});
	}

	@Override
	public ToneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_tone_horizontal_gallery, parent, false);
		return new ToneHolder(itemView);
	}

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	private void select(int index) {
		// Reselecting the current row does nothing and skips the redraw. Example: selecting row 2
		// stores index 2 and its tone type, then the refresh repaints both the old and the new
		// row.
		if (selectedIndex != index) {
			selectedIndex = index;
			selectedToneType = tones.get(index).toneType;
			notifyDataSetChanged();
		}
	}
	@Override
	public void setOnSelect(HorizontalItemGallery.OnItemSelectListener listener) {
		onSelectListener = listener;
	}

	@Override
	public void setSelect(int index) {
		select(index);
	}

	/**
	 * Only stores the type and does not refresh, so the matching row becomes selected when it is
	 * next bound. With a null tone list the stored type stays unchanged.
	 */
	public void setSelectType(int toneType){
		if (tones == null) return;
		if (selectedToneType==toneType) return;
		selectedToneType = toneType;
	}

	@Override
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public class ToneHolder extends RecyclerView.ViewHolder {
		ImageView icon;
		TextView nameText;
		LinearLayout layout;
		public ToneHolder(View itemView) {
			super(itemView);
			layout= (LinearLayout) itemView.findViewById(R.id.ll_tone);
			icon = (ImageView) itemView.findViewById(R.id.img_item);
			nameText = (TextView) itemView.findViewById(R.id.txt_name);
		}
	}
}
