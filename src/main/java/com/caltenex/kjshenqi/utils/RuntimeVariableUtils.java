/*
 * A lazily created singleton holding mutable fields that the matching screens read and write while
 * the app runs; nothing is saved, so the values start over with each process.
 */
package com.caltenex.kjshenqi.utils;

import com.caltenex.kjshenqi.entity.MatchesMessageEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.request.utils.PayType;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * State shared by the matching screens while the app runs.
 */
public class RuntimeVariableUtils {
    private volatile static RuntimeVariableUtils instance = null;

    public Gson gson = new Gson();
    //七牛上传token
    public String token = "";
    //筛选的性别：全部、男、女
    public String selectSex = "";
    //自己的性别
    public String UserMySex = "";
    /**
     * Null until a screen sets it, unlike the string fields above, which start empty.
     */
    public String currentCity;
    //当前查看（测试）的用户
    public UserExtDataEntity userExtDataEntity;
    //当前匹配的结果
    public MatchesMessageEntity matchesMessageEntity;
    public PayType payType;
    //相册选择的图片
    public List<LocalMedia> selectPhotoList;

    private RuntimeVariableUtils() {
    }

    public static RuntimeVariableUtils getInstace() {
        // The volatile field and the second null check under the lock keep concurrent first calls
        // to one instance.
        if (instance == null) {
            synchronized (RuntimeVariableUtils.class) {
                if (instance == null) {
                    instance = new RuntimeVariableUtils();
                }
            }
        }
        return instance;
    }
}
