/*
 * Stand-in for BasePopup's animation ScaleConfig (razerdp.util.animation).
 * A scale configuration: where the scaling starts from, relative to the view (0..1).
 */
package razerdp.util.animation;

public class ScaleConfig {
    /** Scale from (and back to) the centre of the view. */
    public static final ScaleConfig CENTER = new ScaleConfig(0.5f, 0.5f);

    final float pivotX, pivotY;

    ScaleConfig(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
