// Stand-in for Leonids (com.plattysoft.leonids): only the calls this app makes. Particles are
// ImageViews of the drawable added to the parent view and moved by a ValueAnimator over their life.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws each particle as its own ImageView added to the parent view and moved by a ValueAnimator,
 * rather than on one shared canvas as Leonids does.
 */
public class ParticleSystem {
    private final ViewGroup parentView;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private final List<ParticleModifier> modifiers = new ArrayList<>();
    private final List<ValueAnimator> running = new ArrayList<>();
    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    private float accelerationX, accelerationY;
    private int minRotation, maxRotation;
    private float minRotationSpeed, maxRotationSpeed;
    private float minScale = 1f, maxScale = 1f;
    private long fadeOutMillis = -1;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parentView = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        this.speedMinX = speedMinX;
        this.speedMaxX = speedMaxX;
        this.speedMinY = speedMinY;
        this.speedMaxY = speedMaxY;
        return this;
    }

    /**
     * Every particle here gets the midpoint speed and angle, e.g. 0.1 to 0.3 px/ms over 0 to 90
     * degrees gives 0.2 at 45 degrees each time, while Leonids picks both at random for each
     * particle.
     */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        float speed = (speedMin + speedMax) / 2f;
        double angle = Math.toRadians((minAngle + maxAngle) / 2.0);
        return setSpeedByComponentsRange((float) (speed * Math.cos(angle)), (float) (speed * Math.cos(angle)),
                (float) (speed * Math.sin(angle)), (float) (speed * Math.sin(angle)));
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    /**
     * Likewise uses the midpoint acceleration and angle, with the angle cut by integer division,
     * unlike Leonids, which picks them at random for each particle.
     */
    public ParticleSystem setAccelerationModuleAndAndAngleRange(float minAcceleration, float maxAcceleration, int minAngle, int maxAngle) {
        return setAcceleration((minAcceleration + maxAcceleration) / 2f, (minAngle + maxAngle) / 2);
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        minRotation = minAngle;
        maxRotation = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return setRotationSpeedRange(rotationSpeed, rotationSpeed);
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /**
     * Ignores the rate in this stub; positions follow the animators' frames, whereas Leonids times
     * its updates by it.
     */
    public ParticleSystem setFPS(double fps) {
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
        return setFadeOut(millisecondsBeforeEnd, new LinearInterpolator());
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
        fadeOutMillis = millisecondsBeforeEnd;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    /** Emits from a point of the parent view: one second's worth of particles, at most maxParticles. */
    public void emit(int emitterX, int emitterY, int particlesPerSecond) {
        // Launches a single batch, e.g. 200 per second with maxParticles 50 gives 50 particles
        // once, while Leonids keeps emitting until stopEmitting is called.
        int count = Math.min(maxParticles, Math.max(particlesPerSecond, 1));
        for (int i = 0; i < count; i++) launch(emitterX, emitterY);
    }

    /** Emits along the edge of the emitter view that the gravity names. */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond) {
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        int count = Math.min(maxParticles, Math.max(particlesPerSecond, 1));
        for (int i = 0; i < count; i++) {
            int x = location[0] + random.nextInt(Math.max(emitter.getWidth(), 1));
            int y = location[1] + random.nextInt(Math.max(emitter.getHeight(), 1));
            if (gravity == Gravity.TOP) y = location[1];
            else if (gravity == Gravity.BOTTOM) y = location[1] + emitter.getHeight();
            else if (gravity == Gravity.START || gravity == Gravity.LEFT) x = location[0];
            else if (gravity == Gravity.END || gravity == Gravity.RIGHT) x = location[0] + emitter.getWidth();
            launch(x, y);
        }
    }

    /** A single burst from the centre of the emitter view. */
    public void oneShot(View emitter, int numParticles) {
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        int count = Math.min(maxParticles, numParticles);
        for (int i = 0; i < count; i++) {
            launch(location[0] + emitter.getWidth() / 2, location[1] + emitter.getHeight() / 2);
        }
    }

    /** Ends every particle at once and takes it off the parent view. */
    public void cancel() {
        for (ValueAnimator animator : new ArrayList<>(running)) animator.end();
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private void launch(int x, int y) {
        final ImageView particle = new ImageView(parentView.getContext());
        particle.setImageDrawable(drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable);
        parentView.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final float vx = between(speedMinX, speedMaxX), vy = between(speedMinY, speedMaxY);
        final float rotation = between(minRotation, maxRotation), rotationSpeed = between(minRotationSpeed, maxRotationSpeed);
        final float scale = between(minScale, maxScale);
        particle.setX(x);
        particle.setY(y);
        particle.setRotation(rotation);
        particle.setScaleX(scale);
        particle.setScaleY(scale);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(timeToLive, 1));
        animator.addUpdateListener(animation -> {
            long t = animation.getCurrentPlayTime();
            particle.setX(x + vx * t + accelerationX * t * t / 2f);
            particle.setY(y + vy * t + accelerationY * t * t / 2f);
            particle.setRotation(rotation + rotationSpeed * t / 1000f);
            for (ParticleModifier modifier : modifiers) modifier.apply(particle, t);
            if (fadeOutMillis >= 0 && t > timeToLive - fadeOutMillis) {
                float f = fadeOutMillis > 0 ? (t - (timeToLive - fadeOutMillis)) / (float) fadeOutMillis : 1f;
                particle.setAlpha(1f - fadeOutInterpolator.getInterpolation(Math.min(1f, f)));
            }
            if (animation.getAnimatedFraction() >= 1f) {
                parentView.removeView(particle);
                running.remove(animation);
            }
        });
        running.add(animator);
        animator.start();
    }
}
