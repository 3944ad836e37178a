/*
 * Builds a pet's looping frame animations from image files on local storage. The constructor
 * resolves the pet's resource directory, stepping into it when it holds exactly one subdirectory,
 * and clears the ready flag when the directory is missing or has no subdirectories.
 * getPetAnimation resets that flag to true, then loads each action from a named folder under the
 * directory through getAnimDrawable. Frames are ordered by file name and shown for 150 ms each. As
 * a side effect, the shared PetAnimation's layout size is grown to the frame size last read from a
 * "default" path.
 */
package com.example.puqing.mypet.AnimUtil;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.utils.PetUtils;
import com.example.puqing.mypet.constant.PetAnimation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnimUtil {
    /**
     * Shared result object; every loader writes into it, including the layout size and the ready
     * flag.
     */
    private PetAnimation petAnimation;
    /**
     * Size of the most recent frame read from a path containing "default"; it persists between
     * loads, so each later load compares it with the layout size again.
     */
    private float width;
    private float height;
    /**
     * Root that action folder names are resolved against; the constructor may replace it with its
     * only subdirectory.
     */
    private File petResDir ;

    public AnimUtil(PetEntity petEntity) {
        petResDir = new File(PetUtils.petResDirPath(petEntity));
        LogUtils.e("进入了文件类", petResDir);
        petAnimation = new PetAnimation();
        // Only subdirectories pass the filter; listFiles returns null when the path is not a
        // readable directory, and the check below treats that as failure.
        File[] files = petResDir.listFiles(file -> {
            if(file != null && file.isDirectory()){
                return true;
            }
            return false;
        });
        if(petResDir.exists() && petResDir.isDirectory() && files != null && files.length > 0){
            // 只有一个子目录时，资源位于该子目录中
            if (files.length == 1) {
               petResDir = files[0];
            }
        }
        else{
            // Reached when the path is missing, is not a directory, or has no subdirectories at
            // all; with two or more subdirectories the root stays unchanged.
            LogUtils.e("本地文件夹错误，请检查后再试！");
            ToastUtils.showShort(petResDir.getPath()+ "未找到");
            petAnimation.animIsAlready = false;
        }

    }

    /**
     * Reloads every action on each call into the same PetAnimation instance; after the flag is set
     * true here, only an empty pose list clears it again.
     */
    public PetAnimation getPetAnimation() {
        petAnimation.animIsAlready = true;
        petAnimation.defaultPose_anim = setDefault();
        petAnimation.pose_anim = setPose();
        petAnimation.click_anim = setClick();
        petAnimation.climbTop_anim = setTop();
        petAnimation.drop_anim = setDrop();
        petAnimation.climb_anim = setClimbLeftOrRight();
        petAnimation.go_anim = setGo();


        return petAnimation;
    }

    private AnimationDrawable setClick() {
        return getSingleAnimDrawable("touch");
    }

    /**
     * Only the left-facing folder is read; no right-facing variant is loaded.
     */
    private AnimationDrawable setClimbLeftOrRight() {
        return getSingleAnimDrawable("left");
    }

    private AnimationDrawable setTop() {
        return getSingleAnimDrawable("topleft");
    }

    private AnimationDrawable setDrop() {
        return getSingleAnimDrawable("drop");
    }

    private AnimationDrawable setGo() {
        return getSingleAnimDrawable("goleft");
    }

    private List<AnimationDrawable> setPose() {
        return getListAnimationDrawable("pose");
    }

    private AnimationDrawable setDefault() {
        return getSingleAnimDrawable("default");
    }

    //获取本地宠物动作帧文件，按文件名排序后组成循环动画
    private AnimationDrawable getAnimDrawable(File petActionDir) {
        // Returns an empty looping animation, never null, when the folder is missing or
        // unreadable; an exception is logged and the frames added before it are kept.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(false);
        try {
            if (petActionDir.exists()) {
                File[] files = petActionDir.listFiles();
                if (files != null) {
                    List<File> fileList = Arrays.asList(files);
                    // Directories sort before files and the rest by String.compareTo, which is
                    // case-sensitive and character-wise, so "f10.png" comes before "f2.png" unless
                    // names are zero-padded.
                    Collections.sort(fileList, (f1, f2) -> {
                        if (f1.isDirectory() && f2.isFile()) {
                            return -1;
                        } else if (f1.isFile() && f2.isDirectory()) {
                            return 1;
                        } else {
                            return f1.getName().compareTo(f2.getName());
                        }
                    });
                    for (File file : fileList) {
                            // Subdirectories and non-image files give null here and are skipped.
                            Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
                            if (drawable != null) {
                                // Matches against the whole absolute path, so if the root path
                                // contains "default" every action updates the size.
                                if (petActionDir.getAbsolutePath().contains("default")) {
                                    LogUtils.e("getIntrinsicWidth");
                                    width = drawable.getIntrinsicWidth();
                                    height = drawable.getIntrinsicHeight();
                                }
                                // 150 ms per frame, so 8 frames loop in 1.2 s.
                                animationDrawable.addFrame(drawable, 150);
                            }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // The layout size only grows: with layoutWidth 0 and width 120 it becomes 120, and later
        // smaller values leave it unchanged.
        if (petAnimation.layoutWidth < width) {
            petAnimation.layoutWidth = width;
        }
        if (petAnimation.layoutHeight < height) {
            petAnimation.layoutHeight = height;
        }
        return animationDrawable;
    }

    /**
     * A missing folder yields an empty animation rather than null.
     */
    private AnimationDrawable getSingleAnimDrawable(String name) {
        return getAnimDrawable(new File(petResDir,name));
    }

    private List<AnimationDrawable> getListAnimationDrawable(String name) {
        List<AnimationDrawable> listAnimationDrawable = new ArrayList<>();
        try {
            // File.listFiles gives no fixed order, so pose animations appear in filesystem order.
            File[] files = petResDir.listFiles();
            File tempFile ;
            if (files != null) {
                int size = files.length;
                for (int i = 0; i < size; i++) {
                    tempFile = files[i];
                    if (tempFile != null && tempFile.exists()) {
                        // Substring match on the absolute path; a plain file that matches is
                        // passed on too and becomes an empty animation because it cannot be
                        // listed.
                        if (tempFile.getAbsolutePath().contains(name)) {
                            listAnimationDrawable.add(getAnimDrawable(tempFile));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // An empty pose list is the only case that clears the ready flag after loading.
        if((listAnimationDrawable.size() == 0)){
            petAnimation.animIsAlready = false;
        }
        return listAnimationDrawable;
    }
}
