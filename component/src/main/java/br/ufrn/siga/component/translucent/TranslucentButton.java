package br.ufrn.siga.component.translucent;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button that paints only its icon, so the panel behind it shows through; the over icon is shown
 * while the pointer is over it.
 */
public class TranslucentButton extends JButton {

    /**
     * Fill, border and focus ring are all off so only the icon paints; rollover must be on or the
     * over icon never shows.
     */
    public TranslucentButton() {
        setOpaque(false);
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusPainted(false);
        setRolloverEnabled(true);
    }

    /**
     * The icon is shown only because the constructor enables rollover.
     */
    public void setOverIcon(Icon icon) {
        setRolloverIcon(icon);
    }
}
