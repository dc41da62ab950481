/*
 * Stand-in for BasePopup's AnimationHelper (razerdp.util.animation): asAnimation() starts an AnimationBuilder.
 */
package razerdp.util.animation;

public class AnimationHelper {
    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }
}
