package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.adapter.ToneAdapter;
import com.privetix.jallevo.presentation.adapter.TransitionAdapter;
import com.privetix.jallevo.presentation.editorv2.component.HorizontalItemGallery;
import com.privetix.paidashicore.bean.ToneBean;
import com.privetix.paidashicore.bean.TransitionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The story editor's style view (activity_edit_story_v3): a row of tones and a row of
 * transitions, one of each chosen. A choice made by the user is told to the listener; the editor
 * sets the shown choice back (after an undo) through setTone/setTransition.
 */
public class StyleChooseView extends LinearLayout {

    public interface OnStyleChooseListener {
        void onToneChoose(int toneType);

        void onTransitionChoose(int transType);
    }

    private final List<ToneBean> tones = new ArrayList<>();
    private final List<TransitionBean> transitions = new ArrayList<>();
    private final ToneAdapter toneAdapter;
    private final TransitionAdapter transitionAdapter;
    private OnStyleChooseListener listener;

    public StyleChooseView(Context context) {
        this(context, null);
    }

    public StyleChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tones.add(new ToneBean(0, R.drawable.story_tone_none, context.getString(R.string.story_tone_none)));
        tones.add(new ToneBean(1, R.drawable.story_tone_fresh, context.getString(R.string.story_tone_fresh)));
        tones.add(new ToneBean(2, R.drawable.story_tone_warm, context.getString(R.string.story_tone_warm)));
        tones.add(new ToneBean(3, R.drawable.story_tone_mono, context.getString(R.string.story_tone_mono)));
        transitions.add(new TransitionBean(0, R.drawable.story_trans_none, context.getString(R.string.story_trans_none)));
        transitions.add(new TransitionBean(1, R.drawable.story_trans_fade, context.getString(R.string.story_trans_fade)));
        transitions.add(new TransitionBean(2, R.drawable.story_trans_slide, context.getString(R.string.story_trans_slide)));
        transitions.add(new TransitionBean(3, R.drawable.story_trans_zoom, context.getString(R.string.story_trans_zoom)));

        toneAdapter = new ToneAdapter(context, tones);
        transitionAdapter = new TransitionAdapter(transitions, context);
        transitionAdapter.setSelectable(true);
        addRow(R.string.story_tone_title, R.id.hg_story_tone, toneAdapter, new HorizontalItemGallery.OnItemSelectListener() {
            @Override
            public void onSelectItem(int position) {
                if (listener != null) listener.onToneChoose(tones.get(position).toneType);
            }
        });
        addRow(R.string.story_transition_title, R.id.hg_story_transition, transitionAdapter, new HorizontalItemGallery.OnItemSelectListener() {
            @Override
            public void onSelectItem(int position) {
                if (listener != null) listener.onTransitionChoose(transitions.get(position).transType);
            }
        });
    }

    private void addRow(int title, int id, HorizontalItemGallery.ItemAdapter<?> adapter,
            HorizontalItemGallery.OnItemSelectListener select) {
        TextView label = new TextView(getContext());
        label.setText(title);
        addView(label);
        HorizontalItemGallery gallery = new HorizontalItemGallery(getContext());
        gallery.setId(id);
        gallery.setItemAdapter(adapter, select);
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnStyleChooseListener(OnStyleChooseListener listener) {
        this.listener = listener;
    }

    /** Shows the tone of this type as chosen. */
    public void setTone(int toneType) {
        toneAdapter.setSelectType(toneType);
        for (int i = 0; i < tones.size(); i++) {
            if (tones.get(i).toneType == toneType) toneAdapter.setSelect(i);
        }
    }

    /** Shows the transition of this type as chosen. */
    public void setTransition(int transType) {
        for (int i = 0; i < transitions.size(); i++) {
            if (transitions.get(i).transType == transType) transitionAdapter.setSelect(i);
        }
    }
}
