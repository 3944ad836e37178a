/*
 * Shows a screen of three image tiles: a mini-game entry, a cat-sound translator and a novel
 * reader. ConfigSetting flags decide whether the game and novel tiles are visible, and each tile's
 * picture comes from a list of URLs. On first load the fragment binds the views and shows the URL
 * list cached in preferences, then asks the server for a fresh list. A successful reply is saved
 * under the Tag key and applied to the same views. onResume re-applies the visibility flags and
 * the host title, and each click logs an analytics event and opens the matching screen.
 */
package com.caltenex.kjshenqi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity;
import com.caltenex.kjshenqi.activity.WebViewActivity;
import com.caltenex.kjshenqi.base.BaseFragment;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.ImageService;
import com.caltenex.kjshenqi.utils.ActivityUtils;
import com.caltenex.kjshenqi.utils.ConfigSetting;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.GlideImageLoader2;
import com.caltenex.kjshenqi.view.SelfAdaptionImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatRizzoawdFragment extends BaseFragment implements View.OnClickListener{

    public String titleName = "猫咪乐园";
    TextView title;
    SelfAdaptionImageView small_game;//小游戏入口
    SelfAdaptionImageView cat_transtion;//翻译猫叫
    SelfAdaptionImageView read_book;//小说阅读
    /**
     * Tag is also the preferences key under which the JSON list of tile image URLs is cached.
     */
    public static String Tag = "CatRizzoawdFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cat_rizzoawd, container, false);
    }

    @Override
    protected void onFragmentFirstLoad() {
        initView();
    }

    private void initView() {
        LogUtils.e("initView");
        View view = getView();
        if(view == null) {
            return;
        }
        small_game = (SelfAdaptionImageView) view.findViewById(R.id.small_game);
        cat_transtion = (SelfAdaptionImageView) view.findViewById(R.id.cat_transtion);
        read_book = (SelfAdaptionImageView) view.findViewById(R.id.read_book);
        title = (TextView) view.findViewById(R.id.title);
        // Inside FragmentContainerActivity the host shows the title itself (set in onResume), so
        // the layout's own title is hidden.
        if (getActivity() instanceof FragmentContainerActivity) {
            title.setVisibility(View.GONE);
        }
        small_game.setOnClickListener(this);
        cat_transtion.setOnClickListener(this);
        read_book.setOnClickListener(this);
        LogUtils.e(ConfigSetting.isShowDYGame,ConfigSetting.isShowNovel,ConfigSetting.novelLink);
        if (ConfigSetting.isShowDYGame) {
            small_game.setVisibility(View.VISIBLE);
        }else {
            small_game.setVisibility(View.GONE);
        }
        if (ConfigSetting.isShowNovel) {
            read_book.setVisibility(View.VISIBLE);
        } else {
            read_book.setVisibility(View.GONE);
        }
        // The order of this list matters because URLs are matched by position: index 0 is the
        // game, 1 the translator and 2 the book.
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(small_game);
        imageViews.add(cat_transtion);
        imageViews.add(read_book);
        // Passing null makes updateImages fall back to the cached list, so the tiles show the last
        // saved pictures before the network reply arrives.
        updateImages(imageViews, null);

        requestImageData(imageViews);
    }

    private void updateImages(List<ImageView> imageViews, List<String> imageUrls) {
        LogUtils.e("updateImages");
        try {
            // A null or empty argument falls back to the cached JSON. With nothing cached, the
            // default "[]" parses to an empty list.
            if (imageUrls == null || imageUrls.isEmpty()) {
                imageUrls = new Gson().fromJson(ConfigUtil.preferences().getString(Tag, "[]"), new TypeToken<List<String>>(){}.getType());
            }
            LogUtils.e("imageUrls", imageUrls);
            // The loop counts views, not URLs. A shorter list makes get(i) throw, and the empty
            // catch swallows it. For example, with two URLs the first two tiles load and the third
            // keeps its layout image, and with the "[]" default nothing loads.
            for (int i = 0; i < imageViews.size(); i++) {
                String url = imageUrls.get(i);
                // A null or empty entry leaves that tile's current image unchanged.
                if (url == null || url.isEmpty()) {
                    continue;
                }
                // Only the transformed resource is kept in Glide's disk cache
                // (DiskCacheStrategy.RESOURCE). The true and 12 arguments are passed through to
                // GlideImageLoader2 unchanged.
                GlideImageLoader2.loadImage(getActivity(), imageUrls.get(i), imageViews.get(i), true, 12, com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * imageViews is final because the anonymous callback captures it and uses it when the reply
     * arrives.
     */
    private void requestImageData(final List<ImageView> imageViews) {
        RetrofitUtil.INSTANCE.getDefaultRetrofit().create(ImageService.class)
                .getCatImageData("catGarden")
                .enqueue(new Callback<ApiResponse<List<String>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<String>>> call, final Response<ApiResponse<List<String>>> response) {
                        try {
                            // A null body throws here and is caught below, leaving both the cache
                            // and the shown images as they were. Otherwise the reply overwrites
                            // the cache before it is displayed, so the next first load starts from
                            // this list.
                            List<String> imageUrls = response.body().getData();
                            ConfigUtil.editor().putString(Tag, new Gson().toJson(imageUrls)).apply();
                            updateImages(imageViews, imageUrls);
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<String>>> call, Throwable t) {
                        // On failure the cached images already on screen stay in place.
                        LogUtils.e(t);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof FragmentContainerActivity) {
            ((FragmentContainerActivity)getActivity()).setName(titleName);
        }
        // The tiles are null if onFragmentFirstLoad has not bound them yet, which is why each one
        // is checked. Re-applying the flags on every resume lets ConfigSetting changes made while
        // the fragment was hidden take effect.
        if (ConfigSetting.isShowDYGame) {
            if (small_game != null) {
                small_game.setVisibility(View.VISIBLE);
            }
        }else {
            if (small_game != null) {
                small_game.setVisibility(View.GONE);
            }
        }
        if (ConfigSetting.isShowNovel) {
            if (read_book != null) {
                read_book.setVisibility(View.VISIBLE);
            }
        } else {
            if (read_book != null) {
                read_book.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.small_game:
                MobclickAgent.onEvent(getActivity(), "SmallGame");
                ActivityUtils.openActionActivity(getActivity(), FragmentContainerActivity.class,"GAME");
                break;
            case R.id.cat_transtion:
                MobclickAgent.onEvent(getActivity(), "CatTranstion");
                ActivityUtils.openActionActivity(getActivity(), FragmentContainerActivity.class,"CATVOICE");
                break;
            // Unlike the other two tiles, which open FragmentContainerActivity with an action
            // string, this one opens a web view on ConfigSetting.novelLink. No break is needed
            // because it is the last case.
            case R.id.read_book:
                MobclickAgent.onEvent(getActivity(), "ReadNover");
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url",ConfigSetting.novelLink);
                startActivity(intent);
        }
    }
}
