/*
 * Tracks the pets currently on screen in a static list and asks the display side to show or close
 * them by posting MessageEvents on the default EventBus. startPetDirect skips a pet already listed
 * with the same id, posts a show event and then records the pet. closePet posts a close event for
 * one pet, or a close-all event for null, and then removes that pet or clears the list.
 * showingPets exposes the live list.
 */
package com.example.puqing.mypet;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自由移动宠物的工具类
 */
public class MyPetUtil {
    private static List<PetEntity> petList = new ArrayList<>();

    /**
     * 关闭宠物，传入null时关闭全部宠物
     */
    public static void closePet(PetEntity petEntity) {
        // The single-pet event is fetched first and replaced when closing all pets.
        MessageEvent messageEvent = MessageEvent.getCloseInteractionPet();
        if (petEntity == null) {
            messageEvent = MessageEvent.getCloseAllInteractionPet();
        } else {
            messageEvent.setData(petEntity);
        }
        EventBus.getDefault().post(messageEvent);
        if (petEntity == null) {
            petList.clear();
        } else {
            // Removal uses PetEntity.equals, while currentShowing matches by id.
            petList.remove(petEntity);
        }
    }

    /**
     * 立刻显示宠物
     */
    public static void startPetDirect(PetEntity petEntity) {
        if (petEntity == null) {
            return;
        }
        // A pet with the same id is already listed, so no second show event is posted.
        if (currentShowing(petEntity)) {
            return;
        }
        try {
            MessageEvent messageEvent = MessageEvent.getShowInteractionPet();
            messageEvent.setData(petEntity);
            EventBus.getDefault().post(messageEvent);
            // The pet is recorded only after post returns without throwing.
            petList.add(petEntity);
        } catch (Exception e) {
            LogUtils.e(e);
            petList.remove(petEntity);
        }
    }

    /**
     * Linear scan comparing ids; petEntity must be non-null when the list is not empty.
     */
    public static boolean currentShowing(PetEntity petEntity) {
        if (!petList.isEmpty()) {
            for (PetEntity p : petList) {
                if (p.getId() == petEntity.getId()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter the tracked set.
     */
    public static List<PetEntity> showingPets() {
        return petList;
    }

    public static int showPetSize() {
        return showingPets().size();
    }

    // ---- show a pet and tell the caller (PetDetailActivity); isVip is the user's VIP flag
    public static void startPetDirect(PetEntity petEntity, boolean isVip, com.example.puqing.mypet.callback.MyPetCallBack callBack) {
        // The callback receives whether the pet is listed after the attempt, which is also true
        // when it was already showing; isVip is not read.
        startPetDirect(petEntity);
        if (callBack != null) {
            callBack.success(currentShowing(petEntity));
        }
    }
}
