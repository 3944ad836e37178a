/*
 * Runs a third-party sign-in in two asynchronous stages: UMeng fetches the platform profile, then
 * a Retrofit call sends it to the server with the device UUID and phone number. One lazily created
 * instance is shared. Each login call reports its outcome through the LoginListener from whichever
 * callback ends the flow. Only a successful server answer saves the user and notifies the rest of
 * the app.
 */
package com.caltenex.kjshenqi.share.utils;

import android.app.Activity;

import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.UserService;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.MessageEvent;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.PhoneNumberUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThirdLoginUtils {
    private static volatile ThirdLoginUtils dialogUtils;

    private ThirdLoginUtils() {
    }

    /**
     * Double-checked locking on the volatile field creates the instance at most once, even when
     * first called from several threads.
     */
    public static ThirdLoginUtils getInstace() {
        if (dialogUtils == null) {
            synchronized (ThirdLoginUtils.class) {
                if (dialogUtils == null) {
                    dialogUtils = new ThirdLoginUtils();
                }
            }
        }
        return dialogUtils;
    }

    /**
     * The result of a login: true when the user is stored.
     */
    public interface LoginListener {
        void onLogin(boolean success);
    }

    /**
     * Signs in with WeChat or QQ (UMeng's user info), hands the account to the server
     * (catrequest/login) and stores the user it answers; then posts MessageEvent.loginSuccess.
     */
    public void login(final Activity activity, final SHARE_MEDIA platform, final LoginListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // Any platform other than QQ is sent as wx.
                String type = platform == SHARE_MEDIA.QQ ? "qq" : "wx";
                // Gender is sent as 2 only for the exact value 女; any other value, or a missing
                // one, becomes 1.
                String sex = "女".equals(data.get("gender")) ? "2" : "1";
                RetrofitUtil.getDefaultRetrofit().create(UserService.class)
                        .uploadUserInfo(data.get("uid"), type, sex, data.get("name"), data.get("iconurl"),
                                ConfigUtil.INSTANCE.getUUID(), PhoneNumberUtils.INSTANCE.phoneNumber())
                        .enqueue(new Callback<ApiResponse<UserEntity>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<UserEntity>> call, Response<ApiResponse<UserEntity>> response) {
                                ApiResponse<UserEntity> body = response.body();
                                // Success needs a body, status 200 and non-null data; a 500 status
                                // or an empty body falls into the failure branch.
                                if (body != null && body.getStatus() == 200 && body.getData() != null) {
                                    ConfigUtil.INSTANCE.saveUserInfo(body.getData());
                                    EventBus.getDefault().post(MessageEvent.getLoginSuccess());
                                    MyToast.showToast("登录成功");
                                    listener.onLogin(true);
                                } else {
                                    // The server's message is shown when present, otherwise a
                                    // generic failure text.
                                    MyToast.showToast(body == null || body.getMsg() == null ? "登录失败" : body.getMsg());
                                    listener.onLogin(false);
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<UserEntity>> call, Throwable t) {
                                // Network or conversion failures end the same way as a rejected
                                // login.
                                MyToast.showToast("登录失败");
                                listener.onLogin(false);
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                MyToast.showToast("授权失败");
                listener.onLogin(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                // A cancelled authorisation reports failure without a toast. The listener is
                // called without a null check, so callers must pass one.
                listener.onLogin(false);
            }
        });
    }
}
