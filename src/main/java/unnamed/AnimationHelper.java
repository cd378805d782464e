/*
 * Builds view animations through static methods. The create methods return configured AnimationSet
 * objects for the caller to start on a view, while playRotateScale, animateHeight and shake start
 * their animations at once. makeSceneTransitionBundle wraps an optional shared element into an
 * activity-options Bundle. The static interpolators are shared by every playRotateScale call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 overshoots past the end value more strongly than the no-argument form. Both scale
     * animators in playRotateScale share this one instance.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public AnimationHelper() {
        // Every instantiation throws, so the class is reached only through its static members.
        throw new UnsupportedOperationException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createPopIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f pivots on the view's centre as it
        // grows from 80% to full size. The 100 ms fade ends before the 150 ms scale, so the view
        // is fully opaque while the scale is still settling.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, 1, 0.5f, 1, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    public static AnimationSet createZoomFill(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        new AlphaAnimation(0, 1);
        // Scales from half size to full about the centre over 3 s; this is the only animation
        // added to the returned set.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(3000);//持续时间
        scaleAnimation.setFillAfter(true);//动画播放完以后停留在后面
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());


        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    public static AnimationSet createPopOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // Mirror of createPopIn: shrinks to 80% about the centre while fading out within the first
        // 100 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, 1, 0.5f, 1, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y offsets are fractions of the view's own height. The view starts one full height below
        // its laid-out position and reaches 0 after 250 ms, and X stays fixed.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    public static AnimationSet createSlideDownOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Reverse of createSlideUpIn: moves from its laid-out position down by one full height of
        // itself.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    public static void playRotateScale(TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotate.setDuration(250);
        rotate.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        scaleX.setDuration(250);
        scaleX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        scaleY.setDuration(250);
        scaleY.setInterpolator(overshootInterpolator);
        // Only scaleY carries the caller's listener. scaleX and scaleY start together with equal
        // durations, so its end callback marks the end of the whole sequence.
        scaleY.addListener(listener);

        // rotate runs first, then scaleX and scaleY start together, giving about 500 ms in total.
        animatorSet.play(scaleX).with(scaleY).after(rotate);
        animatorSet.start();
    }

    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String transitionName) {
        List<Pair> sharedElements = new ArrayList<>();
        // A null view yields an empty shared-element array, so the bundle still requests a scene
        // transition, just without a shared element.
        if (view != null) {
            Pair<View, String> icon = Pair.create(view, transitionName);
            sharedElements.add(icon);
        }
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements.toArray(new Pair[sharedElements.size()]));
        return compat.toBundle();
    }

    public static void animateHeight(View view, int height, long duration, Animator.AnimatorListener animatorListener) {
        // Captured once before any frame, so each frame interpolates from this fixed start rather
        // than from the height the previous frame set.
        final int startHeight = view.getHeight();
        // The 1..100 range only serves as a progress percentage; the speed comes from duration
        // alone.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: startHeight 200, height 400 and animated value 50 give fraction 0.5,
                // and IntEvaluator yields 200 + 0.5 * 200 = 300. Because the range starts at 1,
                // the first frame is already 1% of the way.
                float fraction = ((Integer) animation.getAnimatedValue()).intValue() / 100.0f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, height);
                // Assigning the layout-params height alone does not resize the view; requestLayout
                // makes the new height take effect on the next layout pass.
                view.requestLayout();
            }
        });
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        valueAnimator.setDuration(duration).start();
    }


    public static void shake(View view) {
        // Deltas are absolute pixels: the view moves 5 px left and back, with no vertical motion.
        TranslateAnimation shakeAnimation = new TranslateAnimation(+0, -5, +0, +0);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms passes (left, back, left, back), so the
        // view ends at its original place after about 400 ms.
        shakeAnimation.setRepeatCount(3);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shakeAnimation);
    }


}
