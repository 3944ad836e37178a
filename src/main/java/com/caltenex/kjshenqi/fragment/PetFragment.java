/*
 * Shows a banner and a grid of animal screen effects, and fetches, caches and starts the effect
 * the user picks. A grid tap stores the item's type, folder and zip URL in setSelectInfo, then
 * shows a CPA, score or preview dialog, and the preview's start callback calls LoadSoure.
 * LoadSoure either reads the file list saved for that type and broadcasts a start, or downloads
 * the zip into the cache folder. Download and scan callbacks post coded messages to the handler,
 * which scans the folder, sorts the paths and stores them in ConfigSetting and the database.
 * Because these steps share the current* fields, setSelectInfo must run before LoadSoure.
 */
package com.caltenex.kjshenqi.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.adapter.ActionGridViewAdapter;
import com.caltenex.kjshenqi.base.BaseFragment;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.entity.CacheDataBaseAnimalEntity;
import com.caltenex.kjshenqi.entity.TeXiaoActionEntity;
import com.caltenex.kjshenqi.interfaces.DefalutListenser;
import com.caltenex.kjshenqi.interfaces.DownloadDialogListenser;
import com.caltenex.kjshenqi.interfaces.DownloadFileListenser;
import com.caltenex.kjshenqi.interfaces.PreviewListenser;
import com.caltenex.kjshenqi.interfaces.ScannerListenser;
import com.caltenex.kjshenqi.utils.ConfigSetting;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constant;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.DownLoadFileUtils;
import com.caltenex.kjshenqi.utils.FileUtils;
import com.caltenex.kjshenqi.utils.GlideImageLoader;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.PublicFunction;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;
import com.caltenex.kjshenqi.utils.UrlUtil;
import com.caltenex.kjshenqi.view.MyGridView;
import com.caltenex.kjshenqi.view.ShowCpaDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PetFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.animal_gridview)
    MyGridView animal_gridview;
    @BindView(R.id.close_pet)
    TextView close_pet;


    View mView;
    /**
     * Created on the first tap of a CPA-locked item and reused for later taps.
     */
    private ShowCpaDialog cpaDialog;
    /**
     * Root of the unpacked resources, set in onCreateView to the app cache dir plus /animal/. Each
     * effect lives in a subfolder named by currentItemPath.
     */
    private String headPath="";
    /**
     * Full folder of the effect being loaded. LoadSoure sets it, and the handler scans it after a
     * download succeeds.
     */
    private String currentPath="";
    /**
     * Type key, such as CAT, used to match cache entries in ConfigSetting and the database.
     * setSelectInfo sets it.
     */
    private String currentLoadType="";
    private String currentItemPath="";
    private String currentItemUrl="";


    List<TeXiaoActionEntity> teXiaoActionEntityList;
    ActionGridViewAdapter actionGridViewAdapter;
    private List<Integer> localList;

    /**
     * Listener callbacks post Messages here, so the dialog, file and database work in
     * handleMessage runs on the looper of the thread that built the fragment. The four codes
     * follow the chain: download success, download failure, scan success, scan failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下载成功
                case 2017895612:
                    DialogUtils.getIstance().setDownloadProgress("加载资源中...");
                    //扫描解压后的资源
                    File file=new File(currentPath);
                    FileUtils.simpleScanningCache(file,scannerListenser );
                    break;

                // 下载失败
                case 2017895613:
                    DialogUtils.getIstance().closeDownLoadingDialog();
                    MyToast.showToast("下载失败，请重试");
                    // Removes the folder headPath+currentItemPath, so the next LoadSoure finds no
                    // folder and offers the download again.
                    clearCache();
                    break;
                // 扫描成功
                case 2017895614:
                    // msg.obj carries the list from scannerSuccess. It is sorted with comparator
                    // before being saved, so the stored order is length first, then name.
                    ArrayList<String> cacheAnimalEntityList= (ArrayList<String>) msg.obj;
                    // 比较
                    Collections.sort(cacheAnimalEntityList,comparator);

                    //将数据库model缓存下来
                    CacheDataBaseAnimalEntity cacheEntity=new CacheDataBaseAnimalEntity();
                    // The sorted list is stored as JSON under currentLoadType in two places: the
                    // in-memory list, when one is held, and the database via insertOrReplace.
                    // LoadSoure later reads it back with Gson.
                    Gson gson=new Gson();
                    cacheEntity.setTypeAnimal(currentLoadType);
                    cacheEntity.setAnimalJsonObject(gson.toJson(cacheAnimalEntityList).toString());
                    if (ConfigSetting.cacheDataBaseAnimalEntityList!=null) ConfigSetting.cacheDataBaseAnimalEntityList.add(cacheEntity);
                    MyApplication.getDaoInstant().getCacheDataBaseAnimalEntityDao().insertOrReplace(cacheEntity);

                    // This only records the list and closes the dialog; the effect is not started
                    // here. A later LoadSoure call for the same item finds the folder and the
                    // saved entry, and starts it.
                    ConfigSetting.cacheAnimalEntityList=cacheAnimalEntityList;
                    DialogUtils.getIstance().closeDownLoadingDialog();
                    break;

                // 扫描失败
                case 2017895615:
                    DialogUtils.getIstance().closeDownLoadingDialog();
                    clearCache();
                    MyToast.showToast("资源加载失败");
                    break;
            }
        }

    };

    /**
     * Deletes the selected item's folder, for example cacheDir/animal/cat for CAT, using headPath
     * and currentItemPath as they stand when called.
     */
    public void clearCache(){
        FileUtils.deleteDir(headPath+currentItemPath);
    }

    /**
     * Orders strings by length first, then lexicographically, which keeps numbered names in
     * numeric order. For example, "9.png" (5 chars) sorts before "10.png" (6 chars), where plain
     * compareTo would put "10.png" first. If either string is null it returns -1.
     */
    Comparator comparator=new Comparator<String>() {

        @Override
        public int compare(String o1, String o2) {
            int flag=0;
            if (o1 != null && o2 != null){
                if (o1.length() > o2.length()) flag = 1;
                else if (o1.length() < o2.length()) flag = -1;
                else {
                    if (o1.compareTo(o2) > 0) flag = 1;
                    else if (o1.compareTo(o2) < 0) flag = -1;
                    else flag = 0;
                }
                return flag;
            }else{
                return -1;
            }

        }
    };

    /**
     * Bridges FileUtils.simpleScanningCache to the handler, with the success list carried in
     * msg.obj.
     */
    ScannerListenser scannerListenser=new ScannerListenser() {
        @Override
        public void scannerSuccess(ArrayList<String> cacheAnimalEntityList) {
            Message msg=Message.obtain();
            msg.what=2017895614;
            msg.obj=cacheAnimalEntityList;
            handler.sendMessage(msg);
        }

        @Override
        public void scannerFailed() {
            Message msg=Message.obtain();
            msg.what=2017895615;
            handler.sendMessage(msg);
        }
    };

    /**
     * downLoading sets the progress text directly, while the success and failure paths post codes
     * to the handler.
     */
    DownloadFileListenser downloadFileListenser=new DownloadFileListenser() {
        @Override
        public void downLoadSuccess() {
            Message msg=Message.obtain();
            msg.what=2017895612;
            handler.sendMessage(msg);
        }

        @Override
        public void downLoading(String process) {
            DialogUtils.getIstance().setDownloadProgress("下载中..."+ process);
        }

        @Override
        public void downLoadFailed() {
            Message msg=Message.obtain();
            msg.what=2017895613;
            handler.sendMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pet, container, false);
        ButterKnife.bind(this,mView);
        // headPath must be set before any LoadSoure or clearCache call, since both build paths
        // from it. Any exception while reading the cache dir is swallowed.
        try {
            headPath=getActivity().getCacheDir().getPath()+"/animal/";
        }catch (Exception e){

        }
        // initBanner and initGridView read the bound views, so ButterKnife.bind must run first.
        initBanner();
        initGridView();
        return mView;
    }

    /**
     * Reached through the view binder's debounced listener. It broadcasts STOP_ANIMAL_SCREEN and
     * hides the button, the reverse of what LoadSoure does on a start.
     */
    @OnClick(R.id.close_pet)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_pet:
                PublicFunction.getIstance().sendBordCast(getActivity(), Constant.STOP_ANIMAL_SCREEN);
                close_pet.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Constant.isShown decides whether the stop button is visible when the page returns.
        if (Constant.isShown) {
            close_pet.setVisibility(View.VISIBLE);
        } else {
            close_pet.setVisibility(View.GONE);
        }
        MobclickAgent.onPageStart("PetFragment");
        // Rebuilding the list and adapter on each resume re-reads getIsScored and the stored CPA
        // flag, so lock states changed elsewhere appear. Any exception here is only printed.
        try {
            initData();
            initGridView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the six-item list, puts a new adapter over it and installs the click listener. The
     * listener reads the teXiaoActionEntityList field at click time, so after initData replaces
     * the list it works on the new one.
     */
    private  void initGridView(){
        teXiaoActionEntityList=new ArrayList<>();
        initData();
        actionGridViewAdapter=new ActionGridViewAdapter(teXiaoActionEntityList,getActivity());
        animal_gridview.setAdapter(actionGridViewAdapter);
        animal_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A CPA-locked item only shows the shared CPA dialog. It is not selected, and
                // setSelectInfo is skipped.
                if (teXiaoActionEntityList.get(position).isCpaLock()){
                    if (cpaDialog==null){
                        cpaDialog=new ShowCpaDialog(getActivity());
                    }
                    cpaDialog.show();
                }else{
                    // Tapping an unselected item sets select on it, clears it on every other item
                    // and refreshes the adapter. Tapping the item already selected skips the
                    // refresh.
                    if (!teXiaoActionEntityList.get(position).getSelect()){
                        for (int j = 0; j < teXiaoActionEntityList.size(); j++) {
                            if (position==j){
                                teXiaoActionEntityList.get(j).setSelect(true);
                            }else{
                                teXiaoActionEntityList.get(j).setSelect(false);
                            }
                        }
                        actionGridViewAdapter.reflashData(teXiaoActionEntityList);
                    }
                    // A score-locked item opens the score dialog. Its sure callback rebuilds the
                    // list, so getIsScored is read again and the adapter shows the new lock state.
                    if (teXiaoActionEntityList.get(position).getSuo()){
                        DialogUtils.getIstance().showScoreMarketDialog(getActivity(), new DefalutListenser() {
                            @Override
                            public void sure() {
                                initData();
                                actionGridViewAdapter.reflashData(teXiaoActionEntityList);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }else{
                        // previewListenser.startAnimal fires only when the user taps start in this
                        // dialog. That happens after setSelectInfo below has stored the item's
                        // folder and URL.
                        DialogUtils.getIstance().showPreviewItemDialog(getActivity(),teXiaoActionEntityList.get(position).getPreviewPicId(),previewListenser,position);
                    }
                    // Runs for both score-locked and previewed items, so analytics and
                    // ConfigSetting.currentAnimalType update even when the score dialog is shown.
                    setSelectInfo(position);
                }
            }
        });

    }

    /**
     * Maps the item's type to an analytics event, the global current type, the cache key, a folder
     * name and the zip URL. For example, GECKO gives the folder bihu, so LoadSoure later uses
     * headPath+"bihu". A type outside the six cases leaves every field unchanged.
     */
    public void setSelectInfo(int position){
        switch (teXiaoActionEntityList.get(position).getType()){
            case "CAT":
                MobclickAgent.onEvent(getActivity(),"animalcat");
                ConfigSetting.currentAnimalType="CAT";
                currentLoadType="CAT";
                currentItemPath="cat";
                currentItemUrl=teXiaoActionEntityList.get(position).getZipUrl();
                break;
            case "GECKO":
                MobclickAgent.onEvent(getActivity(),"animalbihu");
                ConfigSetting.currentAnimalType="GECKO";
                currentLoadType="GECKO";
                currentItemPath="bihu";
                currentItemUrl=teXiaoActionEntityList.get(position).getZipUrl();
                break;
            case "BUTTERFLY":
                MobclickAgent.onEvent(getActivity(),"animalhudie");
                ConfigSetting.currentAnimalType="BUTTERFLY";
                currentLoadType="BUTTERFLY";
                currentItemPath="hudie";
                currentItemUrl=teXiaoActionEntityList.get(position).getZipUrl();
                break;
            case "QINGWA":
                MobclickAgent.onEvent(getActivity(),"animalqingwa");
                ConfigSetting.currentAnimalType="QINGWA";
                currentLoadType="QINGWA";
                currentItemPath="qingwa";
                currentItemUrl=teXiaoActionEntityList.get(position).getZipUrl();
                break;
            case "XIYI":
                MobclickAgent.onEvent(getActivity(),"animalxiyi");
                ConfigSetting.currentAnimalType="XIYI";
                currentLoadType="XIYI";
                currentItemPath="xiyi";
                currentItemUrl=teXiaoActionEntityList.get(position).getZipUrl();
                break;
            case "TUZI":
                MobclickAgent.onEvent(getActivity(),"animaltuzi");
                ConfigSetting.currentAnimalType="TUZI";
                currentLoadType="TUZI";
                currentItemPath="tuzi";
                currentItemUrl=teXiaoActionEntityList.get(position).getZipUrl();
                break;
        }
    }

    /**
     * path is the folder name under headPath and url is the zip to fetch. If the folder exists and
     * a cache entry matches currentLoadType, the saved JSON list is parsed into
     * ConfigSetting.cacheAnimalEntityList and START_ANIMAL_SCREEN is broadcast. Otherwise the user
     * is asked whether to download.
     */
    public void LoadSoure(String path,String url){
        final String upZip = headPath+path;
        currentPath=upZip;
        // The folder alone is not enough: without a saved entry for the type, the download path is
        // taken.
        if (FileUtils.isExists(upZip) && hasCacheEntry()){
            if (ConfigSetting.cacheDataBaseAnimalEntityList!=null) {
                  for (int i = 0; i < ConfigSetting.cacheDataBaseAnimalEntityList.size(); i++) {
                        // Only the first entry with a matching type is used; any later duplicates
                        // are ignored.
                        if (ConfigSetting.cacheDataBaseAnimalEntityList.get(i).getTypeAnimal().equals(currentLoadType)) {
                              Gson gson = new Gson();
                              ArrayList<String> ps = gson.fromJson(ConfigSetting.cacheDataBaseAnimalEntityList.get(i).getAnimalJsonObject(), new TypeToken<ArrayList<String>>() {
                              }.getType());
                              ConfigSetting.cacheAnimalEntityList=ps;
                              break;
                        }
                  }
                PublicFunction.getIstance().sendBordCast(getActivity(), Constant.START_ANIMAL_SCREEN);
                close_pet.setVisibility(View.VISIBLE);
            }else{
                ConfigSetting.cacheDataBaseAnimalEntityList=PublicFunction.getIstance().queryCacheDataBaseAnimalEntity();
                if (ConfigSetting.cacheDataBaseAnimalEntityList!=null) {
                    for (int i = 0; i < ConfigSetting.cacheDataBaseAnimalEntityList.size(); i++) {
                        if (ConfigSetting.cacheDataBaseAnimalEntityList.get(i).getTypeAnimal().equals(currentLoadType)) {
                            Gson gson = new Gson();
                            ArrayList<String> ps = gson.fromJson(ConfigSetting.cacheDataBaseAnimalEntityList.get(i).getAnimalJsonObject(), new TypeToken<ArrayList<String>>() {
                            }.getType());
                            ConfigSetting.cacheAnimalEntityList=ps;
                            break;
                        }
                    }
                    PublicFunction.getIstance().sendBordCast(getActivity(), Constant.START_ANIMAL_SCREEN);
                    close_pet.setVisibility(View.VISIBLE);
                }else{
                    ConfigSetting.cacheAnimalEntityList.clear();
                    MyToast.showToast("数据初始化错误！");
                }
            }
        }else {
            DialogUtils.getIstance().showDownloadNoticeDialog(getActivity(), new DownloadDialogListenser() {
                @Override
                public void download() {
                    DialogUtils.getIstance().closeDownloadNoticeDialog();
                    // The folder is created before the download, and DownLoadFileUtils receives it
                    // as its target. The handler then scans the same folder through currentPath.
                    FileUtils.creatCacheFolder(upZip);
                    DialogUtils.getIstance().showDownLoadingDialog(getActivity());
                    DownLoadFileUtils downLoadFileUtils = new DownLoadFileUtils(path, url, upZip, getActivity(), downloadFileListenser);
                    downLoadFileUtils.downLoadAPP();
                }

                @Override
                public void cancelDownload() {
                    DialogUtils.getIstance().closeDownloadNoticeDialog();
                }
            });
        }

    }

    /**
     * Loads the database list into ConfigSetting when none is held, then returns true if any
     * entry's type equals currentLoadType. A null query result gives false.
     */
    private boolean hasCacheEntry(){
        if (ConfigSetting.cacheDataBaseAnimalEntityList==null) {
            ConfigSetting.cacheDataBaseAnimalEntityList=PublicFunction.getIstance().queryCacheDataBaseAnimalEntity();
        }
        if (ConfigSetting.cacheDataBaseAnimalEntityList==null) return false;
        for (int i = 0; i < ConfigSetting.cacheDataBaseAnimalEntityList.size(); i++) {
            if (currentLoadType.equals(ConfigSetting.cacheDataBaseAnimalEntityList.get(i).getTypeAnimal())) return true;
        }
        return false;
    }

    /**
     * startAnimal ignores its position and loads the item stored by setSelectInfo. closeCurrent
     * only hides the stop button.
     */
    PreviewListenser previewListenser=new PreviewListenser() {
        @Override
        public void startAnimal(int position) {
            DialogUtils.getIstance().closePreviewItemDialog();
            LoadSoure(currentItemPath,currentItemUrl);
        }

        @Override
        public void closeCurrent() {
            close_pet.setVisibility(View.GONE);
        }
    };

    /**
     * Replaces the list with six new entries in grid order: CAT, GECKO, QINGWA, BUTTERFLY, TUZI,
     * XIYI, so earlier selection flags do not carry over. GECKO, BUTTERFLY and XIYI get
     * setSuo(true) while ConfigUtil reports no score. TUZI's CPA lock comes from the stored
     * "cpaLocak" flag, which defaults to false. Each type string must match a case in
     * setSelectInfo.
     */
    private void initData(){
        teXiaoActionEntityList=new ArrayList<>();
        TeXiaoActionEntity teXiaoActionEntity=new TeXiaoActionEntity();
        teXiaoActionEntity.setTitle("小猫");
        teXiaoActionEntity.setType("CAT");
        teXiaoActionEntity.setZipUrl(UrlUtil.getScreenPackUrl()+"screen/newcat.zip?attname");
        teXiaoActionEntity.setPicId(R.mipmap.cat);
        teXiaoActionEntity.setPreviewPicId(R.mipmap.newcat);
        teXiaoActionEntityList.add(teXiaoActionEntity);

        TeXiaoActionEntity teXiaoActionEntity1=new TeXiaoActionEntity();
        teXiaoActionEntity1.setTitle("壁虎");
        teXiaoActionEntity1.setType("GECKO");
        if (!ConfigUtil.INSTANCE.getIsScored()) {
            teXiaoActionEntity1.setSuo(true);
        }
        teXiaoActionEntity1.setZipUrl(UrlUtil.getScreenPackUrl()+"screen/newgecko.zip?attname");
        teXiaoActionEntity1.setPicId(R.mipmap.gecko);
        teXiaoActionEntity1.setPreviewPicId(R.mipmap.newgecko);
        teXiaoActionEntityList.add(teXiaoActionEntity1);

        TeXiaoActionEntity teXiaoActionEntity2=new TeXiaoActionEntity();
        teXiaoActionEntity2.setTitle("青蛙");
        teXiaoActionEntity2.setType("QINGWA");
        teXiaoActionEntity2.setZipUrl(UrlUtil.getScreenPackUrl()+"screen/qingwamax.zip?attname");
        teXiaoActionEntity2.setPicId(R.mipmap.frogs);
        teXiaoActionEntity2.setPreviewPicId(R.mipmap.qingwamax);
        teXiaoActionEntityList.add(teXiaoActionEntity2);

        TeXiaoActionEntity teXiaoActionEntity3=new TeXiaoActionEntity();
        teXiaoActionEntity3.setTitle("蝴蝶");
        teXiaoActionEntity3.setType("BUTTERFLY");
        if (!ConfigUtil.INSTANCE.getIsScored()) {
            teXiaoActionEntity3.setSuo(true);
        }
        teXiaoActionEntity3.setZipUrl(UrlUtil.getScreenPackUrl()+"screen/butterfly.zip?attname");
        teXiaoActionEntity3.setPicId(R.mipmap.butterfly);
        teXiaoActionEntity3.setPreviewPicId(R.mipmap.previewbutterfly);
        teXiaoActionEntityList.add(teXiaoActionEntity3);

        TeXiaoActionEntity teXiaoActionEntity4=new TeXiaoActionEntity();
        teXiaoActionEntity4.setTitle("兔子");
        teXiaoActionEntity4.setType("TUZI");
        teXiaoActionEntity4.setCpaLock(SharedPrefencesUtils.getIstance().getValue("cpaLocak",false));
        teXiaoActionEntity4.setZipUrl(UrlUtil.getScreenPackUrl()+"screen/tuzis.zip?attname");
        teXiaoActionEntity4.setPicId(R.mipmap.rabbit);
        teXiaoActionEntity4.setPreviewPicId(R.mipmap.tuzis);
        teXiaoActionEntityList.add(teXiaoActionEntity4);

        TeXiaoActionEntity teXiaoActionEntity5=new TeXiaoActionEntity();
        teXiaoActionEntity5.setTitle("蜥蜴");
        teXiaoActionEntity5.setType("XIYI");
        if (!ConfigUtil.INSTANCE.getIsScored()) {
            teXiaoActionEntity5.setSuo(true);
        }
        teXiaoActionEntity5.setZipUrl(UrlUtil.getScreenPackUrl()+"screen/xiyiyellow.zip?attname");
        teXiaoActionEntity5.setPicId(R.mipmap.lizard);
        teXiaoActionEntity5.setPreviewPicId(R.mipmap.xiyiyellow);
        teXiaoActionEntityList.add(teXiaoActionEntity5);

    }

    /**
     * The height is screenWidth*9/16 in integer math, a 16:9 box: a 1080-pixel width gives 607.
     * The banner has one local image and a 3500 ms delay. Any tap calls goCat after casting
     * getActivity to MainActivity, so the host must be that activity.
     */
    public void initBanner(){
        localList=new ArrayList<>();
        ViewGroup.LayoutParams layoutParams=banner.getLayoutParams();
        layoutParams.height=ConfigSetting.screenWidth*9/16;
        banner.setLayoutParams(layoutParams);
        localList.add(R.drawable.banner1);
        banner.setImages(localList)
                .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(3500)
                .start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ((MainActivity)getActivity()).goCat();
            }
        });
    }


    /**
     * Pairs with onPageStart in onResume, so analytics measures time spent on this page.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PetFragment");
    }


}
