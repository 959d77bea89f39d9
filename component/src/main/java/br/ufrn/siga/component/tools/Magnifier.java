/*
 * A dialog that shows an enlarged copy of the screen around the mouse pointer. It registers with
 * the AWT toolkit for mouse motion events dispatched in this application, records each move's
 * screen position and redraws itself straight away. Each redraw captures a screen region the
 * dialog's size divided by the zoom factor, centered on the pointer, and scales it up to fill the
 * dialog. The factor is kept at 1 or more, so the captured region is never larger than the dialog.
 */
package br.ufrn.siga.component.tools;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;

public class Magnifier extends JDialog implements AWTEventListener {

    /**
     * Null when a Robot cannot be created, for example where screen capture is not supported;
     * getImage then returns null.
     */
    private final transient Robot robot = generateRobot();
    private float factor;
    /**
     * Reused by every capture so no new Rectangle is made per mouse move.
     */
    private final Rectangle captureArea = new Rectangle();
    private final Point pointer;

    public Magnifier() {
        factor = 4f;
        pointer = new Point();

        setSize(400, 300);
        setAlwaysOnTop(true);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * Called from the field initializer, before the constructor body runs.
     */
    private Robot generateRobot() {
        try {
            return new Robot();
        } catch (Exception ex) {
            ex.printStackTrace();

            return null;
        }
    }

    public void setPointer(int x, int y) {
        pointer.x = x;
        pointer.y = y;
    }

    public Image getImage() {
        if (robot == null)
            return null;

        // Only the dialog's width and height are used; x and y are replaced below by the
        // pointer-centered origin.
        getBounds(captureArea);

        // A 400x300 dialog at factor 4 captures a 100x75 region starting at pointer x - 50 and
        // pointer y - 37, then scales it back to 400x300.
        captureArea.width = (int) (captureArea.width / factor);
        captureArea.height = (int) (captureArea.height / factor);

        captureArea.x = pointer.x - captureArea.width / 2;
        captureArea.y = pointer.y - captureArea.height / 2;

        BufferedImage capture = robot.createScreenCapture(captureArea);

        return capture.getScaledInstance(getWidth(), getHeight(), Image.SCALE_FAST);
    }

    /**
     * Adds to the factor with a floor of 1: a factor of 1.5 changed by -1 becomes 1, not 0.5.
     */
    public void changeFactor(float amount) {
        factor += amount;

        if (factor < 1f)
            factor = 1f;
    }

    public void setFactor(float factor) {
        this.factor = factor;

        if (this.factor < 1f)
            this.factor = 1f;
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(getImage(), 0, 0, this);
    }

    /**
     * Calls paint without clearing first, since the scaled capture covers the whole dialog.
     */
    @Override
    public void update(Graphics g) {
        paint(g);
    }

    @Override
    public void repaint() {
        // Draws straight onto the dialog instead of scheduling a paint; there is nothing to draw
        // on while the dialog is not displayable.
        Graphics g = getGraphics();
        if (g != null) {
            g.drawImage(getImage(), 0, 0, this);
            g.dispose();
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Shown again after a dispose, it follows the pointer again.
        Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    @Override
    public void removeNotify() {
        // Disposed, it stops listening, so the application no longer holds it.
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        super.removeNotify();
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        // Only plain moves update the pointer; drags also arrive under this mask but are ignored.
        if (event instanceof MouseEvent && event.getID() == MouseEvent.MOUSE_MOVED) {
            setPointer(((MouseEvent) event).getXOnScreen(), ((MouseEvent) event).getYOnScreen());
            if (isShowing())
                repaint();
        }
    }

}
