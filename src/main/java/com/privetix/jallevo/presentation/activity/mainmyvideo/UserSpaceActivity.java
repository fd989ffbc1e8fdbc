/*
 * Hosts a settings screen titled "设置", with a UserSpaceFragment in the container and an
 * AccountFragment that replaces it on the back stack when the account entry is clicked. onCreate
 * sets the layout, then runs initView and setBackCallback, because both look up views from that
 * layout. The title bar's back action returns from the account page to the user space page, and on
 * any other page it closes the activity.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import androidapp.jallevo.com.workmodel.utils.WindowUtils;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.titlebar.TitleBar;

public class UserSpaceActivity extends AppCompatActivity {

    /**
     * Tag of the user space fragment; after recreation it finds the restored instance so the
     * fragment is not added a second time.
     */
    private static final String TAG_USER_SPACE = "user_space";

    private TitleBar titleBar;

    private UserSpaceFragment userSpaceFragment;

    private AccountFragment accountFragment;

    private void setBackCallback() {
        titleBar.setOnBackCall(() -> {
            FragmentManager ft = getFragmentManager();
            Fragment fragment = ft.findFragmentById(R.id.fl_main_my_video_container);
            // On the account page, back pops the transaction that showed it, bringing back the
            // user space fragment; otherwise the activity closes.
            if (fragment instanceof AccountFragment) {
                ft.popBackStack();
            } else {
                finish();
            }

        });
    }

    private void initView() {
        LinearLayout view = (LinearLayout) findViewById(R.id.rl_user_space);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        WindowUtils.setWiddowState(this, view);
        if (userSpaceFragment == null) {
            // Reuses an instance the fragment manager restored, and creates a new one only if none
            // is found.
            Fragment restored = getFragmentManager().findFragmentByTag(TAG_USER_SPACE);
            userSpaceFragment = restored instanceof UserSpaceFragment
                    ? (UserSpaceFragment) restored : new UserSpaceFragment();
            userSpaceFragment.setOnClickAccount(() -> {
                FragmentManager ft = getFragmentManager();
                FragmentTransaction transaction = ft.beginTransaction();
                // replace takes the user space fragment out of the container, and addToBackStack
                // lets popBackStack restore it; commitAllowingStateLoss commits even after the
                // state has been saved.
                transaction.replace(R.id.fl_main_my_video_container, accountFragment);
                transaction.addToBackStack(null);
                transaction.show(accountFragment);
                transaction.commitAllowingStateLoss();
            });
        }

        if (accountFragment == null) {
            accountFragment = AccountFragment.newInstance();
        }

        titleBar.setVisibility(View.VISIBLE);
        if (titleBar.getChildAt(0) != null) {
            titleBar.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.white));
        }
        titleBar.setTitle("设置");

        FragmentManager ft = getFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        // Stops here if the tagged fragment is already in the manager, as after a restore, so it
        // is not added twice.
        if (userSpaceFragment == null || ft.findFragmentByTag(TAG_USER_SPACE) != null) return;
        transaction.add(R.id.fl_main_my_video_container, userSpaceFragment, TAG_USER_SPACE);
        transaction.show(userSpaceFragment);
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_space);
        initView();
        setBackCallback();
    }
}
