/*
 * Stand-in for BasePopup's animation ScaleConfig (razerdp.util.animation), under its short name i.a.d.h_2.
 * A scale configuration: where the scaling starts from, relative to the view (0..1).
 */
package i.a.d;

public class h_2 {
    /** Scale from (and back to) the centre of the view. */
    public static final h_2 x = new h_2(0.5f, 0.5f);

    final float pivotX, pivotY;

    h_2(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }
}
