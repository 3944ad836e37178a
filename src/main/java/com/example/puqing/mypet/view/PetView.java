/*
 * Drives one floating pet window: it owns the layout params and the animated ImageView of an
 * inflated overlay, and moves, mirrors and re-animates them. Each call of the public
 * checkPetPosition posts any position change, sorts the window position into a placement (ceiling,
 * left wall, right wall, ground or falling), and swaps the animation when that placement changes.
 * It then steps the movement through checkAnimationType and setAI. Touch handling drags the
 * window; on release it clears the status and keeps a copy of the event, so the next check starts
 * a fall with the fling speed. Menu callbacks flip static flags (lay aside, do not disturb, keep
 * stay) that every instance reads.
 */
package com.example.puqing.mypet.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.dialog.PetFuncDialog;
import com.caltenex.kjshenqi.dialog.SetPetAlphaFloatDialog;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.spine.OnMenuListener;
import com.caltenex.kjshenqi.spine.ScreenUtils;
import com.caltenex.kjshenqi.utils.MessageEvent;
import com.caltenex.kjshenqi.utils.WeakHandler;
import com.example.puqing.mypet.constant.ANIMATION_TYPE;
import com.example.puqing.mypet.constant.PET_STATUS;
import com.example.puqing.mypet.constant.PetAnimation;

import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click, touch and menu listener. Long press is detected through a delayed handler
 * message sent on ACTION_DOWN.
 */
public class PetView implements View.OnClickListener,View.OnLongClickListener,
        View.OnTouchListener, OnMenuListener {
    private View v;
    private ImageView my_pet_layout;
    private PetEntity petEntity;
    private PetAnimation petAnimation;
    private AnimationDrawable animation;
    private WindowManager.LayoutParams windowParams;
    /**
     * status is the current placement and oldStatus is the last placement whose setup has run.
     * When the two differ, checkPetPosition runs a one-time transition.
     */
    private PET_STATUS status, oldStatus;
    private ANIMATION_TYPE animation_type;
    /**
     * Millisecond timestamps used by the AI methods. An oldTime of 0 means unset, and each AI
     * method fills it in on its first call.
     */
    private long oldTime, newTime;
    /**
     * Length of the current pose in milliseconds, taken as first frame duration times frame count;
     * e.g. 100 ms × 8 frames = 800 ms.
     */
    private long poseTime;
    /**
     * Set by a placement transition and cleared once the new drawable's animation has been
     * started.
     */
    private boolean statusIsChanged = false;
    private int animPotion = -1;//随机播放的动作下标
    private int poseTimes = 3;//姿势时间-> poseTimes == 0时 poseTimes = 1
    /**
     * Added to y_speed on every falling step; gravity*10 is also added to y on each step.
     */
    private int gravity = 1;//模拟重力因素

    /**
     * These flags are static, so every PetView instance shares them.
     */
    private static boolean layAside = false;  //悬浮宠物是否停靠，供外界调用
    private static boolean isDoNotDisturb = false;  //设置悬浮宠物为勿扰模式，即不上墙移动，供外界调用
    private PET_STATUS beforeLayAsideStatus;    //状态基准
    private boolean isMove = false; //判断是否移动
    private static boolean keepStay = false;    //保持不动，供外界调用
    private float distanceX = 0, distanceY = 0; //记录初始点坐标

    /**
     * Measured in raw screen pixels between the ACTION_DOWN point and the current pointer.
     */
    private final int TOUCH_SLOP = 20; //移动阈值

    private static boolean isDrop = false;// 在Drop状态下使用，防止在降落过程中，用户移动悬浮宠物所设置得到代表位置的y值不起作用
    private static boolean isHandlerSet = true; //防止用户在降落中途停靠悬浮窗口导致y值不起作用

    /**
     * The drawable must be an AnimationDrawable, because of the cast below; the default pose
     * starts playing at once.
     */
    public PetView(WindowManager.LayoutParams params, PetAnimation petAnimation, PetEntity petEntity) {
        this.windowParams = params;
        this.petAnimation = petAnimation;
        this.petEntity = petEntity;

        // Inflated with no parent; the caller adds v to the window manager using windowParams.
        v = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.my_pet_layout, null);
        my_pet_layout = (ImageView)v.findViewById(R.id.my_pet);
        my_pet_layout.setImageDrawable(petAnimation.defaultPose_anim);
        animation = (AnimationDrawable) my_pet_layout.getDrawable();

        animation.start();
        v.setOnClickListener(this);
        v.setOnTouchListener(this);
        // iHandler is already set at this point, because field initializers run before the
        // constructor body.
        mHandler = new WeakHandler(iHandler);
    }

    public View getView() {return v;}
    public WindowManager.LayoutParams getWindowParams() {return windowParams;}

    /**
     * 填充宠物View的边界
     * 因为宠物动态图不是正以方形为边界填充的
     * 所以会让用户看到宠物和自己拖动的悬浮窗口有空隙
     * 在这里填充，使不明显
     */
    private void setLayoutPadding(PET_STATUS status) {
        // Only wall and ceiling placements get padding; every other placement clears it.
        if (status == PET_STATUS.TOP || status == PET_STATUS.LEFT || status == PET_STATUS.RIGHT) {
            // Half the gap between the layout size and the drawable's intrinsic size; e.g.
            // layoutWidth 150 and intrinsic width 120 give paddingX 15.
            int paddingX = Math.abs((int)((petAnimation.layoutWidth-my_pet_layout.getDrawable().getIntrinsicWidth())/2f));
            int paddingY = Math.abs((int)((petAnimation.layoutHeight-my_pet_layout.getDrawable().getIntrinsicHeight())/2f));
            float scaleFactor = windowParams.width / petAnimation.layoutWidth;

            if (status == PET_STATUS.TOP) {
                // On the ceiling the sides are padded equally and the bottom twice, which pushes
                // the image up; paddingX 15, paddingY 10 and factor 1 give (15, 0, 15, 20).
                my_pet_layout.setPadding((int)(paddingX*scaleFactor), 0,
                        (int)(paddingX*scaleFactor), (int)(2*paddingY*scaleFactor));
            } else if (status == PET_STATUS.LEFT) {
                my_pet_layout.setPadding(0, (int)(paddingY*scaleFactor),
                        (int)(2*paddingX*scaleFactor), (int)(paddingY*scaleFactor));
            } else {
                my_pet_layout.setPadding(0, (int)(paddingY*scaleFactor),
                        (int)(2*paddingX*scaleFactor), (int)(paddingY*scaleFactor));
            }
        } else {
            // Removes padding left over from an earlier wall or ceiling placement.
            my_pet_layout.setPadding(0,0,0,0);
        }
    }

    /**
     * 设置宠物随地停留
     */
    private void setKeepStay(boolean stop) {
        keepStay = stop;
        // Only the shared flag changes when no animation exists yet.
        if (animation == null)
            return;

        if(keepStay) {
            animation.stop();
        } else {
            animation.start();
        }
    }

    /**
     * 设置宠物AI
     */
    private void setAI() {
        // status is null right after a drag ends; the code falls back to the last placement, then
        // to falling.
        if (status == null) {
            status = oldStatus;
        }

        if (status == null) {
            status = PET_STATUS.DROP;
        }
        if (status == PET_STATUS.TOP) {
            topAI();
        } else if (status == PET_STATUS.LEFT) {
            leftAI();
        } else if (status == PET_STATUS.RIGHT) {
            rightAI();
        } else if (status == PET_STATUS.DEFAULT) {
            defaultAI();
        } else if (status == PET_STATUS.DROP) {
            //降落时方向问题
            windowParams.y += (y_speed+gravity*10);
            y_speed += gravity;
            // Mirrors the image so it faces the horizontal direction of travel.
            if (x_speed > 0) {
                my_pet_layout.setScaleX(-1);
            } else {
                my_pet_layout.setScaleX(1);
            }
            // x moves at a constant speed; checkPetPosition detects when a wall or the ground is
            // reached.
            windowParams.x += x_speed;
        }
    }

    /**
     * After 1.5 s on the ceiling it rolls 0–9: 0–4 stops (50%), 5–6 crawls left (20%), 7–8 crawls
     * right (20%) and 9 lets go (10%).
     */
    private void topAI() {
        if (oldTime == 0) {
            oldTime = new Date().getTime();
        }

        newTime = new Date().getTime();
        if (newTime - oldTime > 1500) {
            int randomActionNumber = new Random().nextInt(10);
            if (randomActionNumber < 5) {
                animation.stop();

                animation_type = ANIMATION_TYPE.CLIMB_STOP;
            } else if (randomActionNumber < 7) {
                animation.start();

                animation_type = ANIMATION_TYPE.CLIMB_UP_LEFT;
                my_pet_layout.setScaleX(1);
            } else if (randomActionNumber < 9) {
                animation.start();

                animation_type = ANIMATION_TYPE.CLIMB_UP_RIGHT;
                my_pet_layout.setScaleX(-1);
            } else {
                if (isDoNotDisturb) {
                    // In do-not-disturb mode the roll is repeated. oldTime has not been reset yet,
                    // so the elapsed time still passes the 1.5 s test; each retry ends with 90%
                    // chance.
                    topAI();
                    return;
                } else {
                    animation.stop();
                    // 降落
                    my_pet_layout.setImageDrawable(petAnimation.drop_anim);
                    animation_type = null;
                    // Moving 50 px down takes y past the ceiling threshold, so the next check no
                    // longer sees the ceiling and the fall begins.
                    y_speed = 1;
                    x_speed = 0;
                    windowParams.y += 50;
                }
            }

            oldTime = new Date().getTime();
        }
    }
    /**
     * Same timing and odds as the ceiling. Letting go jumps away from the right wall (x_speed -8,
     * y_speed -15), and the 10 px shift inward takes x off the wall limit.
     */
    private void rightAI() {

        if (oldTime == 0) {
            oldTime = new Date().getTime();
        }

        newTime = new Date().getTime();
        if (newTime - oldTime > 1500) {
            int randomActionNumber = new Random().nextInt(10);
            if (randomActionNumber < 5) {
                animation.stop();

                animation_type = ANIMATION_TYPE.CLIMB_STOP;
            } else if (randomActionNumber < 7) {
                animation.start();

                animation_type = ANIMATION_TYPE.CLIMB_RIGHT_UP;
            } else if (randomActionNumber < 9) {
                animation.start();

                animation_type = ANIMATION_TYPE.CLIMB_RIGHT_DOWN;
            } else {
                if (isDoNotDisturb) {
                    rightAI();
                    return;
                } else {
                    animation.stop();
                    // 降落
                    my_pet_layout.setImageDrawable(petAnimation.drop_anim);
                    animation_type = null;
                    x_speed = -8;
                    y_speed = -15;
                    windowParams.x -= 10;
                }
            }

            oldTime = new Date().getTime();
        }
    }
    /**
     * Mirror of rightAI for the left wall; letting go jumps to the right and also sets the falling
     * status directly.
     */
    private void leftAI() {

        if (oldTime == 0) {
            oldTime = new Date().getTime();
        }

        newTime = new Date().getTime();
        if (newTime - oldTime > 1500) {
            int randomActionNumber = new Random().nextInt(10);
            if (randomActionNumber < 5) {
                animation.stop();

                animation_type = ANIMATION_TYPE.CLIMB_STOP;
            } else if (randomActionNumber < 7) {
                animation.start();

                animation_type = ANIMATION_TYPE.CLIMB_LEFT_UP;
            } else if (randomActionNumber < 9) {
                animation.start();

                animation_type = ANIMATION_TYPE.CLIMB_LEFT_DOWN;
            } else {
                if (isDoNotDisturb) {
                    leftAI();
                    return;
                } else {
                    animation.stop();
                    // 降落
                    my_pet_layout.setImageDrawable(petAnimation.drop_anim);
                    status = PET_STATUS.DROP;
                    animation_type = null;
                    x_speed = 8;
                    y_speed = -15;
                    windowParams.x += 10;
                }
            }

            oldTime = new Date().getTime();
        }
    }
    /**
     * Ground behavior. A pose that is still running blocks new choices; otherwise a new action is
     * rolled every second.
     */
    private void defaultAI() {

        if (oldTime == 0) {
            oldTime = new Date().getTime();
        }

        newTime = new Date().getTime();
        boolean flag = false;
        if (animation_type == ANIMATION_TYPE.POSE && animation.isRunning()) {
            if (poseTimes == 0)
                poseTimes = 1;
            // The pose stops 150 ms after its computed length. After that isRunning is false, so
            // later calls reach the random branch.
            if (newTime - oldTime >= poseTime + 150) {
                animation.stop();
                poseTime = 0;
            }
        } else if (newTime - oldTime > 1000) {
            Random random = new Random();
            // Roll 0–99: under 10 is the idle pose (10%), 10–24 a random pose (15%), 25–59 walk
            // left (35%), 60–94 walk right (35%) and 95–99 a jump (5%).
            int randomActionNumber = random.nextInt(100);
            if (randomActionNumber < 10) {
                my_pet_layout.setImageDrawable(petAnimation.defaultPose_anim);
                animation.stop();
                animPotion = -1;

                animation_type = null;
                flag = true;
            } else if (randomActionNumber < 25) {
                animation.stop();

                int i = 0;
                if (petAnimation.pose_anim.size() == 1) {
                    i = 0;
                } else {
                    i = random.nextInt(petAnimation.pose_anim.size());
                }
                // If the same pose index comes up again, the drawable is kept and flag stays
                // false. The animation stays stopped, but the type still becomes POSE.
                if (animPotion != i) {  //相同时不考虑
                    my_pet_layout.setImageDrawable(petAnimation.pose_anim.get(i));
                    my_pet_layout.setScaleX(1);
                    poseTimes = random.nextInt(5);
                    // e.g. 120 ms frames × 10 frames make poseTime 1200, so the pose ends after
                    // 1350 ms.
                    poseTime = petAnimation.pose_anim.get(i).getDuration(0) * petAnimation.pose_anim.get(i).getNumberOfFrames();
                    animPotion = i;
                    flag = true;
                }

                animation_type = ANIMATION_TYPE.POSE;
            } else if (randomActionNumber < 60) {
                animation.stop();

                my_pet_layout.setImageDrawable(petAnimation.go_anim);
                animPotion = -1;

                animation_type = ANIMATION_TYPE.GO_LEFT;
                flag = true;
            } else if (randomActionNumber < 95) {
                animation.stop();

                my_pet_layout.setImageDrawable(petAnimation.go_anim);
                my_pet_layout.setScaleX(-1);
                animPotion = -1;

                animation_type = ANIMATION_TYPE.GO_RIGHT;
                flag = true;
            } else if (randomActionNumber < 100) {
                // 降落
                my_pet_layout.setImageDrawable(petAnimation.drop_anim);
                animation_type = null;
                // Random jump direction; the mirror is set to match.
                if (random.nextInt(2) == 0) {
                    x_speed = 8;
                    my_pet_layout.setScaleX(-1);
                } else {
                    x_speed = -8;
                    my_pet_layout.setScaleX(1);
                }
                // The jump is the strongest upward start; raising the window 50 px takes it off
                // the ground band, so the next check sees a fall.
                y_speed = -30;
                animPotion = -1;
                windowParams.y -= 50;
                flag = true;
            }

            oldTime = new Date().getTime();
            // setImageDrawable may have replaced the drawable. animation must follow the shown
            // drawable, because the other methods stop and start it.
            animation = (AnimationDrawable) my_pet_layout.getDrawable();
            // The animation is restarted only when a new action or drawable was chosen.
            if (flag) {
                animation.start();
            }
        }
    }

    /**
     * 设置宠物大小和透明度
     */
    private void setPetSizeAndAlpha(float size, float alpha) {
        // Size scales a base of 150 px; e.g. 1.2 gives a 180 × 180 window. The window is then
        // clamped so it stays fully on screen, using the reduced height in do-not-disturb mode.
        windowParams.alpha = alpha;
        windowParams.width = windowParams.height = (int)(size * 150);

        if (windowParams.x < 0) {
            windowParams.x = 0;
        } else if (windowParams.x + windowParams.width > ScreenUtils.screenWidth) {
            windowParams.x = ScreenUtils.screenWidth - windowParams.width;
        }
        if (windowParams.y < 0) {
            windowParams.y = 0;
        } else if (windowParams.y + windowParams.height > getScreenHeight()) {
            windowParams.y = getScreenHeight() - windowParams.height;
        }
    }

    /**
     * 校验宠物类型，使其方向不变
     */
    private void checkAnimationType() {
        // Moves the window 5 px per call in the direction of animation_type, and turns back within
        // 30 px of a screen limit.
        if (animation_type == null)
            return;
        switch (animation_type) {
            case GO_LEFT:
                // Near the left limit the walking drawable is set again, mirrored, restarted and
                // stepped back 5 px.
                if (windowParams.x < 30) {
                    my_pet_layout.setImageDrawable(petAnimation.go_anim);
                    my_pet_layout.setScaleX(-1);
                    animation = (AnimationDrawable) my_pet_layout.getDrawable();
                    animation_type = ANIMATION_TYPE.GO_RIGHT;
                    animation.start();
                    windowParams.x += 5;
                } else {
                    my_pet_layout.setScaleX(1);
                    windowParams.x -= 5;
                }

                break;
            case GO_RIGHT:
                // e.g. screen 1080 and width 150: walking right turns around once x passes 900.
                if (windowParams.x > ScreenUtils.screenWidth - windowParams.width - 30) {
                    my_pet_layout.setImageDrawable(petAnimation.go_anim);
                    my_pet_layout.setScaleX(1);
                    animation = (AnimationDrawable) my_pet_layout.getDrawable();
                    animation_type = ANIMATION_TYPE.GO_LEFT;
                    animation.start();
                    windowParams.x -= 5;
                } else {
                    my_pet_layout.setScaleX(-1);
                    windowParams.x += 5;
                }
                break;

            // Climbing turns around near the top or the bottom limit by changing only the
            // direction; the drawable stays the same.
            case CLIMB_RIGHT_UP:
                if (windowParams.y < 30) {
                    animation_type = ANIMATION_TYPE.CLIMB_RIGHT_DOWN;
                    windowParams.y += 5;
                } else {
                    windowParams.y -= 5;
                }
                break;
            case CLIMB_RIGHT_DOWN:
                if (windowParams.y > getScreenHeight() - windowParams.height - 30) {
                    animation_type = ANIMATION_TYPE.CLIMB_RIGHT_UP;
                    windowParams.y -= 5;
                } else {
                    windowParams.y += 5;
                }
                break;
            case CLIMB_LEFT_UP:
                if (windowParams.y <= 30) {
                    animation_type = ANIMATION_TYPE.CLIMB_LEFT_DOWN;
                    windowParams.y += 5;
                } else {
                    windowParams.y -= 5;
                }
                break;
            case CLIMB_LEFT_DOWN:
                if (windowParams.y > getScreenHeight() - windowParams.height - 30) {
                    animation_type = ANIMATION_TYPE.CLIMB_LEFT_UP;
                    windowParams.y -= 5;
                } else {
                    windowParams.y += 5;
                }
                break;
            // Ceiling crawling flips the mirror when it reverses, so the image faces the new
            // direction.
            case CLIMB_UP_LEFT:
                if (windowParams.x < 30) {
                    animation_type = ANIMATION_TYPE.CLIMB_UP_RIGHT;
                    my_pet_layout.setScaleX(-1);
                    windowParams.x += 5;
                } else {
                    windowParams.x -= 5;
                }
                break;
            case CLIMB_UP_RIGHT:
                if (windowParams.x > ScreenUtils.screenWidth - windowParams.width - 30) {
                    animation_type = ANIMATION_TYPE.CLIMB_UP_LEFT;
                    my_pet_layout.setScaleX(1);
                    windowParams.x -= 5;
                } else {
                    windowParams.x += 5;
                }
                break;
            // The animation is stopped again on every call, so a paused climb stays paused.
            case CLIMB_STOP:
                animation.stop();
                break;
            default:
                break;
        }
    }

    /**
     * 宠物停靠时校验位置
     */
    private void onLayAsideCheckPetPosition() {
        // The window centre picks the nearer side; e.g. screen 1080, width 150, x 400 gives centre
        // 475 ≤ 540, so the pet slides left. It moves 30 px per call and is clamped to the edge.
        if (windowParams.x + windowParams.width/2 <= ScreenUtils.screenWidth/2) {
            windowParams.x -= 30;
            if (windowParams.x < 0) {
                windowParams.x = 0;
            }
            my_pet_layout.setScaleX(1);
        } else {
            windowParams.x += 30;
            if (windowParams.x > ScreenUtils.screenWidth - windowParams.width) {
                windowParams.x = ScreenUtils.screenWidth - windowParams.width;
            }
            my_pet_layout.setScaleX(-1);
        }

        // Applies only when lay-aside came from onLayAsideInput and no release has happened since;
        // the rule pins the height.
        if (!isHandlerSet&&!isDrop)  // 在手动设置了停靠状态下才会有的状态，他会使y值有硬性要求，防止乱飞
            windowParams.y = (int)(0.5*ScreenUtils.screenWidth);

        // 倾斜角和显示效果
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) my_pet_layout.getLayoutParams();
        // At an edge the image is shifted half its width outward through the margins and tilted
        // 30°, so only half of the pet shows.
        if (windowParams.x <= 0) {
            layoutParams.setMarginStart(-windowParams.width/2);
            layoutParams.setMarginEnd(windowParams.width/2);

            my_pet_layout.setRotation(30);
        } else if (windowParams.x >= ScreenUtils.screenWidth -windowParams.width){
            layoutParams.setMarginStart(windowParams.width/2);
            layoutParams.setMarginEnd(-windowParams.width/2);

            my_pet_layout.setRotation(-30);
        } else {
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);

            my_pet_layout.setRotation(0);
        }
        my_pet_layout.setLayoutParams(layoutParams);
        // While docked the pet shows the idle pose with no animation.
        my_pet_layout.setImageDrawable(petAnimation.defaultPose_anim);
        if (animation != null && animation.isRunning()){
            animation.stop();
        }
    }

    /**
     * 检查宠物坐标，使其不越过隐藏区
     */
    private void checkPetY() {
        // Only a y beyond the usable height is corrected; the window is pulled back so its bottom
        // meets that height.
        if (windowParams.y > getScreenHeight()) {
            windowParams.y = getScreenHeight() - windowParams.height;
        }
    }

    /**
     * 检查宠物位置
     */
    public void checkPetPosition() {
        // Each new place is posted, so the star overlay (FloatStarsServices) takes a star the pet touches.
        if (windowParams.x != postedX || windowParams.y != postedY) {
            postedX = windowParams.x;
            postedY = windowParams.y;
            EventBus.getDefault().post(new com.example.puqing.mypet.event.MessageEvent(windowParams.x, windowParams.y, windowParams.width, windowParams.height));
        }

        checkPetY();

        // Order matters: lay-aside, then keep-stay, then an ongoing drag (CLICK) each skip the
        // placement logic below.
        if (layAside) { // 在停靠时，不进行以下设置
            onLayAsideCheckPetPosition();
        } else if (keepStay) {
            return;
        } else if (status == PET_STATUS.CLICK) {
            return;
        } else {
            // Removes the tilt and margins that lay-aside applied, once it is turned off.
            if (my_pet_layout.getRotation() != 0) {
                FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams) my_pet_layout.getLayoutParams();
                pp.setMarginStart(0);
                pp.setMarginEnd(0);
                my_pet_layout.setRotation(0);
                my_pet_layout.setLayoutParams(pp);
            }
            // On the first run oldStatus takes the current status and a start is requested.
            if (oldStatus == null && status != null) {
                oldStatus = status;
                statusIsChanged = true;
            }

            // Placement is tested in order: ceiling (y at or above minus the status bar height),
            // left wall, right wall, ground, otherwise falling. A top-left corner therefore counts
            // as ceiling.
            if (windowParams.y <= -petAnimation.statusBarHeight) {
                status = PET_STATUS.TOP;
                // The transition runs once per change. It snaps the window exactly to the edge and
                // zeroes both speeds so the falling physics stop.
                if (oldStatus != status) {
                    animation.stop();

                    animation_type = null;
                    my_pet_layout.setScaleY(1);
                    windowParams.y = (int) -petAnimation.statusBarHeight;
                    my_pet_layout.setImageDrawable(petAnimation.climbTop_anim);
                    animation_type = ANIMATION_TYPE.CLIMB_STOP;

                    x_speed = 0;
                    y_speed = 0;
                    if (status != null)
                        oldStatus = status;
                    statusIsChanged = true;
                }
            } else if (windowParams.x <= 0) {
                status = PET_STATUS.LEFT;
                if (status != oldStatus) {
                    animation.stop();

                    animation_type = null;
                    windowParams.x = 0;
                    my_pet_layout.setScaleY(1);
                    my_pet_layout.setImageDrawable(petAnimation.climb_anim);
                    my_pet_layout.setScaleX(1);
                    animation_type = ANIMATION_TYPE.CLIMB_STOP;

                    x_speed = 0;
                    y_speed = 0;
                    if (status != null)
                        oldStatus = status;
                    statusIsChanged = true;
                }
            } else if (windowParams.x >= ScreenUtils.screenWidth - windowParams.width) {
                status = PET_STATUS.RIGHT;
                if (status != oldStatus) {
                    animation.stop();

                    animation_type = null;
                    my_pet_layout.setScaleY(1);
                    windowParams.x = ScreenUtils.screenWidth - windowParams.width;
                    my_pet_layout.setImageDrawable(petAnimation.climb_anim);
                    my_pet_layout.setScaleX(-1);
                    animation_type = ANIMATION_TYPE.CLIMB_STOP;
                    x_speed = 0;
                    y_speed = 0;

                    if (status != null)
                        oldStatus = status;
                    statusIsChanged = true;
                }
            } else if (windowParams.y >= getScreenHeight() - windowParams.height) {
                status = PET_STATUS.DEFAULT;
                if (status != oldStatus) {
                    animation.stop();

                    animation_type = null;
                    my_pet_layout.setScaleY(1);
                    windowParams.y = getScreenHeight() - windowParams.height;
                    my_pet_layout.setImageDrawable(petAnimation.defaultPose_anim);
                    my_pet_layout.setScaleX(1);
                    x_speed = 0;
                    y_speed = 0;

                    if (status != null)
                        oldStatus = status;
                    statusIsChanged = true;
                }
            } else {
                status = PET_STATUS.DROP;
                if (status != oldStatus) {
                    animation.stop();
                    animation_type = null;
                    my_pet_layout.setScaleY(1);
                    my_pet_layout.setImageDrawable(petAnimation.drop_anim);

                    // Fling: applies only if the release came within 250 ms of the last move. The
                    // speed is the displacement from the last sample point divided by 10; a
                    // release 200 px right of it gives x_speed 20.
                    if (mEvent != null && (mEvent.getEventTime() - newPressTime) < 250) {
                        y_speed = (int) ((mEvent.getRawY() - oldPressY)/10);
                        x_speed = (int) ((mEvent.getRawX() - oldPressX)/10);
                    }

                    if (status != null) {
                        oldStatus = status;
                    }
                    statusIsChanged = true;
                    // Cleared so that a later fall does not reuse this release.
                    mEvent = null;
                }
            }

            // A stopped animation restarts only after a placement change, so a paused climb is not
            // resumed here.
            if (!animation.isRunning()) {
                animation = (AnimationDrawable)my_pet_layout.getDrawable();
                if (statusIsChanged) {  //状态已改变则开始新一个动画
                    animation.start();
                    statusIsChanged = false;
                }
            } else if (animation_type != null) {
                /**
                 * 因为三边贴图会颠倒镜像显示，最终导致向右的运动会变为向左
                 * 此段代码为了匹配现有宠物的状态
                 */

                checkAnimationType();
            }
            // Padding and AI run on every unblocked call, after the placement has been settled.
            setLayoutPadding(status);
            setAI();
        }
    }

    private int postedX = Integer.MIN_VALUE, postedY;
    /**
     * lastPressTime starts the current 250 ms sampling window; newPressTime is the time of the
     * latest move.
     */
    private long lastPressTime, newPressTime;
    private float oldPressX, oldPressY;
    /**
     * Pointer position where dragging began.
     */
    private float oldX, oldY;
    private long oldEventTime;

    /**
     * Pixels per check, used by the falling step in setAI.
     */
    private int x_speed, y_speed;
    /**
     * A copy made with MotionEvent.obtain, since the framework reuses the event it passes to
     * onTouch.
     */
    private MotionEvent mEvent;

    /**
     * Do-not-disturb confines the pet to the top 60%; e.g. a height of 2000 gives 1200.
     */
    private int getScreenHeight() {
        return isDoNotDisturb ? (int)(0.6*ScreenUtils.screenHeight) : ScreenUtils.screenHeight;
    }

    private WeakHandler mHandler;
    /**
     * Runs 800 ms after ACTION_DOWN unless a drag or a release removed the message; isMove is
     * checked again at delivery.
     */
    private WeakHandler.IHandler iHandler  = new WeakHandler.IHandler() {
        @Override
        public void handleMsg(Message msg) {
            if (!isMove) {
                new SetPetAlphaFloatDialog(MyApplication.getContext(), petEntity, PetView.this).show();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // A second click within 400 ms opens the function dialog, except while falling; otherwise
        // the click time is recorded.
        if (System.currentTimeMillis() - lastClickTime <= 400 && status != PET_STATUS.DROP) {
            LogUtils.e("onClick");
            new PetFuncDialog(MyApplication.getContext(), petEntity).show();
        } else {
            lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        new SetPetAlphaFloatDialog(MyApplication.getContext(), petEntity, PetView.this).show();
        return true;
    }

    private long lastClickTime = 0;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Keeps the last placement. After a drag oldStatus is CLICK, so the next check always sees
        // a change.
        if (status != null)
            oldStatus = status;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                distanceX = event.getRawX();
                distanceY = event.getRawY();
                isMove = false;
                mHandler.sendEmptyMessageDelayed(1, 800); //处理长按事件
                break;

            case MotionEvent.ACTION_MOVE:
                // With keep-stay on, moves are not handled and the event is not consumed.
                if (keepStay)
                    return false;
                if (Math.abs(distanceX - event.getRawX()) >= TOUCH_SLOP
                        || Math.abs(distanceY - event.getRawY()) >= TOUCH_SLOP) {
                    mHandler.removeCallbacksAndMessages(null);
                    isMove = true;

                    // The first move past the slop switches to the drag drawable once and records
                    // the start point.
                    if (status != PET_STATUS.CLICK) {
                        status = PET_STATUS.CLICK;
                        oldStatus = PET_STATUS.CLICK;

                        setLayoutPadding(status);
                        animation.stop();
                        oldX = event.getRawX();
                        oldY = event.getRawY();
                        oldEventTime = event.getEventTime();
                        my_pet_layout.setImageDrawable(petAnimation.click_anim);
                    }
                    if (lastPressTime == 0) { //开始按下屏幕 记录按下时间
                        lastPressTime = event.getEventTime();
                        oldPressX = event.getRawX();
                        oldPressY = event.getRawY();
                    }
                    newPressTime = event.getEventTime();  //判断250毫秒内的滑动
                    // Every 250 ms of dragging the sample point moves, so the fling measures only
                    // recent motion.
                    if (lastPressTime != newPressTime && (newPressTime - lastPressTime) > 250) { //记录条件控制时间差间隔, 再到一个循环记录
                        lastPressTime = newPressTime;
                        oldPressX = event.getRawX();
                        oldPressY = event.getRawY();
                    }

                    // The window follows the finger only after it has moved away from the drag
                    // start point.
                    double distance = Math.sqrt(Math.pow((event.getRawX() - oldX), 2) + Math.pow((event.getRawY() - oldY), 2));
                    if (distance > 0.1) {
                        // Facing uses a 10 px dead zone around the sample point to avoid flicker.
                        if (event.getRawX() - oldPressX > 10) { // 往右移动贴图向右
                            my_pet_layout.setScaleX(1);
                        } else if (event.getRawX() - oldPressX < -10) { // 往左移动贴图向左
                            my_pet_layout.setScaleX(-1);
                        }

                        // Centres the window under the finger; e.g. raw (500, 800) and size 150
                        // give x 425, y 725.
                        windowParams.y = (int) (event.getRawY() - windowParams.height / 2);
                        windowParams.x = (int) (event.getRawX() - windowParams.width / 2);
                    }
                }

                // Returning true once dragging consumes the move, so View's own click handling is
                // skipped.
                return isMove;


            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacksAndMessages(null);
                // A null status makes the next checkPetPosition place the pet again from its
                // position, using the saved event for the fling.
                if (isMove) { //移动行为
                    status = null; //由PetView中的checkPetPosition()完成设置下落
                    mEvent = MotionEvent.obtain(event);
                }
                // Marks a release; this turns off the lay-aside height pinning.
                isDrop = true;
                break;
        }
        // Returns true after a drag, which keeps the release from also counting as a click.
        return isMove;
    }

    @Override
    public void onSetting(PetEntity petEntity) {
        setPetSizeAndAlpha(petEntity.getPetSize(), petEntity.getPetAlpha());
    }

    @Override
    public void onLayAside() {
        // Toggles docking and tells other components through the event bus. The status is saved so
        // undocking can restore it.
        layAside = !layAside;
        isHandlerSet = true;
        if (layAside) {
            beforeLayAsideStatus = status;
            EventBus.getDefault().post(MessageEvent.getSetPetAside());
        } else {
            if (beforeLayAsideStatus != null)
                status = beforeLayAsideStatus;
            // One AI step runs at once, so the restored placement starts acting without waiting
            // for the next check.
            setAI();
            EventBus.getDefault().post(MessageEvent.getSetPetNoAside());
        }
    }
    public static boolean getLayAside() {
        return layAside;
    }
    public static void setLayAside(boolean set) {
        layAside = set;
    }
    public boolean getHandlerSet() {
        return isHandlerSet;
    }
    /**
     * Although written through this, layAside is static and so affects all instances. Clearing
     * isHandlerSet enables the height pin until the next release.
     */
    public void onLayAsideInput(boolean layAside) {
        this.layAside = layAside;
        isHandlerSet = false;
        if (this.layAside) {
            beforeLayAsideStatus = status;
            isDrop = false;
        } else {
            isHandlerSet = true;
            status = PET_STATUS.DEFAULT;
            setAI();
        }
    }

    @Override
    public void onDoNotDisturb() {
        // Turning do-not-disturb on also ends docking, but beforeLayAsideStatus is not restored
        // here.
        isDoNotDisturb = !isDoNotDisturb;

        if (isDoNotDisturb && layAside) {
            layAside = false;
        }

        if (isDoNotDisturb) {
            EventBus.getDefault().post(MessageEvent.getSetPetNoDisturb());
        } else {
            EventBus.getDefault().post(MessageEvent.getSetPetDisturb());
        }
    }

    public static boolean getNotDisturb() {
        return isDoNotDisturb;
    }

    public static void setNotDisturb(boolean set) {
        isDoNotDisturb = set;
    }

    @Override
    public void onKeepStay(boolean keepStay) {
        // Delegates to setKeepStay, which changes the shared flag and pauses or resumes the
        // current animation.
        setKeepStay(keepStay);
    }
}
