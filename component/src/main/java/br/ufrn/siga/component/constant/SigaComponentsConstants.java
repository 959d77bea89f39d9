package br.ufrn.siga.component.constant;

/**
 * Theme colour of the components, in HSB. Buttons darken the brightness by up to 0.3 and shift
 * the hue by THEME_DIFFERENCE while hovered.
 */
public final class SigaComponentsConstants {

    /**
     * Each HSB component here is a fraction from 0 to 1.
     */
    public static final float THEME_HUE = 0.58f;
    public static final float THEME_SATURATION = 0.35f;
    public static final float THEME_BRIGHTNESS = 0.95f;
    public static final float THEME_DIFFERENCE = 0.1f;

    private SigaComponentsConstants() {
    }
}
