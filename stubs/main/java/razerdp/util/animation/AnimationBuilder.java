/*
 * Stand-in for BasePopup's AnimationBuilder (razerdp.util.animation): withScale, toShow() and toDismiss().
 */
package razerdp.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimationBuilder {
    private static final long DURATION = 300;
    private ScaleConfig scale;

    public AnimationBuilder withScale(ScaleConfig scale) {
        this.scale = scale;
        return this;
    }

    /** Grows in. */
    public Animation toShow() {
        return build(0f, 1f);
    }

    /** Shrinks out. */
    public Animation toDismiss() {
        return build(1f, 0f);
    }

    private Animation build(float from, float to) {
        AnimationSet set = new AnimationSet(true);
        if (scale != null) {
            set.addAnimation(new ScaleAnimation(from, to, from, to,
                    Animation.RELATIVE_TO_SELF, scale.pivotX, Animation.RELATIVE_TO_SELF, scale.pivotY));
        }
        // A fade is always added here, while the library's builder fades only when withAlpha is
        // called.
        set.addAnimation(new AlphaAnimation(from, to));
        set.setDuration(DURATION);
        return set;
    }
}
