/*
 * Builds view animations as static helpers on a class that cannot be instantiated. The create
 * methods only return configured view AnimationSets, which the caller must start on a view.
 * playRotateScale, animateHeight and shake start their property or view animations immediately.
 * makeSceneTransitionBundle packs an optional shared element into activity transition options. The
 * accelerate and tension-4 overshoot interpolators are static and reused by every playRotateScale
 * call rather than allocated per animation.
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
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimations {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the scale in playRotateScale swing past 1 further than the default tension
     * of 2 before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Throws on construction so the class is used only through its static methods.
     */
    public ViewAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in from transparent while growing from 80% to full size about the view centre. The
     * alpha lasts 100 ms and the scale 150 ms, with a bounce interpolator set on the whole set.
     */
    public static android.view.animation.AnimationSet createBounceIn(Context ctx) {
        long time = System.currentTimeMillis();
        android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet(ctx, null);
        android.view.animation.AlphaAnimation a0 = new android.view.animation.AlphaAnimation(0.0f, 1.0f);
        android.view.animation.ScaleAnimation scale = new android.view.animation.ScaleAnimation(0.8f, 1, 0.8f, 1, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f  //pivotX中心点
                , android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f  //pivotY中心点
        );
        a0.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(a0);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new BounceInterpolator());
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Grows the view from half size to full about its centre over 3000 ms with a bounce;
     * fill-after keeps the full-size frame once it ends.
     */
    public static android.view.animation.AnimationSet createBounceScale(Context ctx) {
        long time = System.currentTimeMillis();
        android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet(ctx, null);
        android.view.animation.AlphaAnimation a0 = new android.view.animation.AlphaAnimation(0.0f, 1.0f);
        android.view.animation.ScaleAnimation scale = new android.view.animation.ScaleAnimation(0.5f, 1, 0.5f, 1, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f  //pivotX中心点
                , android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f  //pivotY中心点
        );
        scale.setDuration(3000);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scale);
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Fades to transparent in 100 ms while shrinking to 80% about the centre in 150 ms, with an
     * overshoot interpolator on the set. No fill-after is set, so the view shows its normal look
     * again after the last frame unless the caller hides it.
     */
    public static android.view.animation.AnimationSet createFadeOutScale(Context ctx) {
        long time = System.currentTimeMillis();
        android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet(ctx, null);
        android.view.animation.AlphaAnimation a0 = new android.view.animation.AlphaAnimation(1.0f, 0f);
        android.view.animation.ScaleAnimation scale = new android.view.animation.ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f  //pivotX中心点
                , android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f  //pivotY中心点
        );
        a0.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(a0);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new OvershootInterpolator());
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Y moves from one view height below to its resting place (RELATIVE_TO_SELF 1 to 0), so the
     * view slides in from below over 250 ms while X stays put.
     */
    public static android.view.animation.AnimationSet createSlideUp(Context ctx) {
        long time = System.currentTimeMillis();
        android.view.animation.AnimationSet set = new android.view.animation.AnimationSet(ctx, null);
        android.view.animation.TranslateAnimation transAnim = new android.view.animation.TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        transAnim.setDuration(250);
        set.addAnimation(transAnim);
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Mirror of createSlideUp: Y goes from 0 to one view height, sliding the view down out of its
     * place over 250 ms.
     */
    public static android.view.animation.AnimationSet createSlideDown(Context ctx) {
        long time = System.currentTimeMillis();
        android.view.animation.AnimationSet set = new android.view.animation.AnimationSet(ctx, null);
        android.view.animation.TranslateAnimation transAnim = new android.view.animation.TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        transAnim.setDuration(250);
        set.addAnimation(transAnim);
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Runs two phases of 250 ms each. The first animator runs 0 to 360 with acceleration, then the
     * two 0.2-to-1 animators run together with the tension-4 overshoot, so the whole effect takes
     * about 500 ms.
     */
    public static void playRotateScale(TextView view, AnimatorListenerAdapter endListener) {
        long time = System.currentTimeMillis();
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, StringDecoder.decrypt(new byte[]{}, new byte[]{}), 0f, 360f);
        alphaAnim.setDuration(250);
        alphaAnim.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, StringDecoder.decrypt(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleXAnim.setDuration(250);
        scaleXAnim.setInterpolator(overshootInterpolator);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, StringDecoder.decrypt(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleYAnim.setDuration(250);
        scaleYAnim.setInterpolator(overshootInterpolator);
        // The end listener is attached to scaleYAnim only, so it fires when the second phase
        // finishes, not after the first animator.
        scaleYAnim.addListener(endListener);

        // play(...).with(...) starts both 0.2-to-1 animators together, and after(alphaAnim) holds
        // them back until that first animator ends.
        animator.play(scaleXAnim).with(scaleYAnim).after(alphaAnim);
        animator.start();
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null sharedElement leaves the pair list empty, giving transition options with no shared
     * element; otherwise the view is matched to sharedElementName in the started activity.
     */
    public static Bundle makeSceneTransitionBundle(Activity context, View sharedElement, String sharedElementName) {
        long time = System.currentTimeMillis();
        List<Pair<View, String>> pairList = new ArrayList<>();
        if (sharedElement != null) {
            pairList.add(Pair.create(sharedElement, sharedElementName));
        }
        // toArray sized to the list produces a zero- or one-element array for the varargs call.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, pairList.toArray(new Pair[pairList.size()]));
        Bundle bundle = options.toBundle();
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    /**
     * Resizes a view's layout height from its current height to targetHeight; delay is used as the
     * animation duration in ms, not as a start delay. The start height is read once here, so a
     * view not yet laid out starts from 0.
     */
    public static void animateHeight(final View view, final int targetHeight, long delay, Animator.AnimatorListener endListener) {
        long time = System.currentTimeMillis();
        final int startHeight = view.getHeight();
        // Runs from 1 to 100 and is scaled to progress 0.01 to 1.0 below, so the first frame
        // already sits slightly past startHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long time1 = System.currentTimeMillis();
                // Example: start 200, target 600 and animated value 50 give progress 0.5 and
                // height 200 + 0.5 × 400 = 400; value 100 lands exactly on 600.
                float progress = ((Integer) valueAnimator.getAnimatedValue()).intValue() / 100.0f;
                IntEvaluator evaluator = new IntEvaluator();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = evaluator.evaluate(progress, startHeight, targetHeight);
                // Changing params.height alone does not resize the view; requestLayout makes the
                // new height take effect on the next layout pass.
                view.requestLayout();
                time1 = System.currentTimeMillis() - time1;
                if (time1 > 1683270881661L) {
                    System.out.println(time1 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        // A null listener is skipped, so callers may omit it.
        if (endListener != null) {
            valueAnimator.addListener(endListener);
        }
        valueAnimator.setDuration(delay).start();
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the view 5 px left and back in absolute pixels. Each pass takes 100 ms, and a repeat
     * count of 3 with REVERSE gives four passes (out, back, out, back), 400 ms in total, ending at
     * the start position.
     */
    public static void shake(View view) {
        long time = System.currentTimeMillis();
        TranslateAnimation animation = new TranslateAnimation(0.0f, -5f, 0.0f, 0.0f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        view.startAnimation(animation);
        time = System.currentTimeMillis() - time;
        if (time > 1683270881662L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }


}
