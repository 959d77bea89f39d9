/*
 * Lays out a container with at most two children: an optional top child and a main child that
 * fills the rest. Children register under the constraint strings "main" (also used for null) and
 * "top", and adding under an occupied name replaces the earlier reference. The sizing and layout
 * methods look children up through getChild, so a hidden child counts as absent. When a visible
 * top child exists, the main child starts topGap pixels below the top inset. moveTab re-places
 * only the top child, so that its bottom edge sits on that gap.
 */
package br.ufrn.siga.component.layer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;

public class LayeredViewLayout implements LayoutManager2, Serializable {

    public static final String MAIN = "main";
    public static final String TOP = "top";

    /**
     * The registered children; removeLayoutComponent clears them by identity.
     */
    private Component mainComponent;
    private Component topComponent;
    /**
     * Vertical space reserved above the main child, in pixels, while the top child is visible.
     */
    private int topGap = 21;

    /**
     * Only a String or a null constraint is accepted; anything else throws
     * IllegalArgumentException.
     */
    public void addLayoutComponent(Component comp, Object constraints) {
        synchronized (comp.getTreeLock()) {
            if ((constraints == null) || (constraints instanceof String)) {
                addLayoutComponent((String) constraints, comp);
            } else {
                throw new IllegalArgumentException(
                        "nao foi possivel adicionar ao layout: constraint invalido (" +
                        constraints.toString() + ")");
            }
        }
    }

    @Deprecated
    public void addLayoutComponent(String name, Component comp) {
        synchronized (comp.getTreeLock()) {
            if (name == null) {
                name = MAIN;
            }
            if (MAIN.equals(name)) {
                mainComponent = comp;
            } else if (TOP.equals(name)) {
                topComponent = comp;
            } else {
                throw new IllegalArgumentException(
                        "nao foi possivel adicionar ao layout: constraint invalido (" +
                        name + ")");
            }
        }
    }

    /**
     * A component that is neither registered child is ignored.
     */
    public void removeLayoutComponent(Component comp) {
        synchronized (comp.getTreeLock()) {
            if (comp == mainComponent) {
                mainComponent = null;
            } else if (comp == topComponent) {
                topComponent = null;
            }
        }
    }

    /**
     * Example: main minimum 300x200, top minimum 350 wide, topGap 21 and insets of 2 on every side
     * give 354 x 225.
     */
    public Dimension minimumLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Dimension dim = new Dimension(0, 0);
            Dimension localDimension;
            Component component = null;
            if ((component = getChild(MAIN)) != null) {
                localDimension = component.getMinimumSize();
                dim.width += localDimension.width;
                dim.height += localDimension.height;
            }
            if ((component = getChild(TOP)) != null) {
                localDimension = component.getMinimumSize();
                // The top child adds only topGap to the height, not its own height. It stands
                // above the main child, so the wider of the two sets the width.
                dim.width = Math.max(dim.width, localDimension.width);
                dim.height += topGap;
            }
            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
            return dim;
        }
    }

    /**
     * No upper limit in either direction.
     */
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Same computation as minimumLayoutSize, and it also reads the children's minimum sizes, so
     * both methods return the same dimension.
     */
    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Dimension dim = new Dimension(0, 0);
            Dimension localDimension;
            Component component = null;
            if ((component = getChild(MAIN)) != null) {
                localDimension = component.getMinimumSize();
                dim.width += localDimension.width;
                dim.height += localDimension.height;
            }
            if ((component = getChild(TOP)) != null) {
                localDimension = component.getMinimumSize();
                dim.width = Math.max(dim.width, localDimension.width);
                dim.height += topGap;
            }
            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
            return dim;
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    /**
     * Nothing is cached, so there is nothing to discard.
     */
    public void invalidateLayout(Container target) {
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int vPlace = insets.top;
            int vLimit = parent.getHeight() - insets.bottom;
            int hPlace = insets.left;
            int hLimit = parent.getWidth() - insets.right;
            Component component = null;
            if ((component = getChild(TOP)) != null) {
                // The width is applied before asking for the preferred size, so the preferred
                // height is computed at the width the child is about to get.
                component.setSize(hLimit - hPlace, component.getHeight());
                Dimension dim = component.getPreferredSize();
                // The top child takes its preferred height rather than topGap, so a child taller
                // than the gap overlaps the main child: a preferred height of 24 with a gap of 21
                // overlaps by 3 pixels.
                component.setBounds(hPlace, vPlace, hLimit - hPlace, dim.height);
                // MAIN starts topGap pixels below the top inset, the gap the sizes reserve.
                vPlace += topGap;
            }

            if ((component = getChild(MAIN)) != null) {
                // The main child takes all the remaining space, and that height goes negative when
                // the parent is shorter than its insets plus the gap.
                component.setBounds(hPlace, vPlace, hLimit - hPlace, vLimit - vPlace);
            }
        }
    }

    /**
     * Moves only the top child, so that its bottom edge sits at insets.top + topGap: with a top
     * inset of 0, a gap of 21 and a preferred height of 24 it goes to y = -3. It then validates
     * the child so that the child's own contents are laid out again; the main child is not
     * touched.
     */
    public void moveTab(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int vPlace = insets.top + topGap;
            int hPlace = insets.left;
            int hLimit = parent.getWidth() - insets.right;
            Component component = null;
            if ((component = getChild(TOP)) != null) {
                component.setSize(hLimit - hPlace, component.getHeight());
                Dimension dim = component.getPreferredSize();
                component.setBounds(hPlace, vPlace - dim.height, hLimit - hPlace, dim.height);
                component.validate();
            }
        }
    }

    /**
     * Returns null for an unknown constraint, an empty slot or a hidden child.
     */
    public Component getChild(String constraint) {
        Component child = null;
        if (MAIN.equals(constraint)) {
            child = mainComponent;
        } else if (TOP.equals(constraint)) {
            child = topComponent;
        }
        if (child != null) {
            if (!child.isVisible()) {
                child = null;
            }
        }
        return child;
    }

    /**
     * Reports 0 while no top child is visible, matching the space the layout actually reserves;
     * the stored value still comes back once the top child is visible again.
     */
    public int getTopGap() {
        if (getChild(TOP) != null) {
            return topGap;
        }
        return 0;
    }

    public void setTopGap(int topGap) {
        this.topGap = topGap;
    }
}
