/*
 * Stand-in for BasePopup's AnimationHelper chain under plain names: create() = asAnimation(),
 * withType(type) = withScale(config), buildShow() = toShow(), buildDismiss() = toDismiss(). Hands on to i.a.d.c_2.
 */
package popup.util.animation;

import android.view.animation.Animation;

import i.a.d.c_2;

public class AnimationFactory {
    private final c_2 builder = c_2.a();

    public static AnimationFactory create() {
        return new AnimationFactory();
    }

    public AnimationFactory withType(AnimationType type) {
        builder.d(type.scale);
        return this;
    }

    public Animation buildShow() {
        return builder.h();
    }

    public Animation buildDismiss() {
        return builder.f();
    }
}
