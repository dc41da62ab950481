/*
 * Stand-in for BasePopup's AnimationHelper / AnimationBuilder (razerdp.util.animation), under the short names the
 * app calls: c_2.a() = asAnimation(), d(h_2) = withScale, h() = toShow(), f() = toDismiss().
 */
package i.a.d;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class c_2 {
    private static final long DURATION = 300;
    private h_2 scale;

    public static c_2 a() {
        return new c_2();
    }

    /** withScale */
    public c_2 d(h_2 scale) {
        this.scale = scale;
        return this;
    }

    /** toShow: grows in */
    public Animation h() {
        return build(0f, 1f);
    }

    /** toDismiss: shrinks out */
    public Animation f() {
        return build(1f, 0f);
    }

    private Animation build(float from, float to) {
        AnimationSet set = new AnimationSet(true);
        if (scale != null) {
            set.addAnimation(new ScaleAnimation(from, to, from, to,
                    Animation.RELATIVE_TO_SELF, scale.pivotX, Animation.RELATIVE_TO_SELF, scale.pivotY));
        }
        set.addAnimation(new AlphaAnimation(from, to));
        set.setDuration(DURATION);
        return set;
    }
}
