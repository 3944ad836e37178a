/*
 * Shows a grid of HeadCustomEntity items taken from GetUseEffectHeadCustomUtils, or an empty-state
 * panel whose button opens HeadCustormActivity. The view is built and filled in onCreateView.
 * loadData runs again on every resume, building a new adapter over the refreshed list, and resume
 * also sets the container activity's title.
 */
package com.caltenex.kjshenqi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity;
import com.caltenex.kjshenqi.activity.HeadCustormActivity;
import com.caltenex.kjshenqi.adapter.HeadCustomAdapter;
import com.caltenex.kjshenqi.entity.HeadCustomEntity;
import com.caltenex.kjshenqi.utils.ActivityUtils;
import com.caltenex.kjshenqi.utils.GetUseEffectHeadCustomUtils;

import java.util.List;

public class MyUseEffectFragment extends MyBaseFragment {

    public static String Tag = "MyUseEffectFragment";
    View mView;

    public String titleName = "趣味换脸";

    private List<HeadCustomEntity> headCustomEntityList;
    GridView head_custom_grid;
    HeadCustomAdapter headCustomAdapter;
    LinearLayout no_use_effect;
    Button go_now_use;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up right after inflation, because loadData reads them immediately.
        mView = inflater.inflate(R.layout.fragment_my_use_effect, container, false);
        initView();
        loadData();
        return mView;
    }

    private void initView() {
        head_custom_grid = mView.findViewById(R.id.head_custom_grid);
        no_use_effect = mView.findViewById(R.id.no_use_effect);
        go_now_use = mView.findViewById(R.id.go_now_use);

    }

    private void loadData() {
        // getUseData refreshes the helper's public list first, and that same list object is then
        // read from the field.
        GetUseEffectHeadCustomUtils.getIstance().getUseData();
        headCustomEntityList = GetUseEffectHeadCustomUtils.getIstance().headCustomEntityList;
        // A null or empty list selects the empty-state panel instead of the grid.
        if (headCustomEntityList != null && headCustomEntityList.size() > 0) {
            head_custom_grid.setVisibility(View.VISIBLE);
            no_use_effect.setVisibility(View.GONE);
            headCustomAdapter = new HeadCustomAdapter(headCustomEntityList, getActivity());
            head_custom_grid.setAdapter(headCustomAdapter);
        } else {
            head_custom_grid.setVisibility(View.GONE);
            no_use_effect.setVisibility(View.VISIBLE);
            // Set each time this branch runs; a new listener replaces the previous one.
            go_now_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.openActivity(getActivity(), HeadCustormActivity.class);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof FragmentContainerActivity) {
            FragmentContainerActivity activity = (FragmentContainerActivity) getActivity();
            activity.setName(titleName);
        }
        // On first show this runs after the load already done in onCreateView, so the list is read
        // twice and the adapter rebuilt each time.
        loadData();
    }


}
