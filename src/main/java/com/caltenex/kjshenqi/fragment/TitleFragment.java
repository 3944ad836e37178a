/*
 * Fragment that shows a list of title entries of one type and reloads it from the server each time
 * it resumes. The type is stored in the arguments so a recreated fragment can read it back.
 * loadList fetches a page of 100 through Retrofit and shows the total count. A first-page load
 * replaces the shared list before it goes to TitleAdapter. Tip changes from the adapter, and a
 * tip(false) after each good response, go to the TipCallback given by the parent.
 */
package com.caltenex.kjshenqi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.adapter.TitleAdapter;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.base.BaseFragment;
import com.caltenex.kjshenqi.entity.TitleEntity;
import com.caltenex.kjshenqi.entity.TitleMainEntity;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.PetModuleService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TitleFragment extends BaseFragment {

    private Context context;
    private ArrayList<TitleEntity> titleEntities = new ArrayList<>();
    private TitleAdapter titleAdapter;
    /**
     * Starts as a no-op, so a fragment built with the no-argument constructor can still call tip
     * without a null check.
     */
    private TipCallback tipCallback = tip -> { };
    private SmartRefreshLayout refreshLayout;
    private int pageNum = 1;
    private int type;
    private TextView num;

    /**
     * The system's constructor when it recreates the fragment: the type comes back from the
     * arguments, and the tip state goes to no one.
     */
    public TitleFragment() {
    }

    /**
     * The type is also put into the arguments. onCreateView reads it from there, which works for
     * both constructors.
     */
    public TitleFragment(int type, TipCallback tipCallback) {
        this.type = type;
        this.tipCallback = tipCallback;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        type = requireArguments().getInt("type");
        View inflate = View.inflate(context, R.layout.fragment_title, null);
        num = inflate.findViewById(R.id.tv_num);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rv_title);

        // forTitle reloads from page 1. tip is passed straight up to the parent's callback.
        titleAdapter = new TitleAdapter(context, titleEntities, new TitleAdapter.Callback() {
            @Override
            public void forTitle() {
                loadList(1);
            }

            @Override
            public void tip(boolean tip) {
                tipCallback.tip(tip);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(titleAdapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onFragmentFirstLoad() {
    }

    /**
     * Reloads page 1 on every resume, so the list is refreshed each time the fragment becomes
     * visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadList(1);
    }

    /**
     * Shows the loading dialog, then queues an asynchronous request for this type with the given
     * page number and a page size of 100.
     */
    private void loadList(int pageNum) {
        ((BaseActivity) getActivity()).showLoadingDialog("请稍后");
        PetModuleService moduleService = RetrofitUtil.INSTANCE.getDefaultRetrofit().create(PetModuleService.class);
        Call<ApiResponse<TitleMainEntity>> pattern_list = moduleService.getTitleList(type, pageNum, 100);
        pattern_list.enqueue(new Callback<ApiResponse<TitleMainEntity>>() {
            @Override
            public void onResponse(Call<ApiResponse<TitleMainEntity>> call, Response<ApiResponse<TitleMainEntity>> response) {
                // The response can arrive after the fragment has left its activity. In that case
                // it returns before touching any dialog or view.
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.closeLoadingDialog();
                // The dialog is already closed here, so a failed or empty response just leaves the
                // current list as it is.
                if (getView() == null || !response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                    return;
                }
                num.setText(response.body().getData().getCount());
                tipCallback.tip(false);
                // Page 1 replaces the list. Any other page number appends to it.
                if (pageNum == 1){
                    titleEntities.clear();
                }
                titleEntities.addAll(response.body().getData().getList());
                titleAdapter.setList(titleEntities);
            }

            @Override
            public void onFailure(Call<ApiResponse<TitleMainEntity>> call, Throwable throwable) {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.closeLoadingDialog();
                }
                LogUtils.e(throwable);
            }
        });

    }

    public interface TipCallback {
        void tip(boolean tip);
    }
}
