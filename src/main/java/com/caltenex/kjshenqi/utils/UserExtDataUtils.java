/*
 * Process-wide holder for the user's extra data, which is read from a JSON string in shared
 * preferences and cleared by storing an empty string there.
 */
package com.caltenex.kjshenqi.utils;

import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UserExtDataUtils {
    /**
     * volatile lets the double-checked locking in getIstance hand out one fully built instance
     * across threads.
     */
    private volatile static UserExtDataUtils instance = null;
    public UserExtDataEntity userExtDataEntity;

    private UserExtDataUtils() {
    }

    //单例模式
    public static UserExtDataUtils getIstance() {
        if (instance == null) {
            synchronized (UserExtDataUtils.class) {
                if (instance == null) {
                    instance = new UserExtDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing is stored or the stored text cannot be parsed; the result is not
     * kept in userExtDataEntity.
     */
    public UserExtDataEntity getLocalData() {
        try {
            String data = SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.USEREXTDATA, "");
            if (data.equals("")) {
                return null;
            } else {
                JsonParser jsonParser = new JsonParser();
                JsonObject jo = jsonParser.parse(data).getAsJsonObject();
                return RuntimeVariableUtils.getInstace().gson.fromJson(jo, UserExtDataEntity.class);
            }
        }catch (Exception e){
            return null;
        }
    }

    public void clearData() {
        userExtDataEntity = null;
        // Saving an empty string makes later getLocalData calls return null.
        SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.USEREXTDATA, "");
    }
}
