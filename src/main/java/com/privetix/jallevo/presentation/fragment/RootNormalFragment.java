package com.privetix.jallevo.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.jallevo.R;
import com.privetix.paidashicore.RecorderManager;

import app.core.base.util.ToastUtil;

/**
 * The root/ADB authorisation guide of old systems: tells how to authorise recording; its check
 * button reports whether the authorisation is there, its cancel button gives up.
 */
public class RootNormalFragment extends BaseFragment2 {
    private RootCallback callBack;

    public void setCallBack(RootCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root_normal, container, false);
        view.findViewById(R.id.btn_root_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecorderManager recorder = RecorderManager.getInstance();
                recorder.initializeRecorder();
                if (!recorder.hasAuth()) {
                    ToastUtil.error(getActivity(), getString(R.string.root_not_authorised));
                } else if (callBack != null) {
                    callBack.onRooted();
                }
            }
        });
        view.findViewById(R.id.btn_root_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onlyFinish();
                }
            }
        });
        return view;
    }

    public interface RootCallback {
        void onRooted();

        void onlyFinish();
    }
}
