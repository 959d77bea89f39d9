/*
 * Lays the label out with BasicLabelUI at its unrotated preferred size, then paints that layout
 * through a rotated copy of the Graphics centred on the component. Size queries report the turned
 * bounding box, and the minimum equals it, so a layout cannot squeeze the turned text.
 */
package br.ufrn.siga.component.rotatable;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI that paints the icon and text turned clockwise by the orientation, in degrees, about
 * the label's centre. The preferred size is the bounding box of the turned label.
 */
public class RotatableLabelUI extends BasicLabelUI {

    private final int orientation;

    public RotatableLabelUI() {
        this(0);
    }

    public RotatableLabelUI(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        // For a w by h label the box is w|cos|+h|sin| wide and w|sin|+h|cos| high: at 90 degrees
        // 100 by 20 becomes 20 by 100; at 45 degrees it becomes about 85 by 85.
        double cos = Math.abs(Math.cos(Math.toRadians(orientation)));
        double sin = Math.abs(Math.sin(Math.toRadians(orientation)));
        return new Dimension((int) Math.round(size.width * cos + size.height * sin),
                (int) Math.round(size.width * sin + size.height * cos));
    }

    @Override
    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        JLabel label = (JLabel) c;
        // Lays out at the unrotated preferred size, not the component's bounds, because the
        // component is sized to the turned box.
        Dimension size = super.getPreferredSize(c);
        Graphics2D g2d = (Graphics2D) g.create();
        // Moves the origin to the component's centre, turns, then steps back half the unrotated
        // size, so the unrotated box turns about its own centre.
        g2d.translate(c.getWidth() / 2.0, c.getHeight() / 2.0);
        g2d.rotate(Math.toRadians(orientation));
        g2d.translate(-size.width / 2.0, -size.height / 2.0);

        Insets insets = c.getInsets();
        // The icon and text rectangles are filled in by layoutCompoundLabel inside this unrotated
        // box minus insets, and the returned text may be clipped.
        Rectangle viewR = new Rectangle(insets.left, insets.top,
                size.width - insets.left - insets.right, size.height - insets.top - insets.bottom);
        Rectangle iconR = new Rectangle();
        Rectangle textR = new Rectangle();
        Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
        g2d.setFont(label.getFont());
        String text = SwingUtilities.layoutCompoundLabel(label, g2d.getFontMetrics(),
                label.getText(), icon, label.getVerticalAlignment(),
                label.getHorizontalAlignment(), label.getVerticalTextPosition(),
                label.getHorizontalTextPosition(), viewR, iconR, textR,
                label.getIconTextGap());
        if (icon != null) {
            icon.paintIcon(c, g2d, iconR.x, iconR.y);
        }
        if (text != null && !text.isEmpty()) {
            // The text painters take a baseline y, so the ascent is added to the top of the text
            // box.
            int baseline = textR.y + g2d.getFontMetrics().getAscent();
            if (label.isEnabled()) {
                paintEnabledText(label, g2d, text, textR.x, baseline);
            } else {
                paintDisabledText(label, g2d, text, textR.x, baseline);
            }
        }
        g2d.dispose();
    }
}
