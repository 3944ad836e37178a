/*
 * Holds one pet's loaded animations and the window size needed to show them.
 */
package com.example.puqing.mypet.constant;

import android.graphics.drawable.AnimationDrawable;

import java.util.List;

public class PetAnimation{
    /**
     * Starts true; the loader clears it when the resource folder or the pose frames are missing.
     */
    public boolean animIsAlready = true;
    public float layoutWidth;
    public float layoutHeight;
    public float statusBarHeight;
    public List<AnimationDrawable> pose_anim;   //有多个可循环的动作
    public AnimationDrawable defaultPose_anim;
    public AnimationDrawable click_anim;
    public AnimationDrawable climbTop_anim;
    public AnimationDrawable drop_anim;
    public AnimationDrawable climb_anim;
    public AnimationDrawable go_anim;
}
