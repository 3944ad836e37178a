/*
 * Turns the user-visible hint and view creation into two hooks: onFragmentFirstLoad, called once
 * per created view when the fragment first has both a view and visibility, and onFragmentSeeChange
 * for visibility changes. setUserVisibleHint and onViewCreated share the rootView, isFirstLoad and
 * isFragmentSee flags, whichever runs second doing the first load. onDestroyView resets these so a
 * recreated view loads again. In onCreate it registers a receiver on the host activity for photo
 * and sex selection broadcasts, forwarding extras to overridable callbacks, and it reports page
 * start and end to MobclickAgent.
 */
package com.caltenex.kjshenqi.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
public abstract class MyBaseFragment extends Fragment {

    private boolean isReuseView;//是否复用View
    private View rootView;//Fragment显示视图
    private boolean isFirstLoad;//是否是第一次加载数据
    private boolean isFragmentSee;//Fragment是否可见

    /**
     * Fragment 可见状态检测
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the hint arrives before onViewCreated, nothing happens here; onViewCreated then
        // performs the first load itself.
        if (rootView == null) return; //初始化执行顺序问题
        //首次加载数据
        if (isFirstLoad && isVisibleToUser) {
            onFragmentFirstLoad();
            isFirstLoad = false;
        }

        //设置是否可见
        if (isVisibleToUser) {
            // A true hint always fires onFragmentSeeChange(true), even if already visible; false
            // fires only after a visible state, so hiding is reported once.
            onFragmentSeeChange(true);
            isFragmentSee = true;
        } else {
            if (isFragmentSee) {
                isFragmentSee = false;
                onFragmentSeeChange(false);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        // The receiver is registered on the host activity, so it receives broadcasts for the whole
        // time the activity holds this fragment.
        registerBoradcastReceiver();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the first view after a reset is recorded; setUserVisibleHint checks this field
        // before doing anything.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstLoad) {
                    onFragmentFirstLoad();
                    isFirstLoad = false;
                }
                onFragmentSeeChange(true);
                isFragmentSee = true;
            }
        }
        // With isReuseView (true after initVariable), the stored rootView is passed on instead of
        // the view just received.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView lets the next onViewCreated take the first-load path again.
        rootView = null;
        isFirstLoad = true;
        isFragmentSee = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, and
            // a detached activity gives a null; both are swallowed.
            getActivity().unregisterReceiver(baseReflashRecevier);
        } catch (Exception e) {
        }
        //Fragment销毁时，恢复成员变量的初始值
        initVariable();
    }

    /**
     * 变量初始化
     */
    private void initVariable() {
        isFirstLoad = true;
        isFragmentSee = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * 是否复用View
     *
     * @param isReuseView 默认复用
     */
    protected void reuseView(boolean isReuseView) {
        this.isReuseView = isReuseView;
    }

    /**
     * Fragment是否可见
     *
     * @return true:可见  false:不可见
     */
    protected boolean isFragmentSee() {
        return isFragmentSee;
    }

    /**
     * 第一次加载数据
     */
    protected void onFragmentFirstLoad() {
    }

    /**
     * 设置是否可见
     */
    protected void onFragmentSeeChange(boolean isFragmentSee) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The runtime class name is used, so each subclass is tracked as its own page; it pairs
        // with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }


    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.caltenex.kjshenqi.SELECT_PHOTO");
        myIntentFilter.addAction("com.caltenex.kjshenqi.SELECT_SEX");
        //注册广播
        getActivity().registerReceiver(baseReflashRecevier, myIntentFilter);
    }

    /**
     * Empty hooks for subclasses; they receive the "path" or "sex" extra, which may be null.
     */
    public void selectPhotoSuccess(String filePath) {

    }

    public void selectSexSuccess(String sex) {

    }

    private BroadcastReceiver baseReflashRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // Switching on a null action throws NullPointerException, which the catch logs.
                switch (action) {
                    case "com.caltenex.kjshenqi.SELECT_SEX":
                        String sex = intent.getStringExtra("sex");
                        selectSexSuccess(sex);
                        break;
                    case "com.caltenex.kjshenqi.SELECT_PHOTO":
                        String filePath = intent.getStringExtra("path");
                        selectPhotoSuccess(filePath);
                        break;
                }
            } catch (Exception e) {
                LogUtils.e("广播回调--" + e.toString());
            }


        }
    };
}
