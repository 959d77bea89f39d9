/*
 * A panel docked to one edge of its parent, with a title button that expands and retracts it when
 * clicked and resizes it when dragged. animate moves the size from its current value toward
 * optimalSize (expanding) or back to customSize (retracting), setting bounds and repainting
 * synchronously in a timed loop. A drag ends with the panel anchored to the parent's far edge and
 * sibling panels moved to the same edge coordinate and size. Siblings are recorded on both sides
 * and rebuilt by attachToSiblings after each animation or drag. setBounds switches the content
 * between compact and full views at 52 px.
 */
package br.ufrn.siga.component.retractable;

import br.ufrn.siga.component.gradient.GradientPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class RetractablePanel extends JPanel {

    public static final int MINIMUM_SIZE = 50;
    public static final int EXPANDING = 0;
    public static final int RETRACTING = 1;
    private JPanel content;
    private String title;
    private JComponent parent;
    private RetractablePanelContainer container;
    /**
     * Duration in milliseconds; as a float it makes the elapsed-time division give a fraction.
     */
    private static final float ANIMATION_DURATION = 500;
    private long animationStart;
    private boolean retracted = true;
    private final Dimension toSize = new Dimension(1, 1);
    private final Dimension fromSize = new Dimension(1, 1);
    private final Dimension optimalSize = new Dimension(1, 1);
    /**
     * customSize holds the size that a retract returns to. It is recorded before each expansion
     * and after each drag.
     */
    private final Dimension customSize = new Dimension(1, 1);
    /**
     * Only its sign is read here: any positive value counts as locked.
     */
    private int crossSizeLock = 0;
    // Orientation: 4 = north, 6 = east, 8 = south, 10 = west
    private int orientation = 4;
    /**
     * Press point in button coordinates. The drag subtracts it so the edge follows the cursor
     * without jumping.
     */
    private Point mouseOffset;
    private ArrayList<RetractablePanel> siblings;
    /**
     * Set on press and cleared by any drag, so a release finishes a resize only when a drag
     * happened.
     */
    private boolean wasClicked;
    private JPanel pnlContent;
    private GradientPanel pnlTopBorder;
    private JPanel pnlWildCard;
    private RetractablePanelButton rpbRetractableButton;

    /**
     * Creates new Form RetractablePanel
     */
    @Deprecated
    public RetractablePanel() {
        initComponents(true);
    }

    public RetractablePanel(RetractablePanelContainer container,
                            JPanel content, String title, boolean hasTitle) {
        initComponents(hasTitle);
        this.container = container;
        // The container's parent at this moment is the reference for all edge geometry, repaints
        // and the same-parent sibling test.
        parent = container.getParent();
        this.content = content;
        this.title = title;
        siblings = new ArrayList<RetractablePanel>();
        setContent(content, title);
    }

    /**
     * Example: content preferred size 200x120 gives optimalSize 200x145 for north/south and
     * 225x120 for east/west. The 25 px added along the expanding axis equals the 20 px title
     * button plus the 5 px gradient border built in initComponents.
     */
    public void setContent(JPanel content, String title) {
        switch (orientation) {
            case 6:
            case 10:
                optimalSize.setSize(
                        content.getPreferredSize().getWidth() + 25.,
                        content.getPreferredSize().getHeight());
                break;
            default:
                optimalSize.setSize(content.getPreferredSize().getWidth(),
                        content.getPreferredSize().getHeight() + 25.);
                break;
        }

        this.content = content;
        this.title = title;
        // Clearing first keeps exactly one content component in the wildcard panel.
        pnlWildCard.removeAll();
        pnlWildCard.add(content, BorderLayout.CENTER);
        rpbRetractableButton.setText(title);
        validate();
    }

    /**
     * Runs to completion on the calling thread, painting with paintImmediately on each pass, so
     * the caller is blocked for about ANIMATION_DURATION milliseconds.
     */
    public void animate(int direction) {
        final Rectangle paintRectangle = getBounds();
        // Setting up state
        if (direction == EXPANDING) {
            // The current size is saved in customSize before expanding, so a later retract returns
            // to it.
            customSize.setSize(getSize());
            toSize.setSize(optimalSize);
            fromSize.setSize(getSize());
        } else {
            toSize.setSize(customSize);
            fromSize.setSize(getSize());
        }

        // If shrinking, paint before animating
        final boolean shrinking = toSize.width * toSize.height < fromSize.width
                * fromSize.height;
        animationStart = System.currentTimeMillis();
        float animationPercent = 0;

        // The loop exits only once calculateAnimation reports at least 1, which happens once 500
        // ms have elapsed.
        while (animationPercent < 1f) {
            if (shrinking) {
                getBounds(paintRectangle);
                animationPercent = calculateAnimation(animationPercent);
            } else {
                animationPercent = calculateAnimation(animationPercent);
                getBounds(paintRectangle);
            }
            parent.paintImmediately(paintRectangle);
        }

        // When expanding, settle on the optimal size
        if (direction == EXPANDING) {
            switch (orientation) {
                case 4:
                case 8:
                    setSize(getWidth(), (int) optimalSize.height);
                    break;
                case 6:
                case 10:
                    setSize((int) optimalSize.width, getHeight());
                    break;
            }
        }

        parent.repaint();

        // Setting RETRACTED variable
        setRetracted(direction == RETRACTING);
        // Sibling links are rebuilt after every animation, since the panel's edge has moved.
        attachToSiblings();
    }

    /**
     * Performs an incremental animation. This should only be called from
     * within <code>animate(int direction)</code>.
     *
     * @param animationPercent The current progress toward the animation
     *                         completion (range 0-1).
     * @return The progress toward completion (range 0-1).
     */
    private float calculateAnimation(float animationPercent) {
        // Calculate the current progress toward completion:
        animationPercent = (System.currentTimeMillis() - animationStart)
                / ANIMATION_DURATION;

        // Cap percent at 1 if over limit:
        animationPercent = Math.min(1, animationPercent);

        // Adjust size of panel:
        int animatingSize;
        switch (orientation) {
            case 4:
            case 8:
                // The floor of 1 keeps the size positive. y is set to the parent height minus the
                // size, so the panel's bottom stays on the parent's bottom edge.
                animatingSize = Math.max(
                        1,
                        (int) (animationPercent
                                * (toSize.getHeight() - fromSize.getHeight()) + fromSize
                                .getHeight()));
                setBounds(getX(), parent.getHeight() - animatingSize, getWidth(),
                        animatingSize);
                break;
            case 6:
            case 10:
                animatingSize = Math.max(
                        1,
                        (int) (animationPercent
                                * (toSize.getWidth() - fromSize.getWidth()) + fromSize
                                .getWidth()));
                // East/west sizing keeps the right edge on the parent's right edge in the same
                // way.
                setBounds(parent.getWidth() - animatingSize, getY(),
                        animatingSize, getHeight());
                break;
        }
        validate();
        return animationPercent;
    }

    public boolean isRetracted() {
        return retracted;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // The child components are built again with the title always shown, so the orientation
        // affects the button size and the placement of the border; the old ones are dropped and
        // the content moves into the new ones.
        removeAll();
        initComponents(true);
        if (content != null) {
            setContent(content, title);
        }
    }

    public JPanel getContent() {
        return content;
    }

    private void addSibling(RetractablePanel sibling) {
        // The recursion also pulls in the siblings of each new sibling. The isSibling and self
        // checks add each panel at most once, which ends the recursion. Panels with a different
        // parent are skipped.
        if (!sibling.equals(this) && !isSibling(sibling)
                && sibling.isSameParent(parent)) {
            siblings.add(sibling);
            for (RetractablePanel ePanel : sibling.getSiblings()) {
                addSibling(ePanel);
            }
        }
    }

    void removeSibling(RetractablePanel sibling) {
        siblings.remove(sibling);
    }

    public boolean isSibling(RetractablePanel sibling) {
        return siblings.contains(sibling);
    }

    ArrayList<RetractablePanel> getSiblings() {
        return siblings;
    }

    private boolean isSameParent(JComponent parent) {
        return this.parent.equals(parent);
    }

    private void moveSiblings() {
        // Each sibling takes this panel's x and width (east/west) or y and height (north/south),
        // keeping its other bounds. It is then marked retracted and its customSize is set to the
        // new size, so its next animation starts from the aligned size.
        for (RetractablePanel sibling : siblings) {
            switch (orientation) {
                case 6:
                case 10:
                    sibling.setBounds(getX(), sibling.getY(), getWidth(),
                            sibling.getHeight());
                    break;
                case 4:
                case 8:
                    sibling.setBounds(sibling.getX(), getY(), sibling.getWidth(),
                            getHeight());
                    break;
            }
            sibling.setRetracted(true);
            sibling.updateSize();
            sibling.revalidate();
        }
    }

    private void updateSize() {
        getSize(customSize);
    }

    public boolean isCrossSizeLocked() {
        return crossSizeLock > 0;
    }

    public void setCrossSizeLock(int crossSizeLock) {
        this.crossSizeLock = crossSizeLock;
    }

    public int getCrossSizeLock() {
        return crossSizeLock;
    }

    protected void attachToSiblings() {
        // Links are removed from both sides before new ones are added both ways, so this panel's
        // list and its siblings' lists stay in step.
        clearSiblings();
        for (RetractablePanel rPanel : container.getPotentialSiblings(this)) {
            addSibling(rPanel);
            rPanel.addSibling(this);
        }
    }

    private void setRetracted(boolean retracted) {
        this.retracted = retracted;
    }

    private void clearSiblings() {
        for (RetractablePanel rPanel : siblings) {
            rPanel.removeSibling(this);
        }
        siblings.clear();
    }

    RetractablePanelContainer getContainer() {
        return container;
    }

    /**
     * Every orientation other than 4, 6 and 8 falls to the else branches, so 10 and any other
     * value put the button and border on the west side. Without a title the button is still
     * created and gets the title text, but is never added.
     */
    private void initComponents(boolean hasTitle) {//GEN-BEGIN:initComponents
        rpbRetractableButton = new RetractablePanelButton();
        pnlContent = new javax.swing.JPanel();
        pnlWildCard = new javax.swing.JPanel();
        pnlTopBorder = new br.ufrn.siga.component.gradient.GradientPanel();

        setLayout(new java.awt.BorderLayout());

        // Sets the panel's preferred height to 32 px.
        setPreferredSize(new java.awt.Dimension(0, 32));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(
                204, 204, 204)));

        if ((orientation == 4)
                || (orientation == 8)) {
            rpbRetractableButton.setPreferredSize(new java.awt.Dimension(400, 20));
        } else {
            rpbRetractableButton.setPreferredSize(new java.awt.Dimension(20, 400));
        }

        rpbRetractableButton
                .addMouseListener(new java.awt.event.MouseAdapter() {

                    public void mouseReleased(java.awt.event.MouseEvent evt) {
                        rpbRetractableButtonMouseReleased(evt);
                    }

                    public void mouseClicked(java.awt.event.MouseEvent evt) {
                        rpbRetractableButtonMouseClicked(evt);
                    }

                    public void mousePressed(java.awt.event.MouseEvent evt) {
                        rpbRetractableButtonMousePressed(evt);
                    }
                });

        rpbRetractableButton
                .addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {

                    public void mouseDragged(java.awt.event.MouseEvent evt) {
                        rpbRetractableButtonMouseDragged(evt);
                    }
                });

        rpbRetractableButton.setLayout(null);

        if (hasTitle) {
            if (orientation == 4) {
                add(rpbRetractableButton, java.awt.BorderLayout.NORTH);
            } else if (orientation == 6) {
                add(rpbRetractableButton, java.awt.BorderLayout.EAST);
            } else if (orientation == 8) {
                add(rpbRetractableButton, java.awt.BorderLayout.SOUTH);
            } else {
                add(rpbRetractableButton, java.awt.BorderLayout.WEST);
            }
        }
        rpbRetractableButton.setText(title);

        pnlContent.setLayout(new java.awt.BorderLayout());

        pnlWildCard.setBackground(new java.awt.Color(255, 255, 255));
        pnlWildCard.setLayout(new java.awt.BorderLayout());

        pnlContent.add(pnlWildCard, java.awt.BorderLayout.CENTER);

        pnlTopBorder.setOrientation(GradientPanel.VERTICAL);
        pnlTopBorder.setPreferredSize(new java.awt.Dimension(5, 5));

        if (orientation == 4) {
            pnlTopBorder.setColor1(new java.awt.Color(220, 220, 220));
            pnlTopBorder.setColor2(new java.awt.Color(255, 255, 255));
            pnlContent.add(pnlTopBorder, java.awt.BorderLayout.NORTH);
        } else if (orientation == 6) {
            pnlTopBorder.setColor1(new java.awt.Color(255, 255, 255));
            pnlTopBorder.setColor2(new java.awt.Color(220, 220, 220));
            pnlContent.add(pnlTopBorder, java.awt.BorderLayout.EAST);
        } else if (orientation == 8) {
            pnlTopBorder.setColor1(new java.awt.Color(255, 255, 255));
            pnlTopBorder.setColor2(new java.awt.Color(220, 220, 220));
            pnlContent.add(pnlTopBorder, java.awt.BorderLayout.SOUTH);
        } else {
            pnlTopBorder.setColor1(new java.awt.Color(220, 220, 220));
            pnlTopBorder.setColor2(new java.awt.Color(255, 255, 255));
            pnlContent.add(pnlTopBorder, java.awt.BorderLayout.WEST);
        }

        add(pnlContent, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * A click toggles the panel: it expands when retracted and retracts otherwise.
     */
    private void rpbRetractableButtonMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rpbRetractableButtonMouseClicked
        if (isRetracted()) {
            animate(RetractablePanel.EXPANDING);
        } else {
            animate(RetractablePanel.RETRACTING);
        }
    }//GEN-LAST:event_rpbRetractableButtonMouseClicked

    private void rpbRetractableButtonMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rpbRetractableButtonMousePressed
        mouseOffset = evt.getPoint();
        // The cursor stays a resize cursor until release.
        setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        wasClicked = true;
    }//GEN-LAST:event_rpbRetractableButtonMousePressed

    private void rpbRetractableButtonMouseReleased(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rpbRetractableButtonMouseReleased
        setCursor(Cursor.getDefaultCursor());
        // Only a release after a drag gets here. It applies the release point as the final drag,
        // marks the panel retracted, rebuilds the sibling links and aligns the siblings.
        if (!wasClicked) {
            rpbRetractableButtonMouseDragged(evt);
            setRetracted(true);
            attachToSiblings();
            moveSiblings();
            parent.repaint();
        }
    }//GEN-LAST:event_rpbRetractableButtonMouseReleased

    /**
     * The new near edge is the event position plus the panel position minus the press offset,
     * capped at parent size minus MINIMUM_SIZE. Example (north/south): parent height 600, panel y
     * 400, offset y 5, event y 10 gives min(550, 405) = 405 and a height of 600 - 405 = 195. With
     * event y 200 the cap gives y 550 and a height of 50.
     */
    private void rpbRetractableButtonMouseDragged(
            java.awt.event.MouseEvent evt) {//GEN-FIRST:event_rpbRetractableButtonMouseDragged
        boolean testShrinking;
        int localLimit;
        final Rectangle paintRectangle = getBounds();
        int testLimit, xLocation, yLocation, xSize, ySize;

        switch (orientation) {
            case 6:
            case 10:
                testLimit = Math.min(parent.getWidth() - MINIMUM_SIZE, evt.getX()
                        + getX() - mouseOffset.x);

                yLocation = getY();
                xLocation = testLimit;
                xSize = parent.getWidth() - xLocation;
                ySize = getHeight();
                localLimit = testLimit;
                testShrinking = xSize < getWidth();
                break;
            default:
                testLimit = Math.min(parent.getHeight() - MINIMUM_SIZE, evt.getY()
                        + getY() - mouseOffset.y);
                xLocation = getX();
                yLocation = testLimit;
                xSize = getWidth();
                ySize = parent.getHeight() - yLocation;
                localLimit = testLimit;
                testShrinking = ySize < getHeight();
                break;
        }

        if (testShrinking) {
            getBounds(paintRectangle);
            setBounds(xLocation, yLocation, xSize, ySize);
        } else {
            setBounds(xLocation, yLocation, xSize, ySize);
            getBounds(paintRectangle);
        }

        // The container gets the new edge coordinate; the siblings are then aligned and customSize
        // records the size set by the drag.
        container.checkForSiblings(this, localLimit);
        moveSiblings();
        updateSize();
        revalidate();
        // Cleared so the following release is handled as the end of a drag.
        wasClicked = false;

    }//GEN-LAST:event_rpbRetractableButtonMouseDragged

    @Override
    public void update(Graphics g) {
        // paint is called directly, without the default clearing step of update.
        paint(g);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Every bounds change, including each animation step and drag, passes through here.
        // content must be a RetractablePanelContent or the cast throws ClassCastException.
        // Example: a height of 51 switches to the compact view and 52 to the full one; the view
        // checks make repeated calls at the same size do nothing.
        super.setBounds(x, y, width, height);

        final RetractablePanelContent contentPanel = (RetractablePanelContent) content;

        switch (orientation) {
            case 4:
            case 8:
                if (height < 52) {
                    if (!contentPanel.isCompactView()) {
                        contentPanel.showCompact();
                    }
                } else {
                    if (contentPanel.isCompactView()) {
                        contentPanel.showFull();
                    }
                }
                break;
            case 6:
            case 10:
                if (width < 52) {
                    if (!contentPanel.isCompactView()) {
                        contentPanel.showCompact();
                    }
                } else {
                    if (contentPanel.isCompactView()) {
                        contentPanel.showFull();
                    }
                }
                break;
        }
    }
}
