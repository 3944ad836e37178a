/*
 * Shows two tappable picture tiles and, for users who are not VIP, one native express ad. On first
 * load, initView wires touch handlers that either ask the host activity for a login dialog or open
 * the next screen. It then fills the tiles from cached URLs or bundled drawables and requests
 * fresh URLs, whose response is cached under Tag in preferences and drawn again. loadAd builds the
 * ad loader with nativeExpressADListener, which puts the first loaded ad into adLayout or hides
 * that layout when no ad arrives. onDestroy releases the shown ad view, and the container
 * activity's title is set from titleName on resume and on becoming visible.
 */
package com.caltenex.kjshenqi.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.MainTestActivity;
import com.caltenex.kjshenqi.base.BaseFragment;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.ImageService;
import com.caltenex.kjshenqi.utils.ActivityUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constants;
import com.caltenex.kjshenqi.utils.GlideImageLoader2;
import com.caltenex.kjshenqi.view.SelfAdaptionImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiaoXiaoRenFragment extends BaseFragment {

    /**
     * Also serves as the preferences key under which the JSON list of tile image URLs is cached.
     */
    public static String Tag = "MiaoXiaoRenFragment";

    /**
     * Handed to FragmentContainerActivity.setName when the fragment resumes or becomes visible.
     */
    public String titleName = "喵仙人";

    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_miao_xiao_ren, container, false);
    }

    @Override
    protected void onFragmentFirstLoad() {
        // initView runs before loadAd, and both read getView(), so this hook has to run after the
        // view exists.
        initView();
        loadAd();
    }


    /**
     * Assigned in loadAd before the ad loader is created, so the listener callbacks that touch it
     * find it set.
     */
    private ViewGroup adLayout;

    private void loadAd() {
        // VIP users return here before adLayout or the loader is created, so nativeExpressAD stays
        // null for them; missing user info counts as non-VIP.
        UserEntity userInfo = ConfigUtil.getUserInfo();
        if (userInfo != null) {
            if (userInfo.isVip()) {
                return;
            }
        }
        adLayout = getView().findViewById(R.id.adLayout);
        // Full width, with height chosen by the ad; results come back through
        // nativeExpressADListener.
        nativeExpressAD = new NativeExpressAD(getActivity(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_TENCENT_APP_ID",Constants.INSTANCE.getTencentMiaoXianRenId(), nativeExpressADListener);

        // Requests a single ad; onADLoaded uses only the first entry of the returned list.
        nativeExpressAD.loadAD(1);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        View view = getView();
        if (view == null) return;
        SelfAdaptionImageView videoViewXinli = view.findViewById(R.id.video_view_xinlis);
        SelfAdaptionImageView videoViewYuanfen = view.findViewById(R.id.video_view_yuanfen);
        title = view.findViewById(R.id.title);
        // Inside FragmentContainerActivity the title comes from the activity through setName, so
        // the in-layout title is hidden.
        if (getActivity() instanceof FragmentContainerActivity) {
            title.setVisibility(View.GONE);
        }
        videoViewXinli.setOnTouchListener((v, event) -> {
            // Every event except ACTION_UP is consumed by returning true so the gesture keeps
            // arriving; only the finger lift acts, and then false is returned.
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            MobclickAgent.onEvent(getActivity(), "XinLiCeShi");
            // With no saved user, or one registered by IMEI, login comes first; only the two known
            // host activity types are asked to show the dialog, and other hosts get nothing.
            if (ConfigUtil.getUserInfo() == null || ConfigUtil.getUserInfo().getRegisterByImei()) {
                if (getActivity() instanceof FragmentContainerActivity) {
                    FragmentContainerActivity activity = (FragmentContainerActivity) getActivity();
                    activity.showLoginDialog();
                }
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showLoginDialog();
                }
            } else {
                ActivityUtils.openActivity(getActivity(), MainTestActivity.class);
            }
            return false;
        });
        videoViewYuanfen.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            MobclickAgent.onEvent(getActivity(), "YuanFenPeiDui");
            if (ConfigUtil.getUserInfo() == null || ConfigUtil.getUserInfo().getRegisterByImei()) {
                if (getActivity() instanceof FragmentContainerActivity) {
                    FragmentContainerActivity activity = (FragmentContainerActivity) getActivity();
                    activity.showLoginDialog();
                }
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showLoginDialog();
                }
            } else {
                // Same login gate as the first tile; here FragmentContainerActivity is opened with
                // the action "AddFriendInfoType".
                ActivityUtils.openActionActivity(getActivity(), FragmentContainerActivity.class, "AddFriendInfoType");
            }
            return false;
        });

        // Order matters: index 0 is the xinli tile and index 1 the yuanfen tile, matched by
        // position to the URL list.
        List<SelfAdaptionImageView> viewList = new ArrayList<>();
        viewList.add(videoViewXinli);
        viewList.add(videoViewYuanfen);
        // Cached or bundled images are shown at once, then the network request may replace them.
        updateImages(viewList, null);
        requestImageData(viewList);
    }

    private void updateImages(List<SelfAdaptionImageView> imageViews, List<String> data) {
        LogUtils.e("updateImages");
        try {
            // Fallback chain: the passed list, else the JSON cached under Tag (the default "[]"
            // parses to an empty list), else two bundled drawables.
            if (data == null || data.isEmpty()) {
                String res = ConfigUtil.preferences().getString(Tag, "[]");
                Gson gson = new Gson();
                data = gson.fromJson(res, new TypeToken<List<String>>() {
                }.getType());
            }
            if (data == null || data.isEmpty()) {
                // android.resource URIs let the drawables go through the same string-based loader
                // as remote URLs; ic_xinli_bg is added first to match the xinli tile at index 0.
                String uri = "android.resource://" + getActivity().getPackageName() + "/" + R.drawable.ic_yuanfen_bg2;
                String uri2 = "android.resource://" + getActivity().getPackageName() + "/" + R.drawable.ic_xinli_bg;
                List<String> list = new ArrayList<>();
                list.add(uri2);
                list.add(uri);
                data = list;
            }
            LogUtils.e("imageUrls", data);
            // The loop runs over the views, not the data: with two views and a one-entry list,
            // data.get(1) throws IndexOutOfBoundsException, which the catch logs after the first
            // tile has already loaded.
            for (int i = 0; i < imageViews.size(); i++) {
                String s = data.get(i);
                // A null or empty entry leaves that tile showing whatever it had before.
                if (s != null && !s.isEmpty()) {
                    GlideImageLoader2.loadImage(getActivity(), s, imageViews.get(i), true, 12, DiskCacheStrategy.RESOURCE);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    private void requestImageData(List<SelfAdaptionImageView> imageViews) {
        // Retrofit's enqueue runs the callbacks on the Android main thread, so updateImages can
        // touch the views directly.
        RetrofitUtil.INSTANCE.getDefaultRetrofit()
                .create(ImageService.class)
                .getCatImageData("catPerson")
                .enqueue(new Callback<ApiResponse<List<String>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<String>>> call, Response<ApiResponse<List<String>>> response) {
                        try {
                            // A null body throws here and is caught, leaving the current images. A
                            // null data list is saved as "null", which later parses back to null,
                            // so the tiles fall back to the bundled drawables.
                            List<String> data = response.body().getData();
                            Gson gson = new Gson();
                            // The list is cached before drawing, so a later start can show it even
                            // if that request fails.
                            ConfigUtil.editor().putString(Tag, gson.toJson(data)).apply();
                            updateImages(imageViews, data);
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<String>>> call, Throwable t) {
                        // Failure only logs; the images already shown stay in place.
                        LogUtils.e(t);
                    }
                });
    }

    @Override
    protected void onFragmentSeeChange(boolean isFragmentSee) {
        // Only a visible fragment inside FragmentContainerActivity renames that activity.
        if (isFragmentSee && getActivity() instanceof FragmentContainerActivity) {
            FragmentContainerActivity activity = (FragmentContainerActivity) getActivity();
            activity.setName(titleName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof FragmentContainerActivity) {
            FragmentContainerActivity activity = (FragmentContainerActivity) getActivity();
            activity.setName(titleName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad view attached in onADLoaded, and nulls it so it is not destroyed twice.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
    }

    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * Created with the fragment, so it already exists when loadAd passes it to the loader.
     */
    private NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError adError) {
            // With no ad, the layout is hidden so no empty space remains.
            if (adLayout.getVisibility() != View.GONE) {
                adLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // An empty or null list keeps whatever ad is already shown.
            if (adList == null || adList.size() == 0) {
                return;
            }
            // 释放前一个展示的NativeExpressADView的资源
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            if (adLayout.getVisibility() != View.VISIBLE) {
                adLayout.setVisibility(View.VISIBLE);
            }

            // Old ad views are removed so only the new one sits in the layout.
            if (adLayout.getChildCount() > 0) {
                adLayout.removeAllViews();
            }
            nativeExpressADView = adList.get(0);
            adLayout.addView(nativeExpressADView);
            // render() runs after the view is attached; its outcome reaches onRenderSuccess or
            // onRenderFail, which do nothing here.
            nativeExpressADView.render();
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        }
    };
}
