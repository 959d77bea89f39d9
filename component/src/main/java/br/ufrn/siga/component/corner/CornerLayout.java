/*
 * Pins up to four child components to the corners of their container, each at its preferred size.
 * Components are stored in four corner slots, either by a named constraint or, with no constraint,
 * in the first free slot. The size methods and layoutContainer read the slots through getChild, so
 * hidden children are neither measured nor placed. Every call computes fresh from the slots, the
 * parent's insets and the extra offset margin, and nothing is cached between calls.
 */
package br.ufrn.siga.component.corner;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class CornerLayout implements LayoutManager2
{
    /**
     * Constraint keys accepted by addLayoutComponent and returned by getConstraints.
     */
    public static final String NORTH_WEST = "NW";
    public static final String NORTH_EAST = "NE";
    public static final String SOUTH_WEST = "SW";
    public static final String SOUTH_EAST = "SE";
    /**
     * One reference per corner; a slot holds at most one component.
     */
    private Component nw;
    private Component ne;
    private Component sw;
    private Component se;
    /**
     * Extra margin inside the parent's insets on each side; it is dereferenced on every sizing and
     * layout call, so it must not be null.
     */
    private Insets offset = new Insets(0, 0, 0, 0);
    
    @Override
    public void addLayoutComponent(Component comp, Object constraints)
    {
        synchronized (comp.getTreeLock())
        {
            // A null constraint falls through to auto-placement; any object that is not a String
            // is rejected with IllegalArgumentException.
            if (constraints == null || constraints instanceof String)
                addLayoutComponent((String) constraints, comp);
            else
                throw new IllegalArgumentException("nao foi possivel adicionar ao layout: constraint invalido (" + constraints.toString() + ")");
        }
    }
    
    @Deprecated
    @Override
    public void addLayoutComponent(String name, Component comp)
    {
        synchronized (comp.getTreeLock())
        {
            if (name == null)
            {
                // With no name, the first empty slot is taken in the order SE, NE, NW, SW; once
                // all four are filled, a further unnamed add throws.
                if (se == null)
                    se = comp;
                else if (ne == null)
                    ne = comp;
                else if (nw == null)
                    nw = comp;
                else if (sw == null)
                    sw = comp;
                else
                    throw new IllegalArgumentException("nao foi possivel adicionar ao layout: lotado");
            }
            else if (SOUTH_EAST.equals(name))
                se = comp;
            else if (NORTH_WEST.equals(name))
                nw = comp;
            else if (NORTH_EAST.equals(name))
                ne = comp;
            else if (SOUTH_WEST.equals(name))
                sw = comp;
            else
                throw new IllegalArgumentException("nao foi possivel adicionar ao layout: constraint invalido (" + name + ")");
        }
    }
    
    @Override
    public void removeLayoutComponent(Component comp)
    {
        synchronized (comp.getTreeLock())
        {
            // Matching is by identity, and only the slot holding comp is cleared; a component in
            // no slot is ignored.
            if (comp == nw)
                nw = null;
            else if (comp == ne)
                ne = null;
            else if (comp == sw)
                sw = null;
            else if (comp == se)
                se = null;
        }
    }
    
    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        Dimension dimension;
        synchronized (parent.getTreeLock())
        {
            // Widths and heights of all visible corners are summed rather than maximised, e.g. NW
            // 100x30 plus SE 50x20 with a 5-pixel offset and zero insets gives 160x60.
            dimension = new Dimension(0, 0);
            Component component = null;
            Dimension localDimension;
            if ((component = getChild(NORTH_WEST)) != null)
            {
                localDimension = component.getMinimumSize();
                dimension.width += localDimension.width;
                dimension.height += localDimension.height;
            }
            if ((component = getChild(NORTH_EAST)) != null)
            {
                localDimension = component.getMinimumSize();
                dimension.width += localDimension.width;
                dimension.height += localDimension.height;
            }
            if ((component = getChild(SOUTH_WEST)) != null)
            {
                localDimension = component.getMinimumSize();
                dimension.width += localDimension.width;
                dimension.height += localDimension.height;
            }
            if ((component = getChild(SOUTH_EAST)) != null)
            {
                localDimension = component.getMinimumSize();
                dimension.width += localDimension.width;
                dimension.height += localDimension.height;
            }
            // The offset and then the parent's insets are added on both sides of each axis.
            dimension.width += offset.left + offset.right;
            dimension.height += offset.top + offset.bottom;
            Insets insets = parent.getInsets();
            dimension.width += insets.left + insets.right;
            dimension.height += insets.top + insets.bottom;
        }
        return dimension;
    }
    
    @Override
    public Dimension maximumLayoutSize(Container target)
    {
        // No upper bound, so an enclosing layout may grow the container freely.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
    
    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        Dimension dimension;
        synchronized (parent.getTreeLock())
        {
            // Same summation as minimumLayoutSize, but built from preferred sizes.
            dimension = new Dimension(0, 0);
            Component component = null;
            Dimension localDimension;
            if ((component = getChild(NORTH_WEST)) != null)
            {
                localDimension = component.getPreferredSize();
                dimension.width += localDimension.width;
                dimension.height += localDimension.height;
            }
            if ((component = getChild(NORTH_EAST)) != null)
            {
                localDimension = component.getPreferredSize();
                dimension.width += localDimension.width;
                dimension.height += localDimension.height;
            }
            if ((component = getChild(SOUTH_WEST)) != null)
            {
                localDimension = component.getPreferredSize();
                dimension.width += localDimension.width;
                dimension.height += localDimension.height;
            }
            if ((component = getChild(SOUTH_EAST)) != null)
            {
                localDimension = component.getPreferredSize();
                dimension.width += localDimension.width;
                dimension.height += localDimension.height;
            }
            dimension.width += offset.left + offset.right;
            dimension.height += offset.top + offset.bottom;
            Insets insets = parent.getInsets();
            dimension.width += insets.left + insets.right;
            dimension.height += insets.top + insets.bottom;
        }
        return dimension;
    }
    
    @Override
    public float getLayoutAlignmentX(Container target)
    {
        // Centred on both axes for layouts that align by these values.
        return 0.5F;
    }
    
    @Override
    public float getLayoutAlignmentY(Container target)
    {
        return 0.5F;
    }
    
    /**
     * Nothing to discard, because no state is cached between calls.
     */
    @Override
    public void invalidateLayout(Container target)
    {
        
    }
    
    @Override
    public void layoutContainer(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            Insets insets = parent.getInsets();
            // Bounds of the usable area: e.g. a 300x200 parent with zero insets and offset 10
            // gives top 10, bottom 190, left 10 and right 290, so a 50x20 SE child lands at (240,
            // 170).
            int top = insets.top + offset.top;
            int bottom = parent.getHeight() - (insets.bottom + offset.bottom);
            int left = insets.left + offset.left;
            int right = parent.getWidth() - (insets.right + offset.right);
            Component component = null;
            Dimension dimension;
            if ((component = getChild(NORTH_WEST)) != null)
            {
                // Each child keeps its preferred size and is not stretched or shrunk, so corners
                // overlap when the parent is smaller than their sum.
                dimension = component.getPreferredSize();
                component.setBounds(left, top, dimension.width, dimension.height);
            }
            if ((component = getChild(NORTH_EAST)) != null)
            {
                dimension = component.getPreferredSize();
                component.setBounds(right - dimension.width, top, dimension.width, dimension.height);
            }
            if ((component = getChild(SOUTH_WEST)) != null)
            {
                dimension = component.getPreferredSize();
                component.setBounds(left, bottom - dimension.height, dimension.width, dimension.height);
            }
            if ((component = getChild(SOUTH_EAST)) != null)
            {
                dimension = component.getPreferredSize();
                component.setBounds(right - dimension.width, bottom - dimension.height, dimension.width, dimension.height);
            }
        }
    }
    
    /**
     * Returns null for an unknown key, an empty slot or a hidden component, which is how invisible
     * children are skipped by sizing and layout.
     */
    public Component getChild(String constraint)
    {
        Component child = null;
        if (NORTH_WEST.equals(constraint))
            child = nw;
        else if (NORTH_EAST.equals(constraint))
            child = ne;
        else if (SOUTH_WEST.equals(constraint))
            child = sw;
        else if (SOUTH_EAST.equals(constraint))
            child = se;
        if (child != null && !child.isVisible())
            child = null;
        return child;
    }
    
    /**
     * Reverse lookup by identity; a null or unplaced component gives null.
     */
    public Object getConstraints(Component comp)
    {
        if (comp == null)
            return null;
        if (comp == nw)
            return NORTH_WEST;
        if (comp == ne)
            return NORTH_EAST;
        if (comp == sw)
            return SOUTH_WEST;
        if (comp == se)
            return SOUTH_EAST;
        return null;
    }

    /**
     * The reference is kept, not copied, so later changes to the same Insets object show up in the
     * next sizing or layout pass.
     */
    public void setOffset(Insets offset)
    {
        this.offset = offset;
    }

    public Insets getOffset()
    {
        return offset;
    }
}
