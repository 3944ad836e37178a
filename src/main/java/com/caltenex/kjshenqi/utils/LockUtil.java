/*
 * Fetches a remote switch while the "downloaded" preference is false and stores the result as the
 * boolean preference "cpaLocak". The request is asynchronous, so the preference changes some time
 * after checkWhetherOpenLock returns, and a caller reading it right away sees the previous value.
 * The switch is true only when the server answers with status 200 and its first record's JSON
 * param maps this build's analytics channel to "open". Every other response and any network
 * failure store false.
 */
package com.caltenex.kjshenqi.utils;

import android.util.Log;

import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.request.HttpResponse;
import com.caltenex.kjshenqi.request.LockService;
import com.caltenex.kjshenqi.request.RetrofitUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.AnalyticsConfig;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LockUtil {
    /**
     * Does nothing while "downloaded" is true, which leaves "cpaLocak" at whatever was stored
     * before. All three reads of that flag default to false when it was never saved.
     */
    static public void  checkWhetherOpenLock(){
        Log.d("checkWhetherOpenLock",""+SharedPrefencesUtils.getIstance().getValue("downloaded",Boolean.valueOf(false)));
        Logger.d(SharedPrefencesUtils.getIstance().getValue("downloaded",Boolean.valueOf(false)));
        if(!SharedPrefencesUtils.getIstance().getValue("downloaded",false)){
            // A fresh Retrofit instance and service proxy are built on each call, using the
            // certificate-aware client and the base URL from UrlUtil.
            Retrofit retrofit = RetrofitUtil.getRetrofitWithCertificate(UrlUtil.INSTANCE.getBaseUrl());
            LockService lockService = retrofit.create(LockService.class);
            Call<HttpResponse<List<LockService.Data>>> call  = lockService.getLock("catAD");
            // enqueue runs the request off the calling thread and delivers onResponse or onFailure
            // later, so this method returns at once.
            call.enqueue(new Callback<HttpResponse<List<LockService.Data>>>() {
                @Override
                public void onResponse(Call<HttpResponse<List<LockService.Data>>> call, Response<HttpResponse<List<LockService.Data>>> response) {
                    Gson gson = new Gson();
                    // Retrofit's body() is null for non-2xx HTTP replies, and those replies then
                    // take the empty-data branch.
                    HttpResponse<List<LockService.Data>> fromJson = response.body();
                    Logger.d(gson.toJson(fromJson));
                    List<LockService.Data>  data = fromJson == null ? null : fromJson.getData();
                    // A missing or empty list stores false, the same result as a failed request.
                    if(data == null || data.size()==0){  //为空证明阻止广告显示
                        SharedPrefencesUtils.getIstance().saveData("cpaLocak",false);
                    }else {
                        JsonParser parser = new JsonParser();
                        // Only the first record is read; its param string is parsed as a JSON
                        // object keyed by channel name.
                        JsonObject jsonObject = (JsonObject)parser.parse(data.get(0).getParam());
                        //这里需要判断就是 开关是否显示
                        String channel = AnalyticsConfig.getChannel(MyApplication.getContext());
                        // A channel with no key gives null, which StringUtils.equals treats as not
                        // equal to "open".
                        String channelValue = jsonObject.get(channel) == null ? null : jsonObject.get(channel).getAsString();
                        Logger.d(StringUtils.equals(channelValue,"open"));
                        Logger.d(fromJson.getStatus());
                        Logger.d((fromJson.getStatus()==200&& StringUtils.equals(channelValue,"open")));
                        // Example: param {"store1":"open"} on channel store1 with status 200
                        // stores true. The same param with status 500, or on channel store2,
                        // stores false.
                        if((fromJson.getStatus()==200&& StringUtils.equals(channelValue,"open"))){
                            SharedPrefencesUtils.getIstance().saveData("cpaLocak",true);
                        }else {
                            SharedPrefencesUtils.getIstance().saveData("cpaLocak",false);
                        }
                    }

                }

                @Override
                public void onFailure(Call<HttpResponse<List<LockService.Data>>> call, Throwable t) {
                    // No connection or an unparseable body ends here, so the switch falls back to
                    // false.
                    Logger.e(t.getMessage());
                    SharedPrefencesUtils.getIstance().saveData("cpaLocak",false);
                }
            });
        }
    }
}
