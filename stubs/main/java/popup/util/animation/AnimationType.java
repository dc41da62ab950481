/*
 * Stand-in for the popup animation kinds (the BasePopup animation configs under plain names).
 * POPUP = scale from the centre (i.a.d.h_2.x).
 */
package popup.util.animation;

import i.a.d.h_2;

public enum AnimationType {
    POPUP(h_2.x);

    final h_2 scale;

    AnimationType(h_2 scale) {
        this.scale = scale;
    }
}
