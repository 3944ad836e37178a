package com.caltenex.kjshenqi.utils;

import com.caltenex.kjshenqi.entity.HeadCustomEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The face-change (custom frame) effects the user has used, newest first, kept in the app's
 * preferences (StartDingZhiActivity saves, MyUseEffectFragment lists).
 */
public class GetUseEffectHeadCustomUtils {
    private static final String KEY = "useEffectHeadCustom";
    private static GetUseEffectHeadCustomUtils instance;
    public List<HeadCustomEntity> headCustomEntityList = new ArrayList<>();

    public static synchronized GetUseEffectHeadCustomUtils getIstance() {
        if (instance == null) {
            instance = new GetUseEffectHeadCustomUtils();
        }
        return instance;
    }

    /** Reads the stored list into headCustomEntityList. */
    public List<HeadCustomEntity> getUseData() {
        String json = ConfigUtil.preferences().getString(KEY, null);
        List<HeadCustomEntity> list = json == null ? null
                : new Gson().<List<HeadCustomEntity>>fromJson(json, new TypeToken<List<HeadCustomEntity>>() {}.getType());
        headCustomEntityList = list == null ? new ArrayList<>() : list;
        return headCustomEntityList;
    }

    /** Puts the effect first (once) and stores the list. */
    public void saveUseData(HeadCustomEntity entity) {
        getUseData();
        for (int i = headCustomEntityList.size() - 1; i >= 0; i--) {
            if (Objects.equals(headCustomEntityList.get(i).getOid(), entity.getOid())) {
                headCustomEntityList.remove(i);
            }
        }
        headCustomEntityList.add(0, entity);
        ConfigUtil.preferences().edit().putString(KEY, new Gson().toJson(headCustomEntityList)).apply();
    }
}
