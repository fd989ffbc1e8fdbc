package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;

import com.jallevo.mediaoperation.dagger.HasFragmentActivity;
import com.privetix.jallevo.R;

/**
 * "My videos": two tabs, the saved works (MyWorkV3Fragment) and the intro clips
 * (MyVideoHeaderV3Fragment). The intent's extras (edit_activity, isAddMaterial) stay on the
 * activity's intent, where the tabs read them. The tab fragments are named by class name and
 * created by the pager when first shown. "New video" opens the material picker under the same
 * edit_activity key (video_edit: the picked clips open the story editor).
 */
public class MainMyVideoV3Activity extends HasFragmentActivity {
    private static final String[] TAB_FRAGMENTS = {
            "com.privetix.jallevo.presentation.activity.mainmyvideo.MyWorkV3Fragment",
            "com.privetix.jallevo.presentation.activity.mainmyvideo.MyVideoHeaderV3Fragment"
    };
    private static final int[] TAB_TITLES = {R.string.my_video_tab_works, R.string.my_video_tab_headers};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_my_video_v3);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_my_video);
        TabLayout tabs = (TabLayout) findViewById(R.id.tab_my_video);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return Fragment.instantiate(MainMyVideoV3Activity.this, TAB_FRAGMENTS[position]);
            }

            @Override
            public int getCount() {
                return TAB_FRAGMENTS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        tabs.setupWithViewPager(pager);
        findViewById(R.id.btn_new_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent picker = new Intent(MainMyVideoV3Activity.this, AddMaterialActivity.class);
                picker.putExtra(AddMaterialActivity.EDIT_ACTIVITY, getIntent().getStringExtra(AddMaterialActivity.EDIT_ACTIVITY));
                startActivity(picker);
            }
        });
    }
}
