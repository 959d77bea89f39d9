/*
 * A translucent, rounded panel with a toggle button and a content panel arranged in a
 * BorderLayout. Clicking the button animates the panel's preferred size: it grows in 20-pixel
 * steps toward desiredDimension, or shrinks to the minimum size and then drops the content panel.
 * Each step revalidates the parent so its layout picks up the new size. Entering or leaving the
 * panel runs a second timer that fades the paint alpha between 0.25 and 1. Each animation stops
 * its previous timer before starting a new one.
 */
package br.ufrn.siga.component.corner;

import br.ufrn.siga.component.tools.SigaTimer;
import br.ufrn.siga.component.translucent.RoundBorder;
import br.ufrn.siga.component.translucent.TranslucentButton;
import br.ufrn.siga.component.translucent.TranslucentPanel;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JPanel;

public class CornerPanel extends TranslucentPanel
{
    /**
     * Values for setButtonPosition, each mapped to the BorderLayout side of the same name.
     */
    public static final int NORTH = 0;
    public static final int EAST = 1;
    public static final int SOUTH = 2;
    public static final int WEST = 3;
    /**
     * Drives the size animation; it is replaced on each click after the old one is stopped.
     */
    private SigaTimer timer;
    private SigaTimer alphaTimer;
    private boolean maximized;
    /**
     * Opacity used in paint: it rests at 0.25 and rises toward 1 while the pointer is over the
     * panel.
     */
    private float alpha = 0.25f;
    /**
     * Target size for expansion.
     */
    private Dimension desiredDimension;
    private int buttonPosition = NORTH;
    private Icon icon;
    private Icon minimizedIcon;
    private Icon maximizedIcon;
    private TranslucentButton btnMove;
    private JPanel pnlContent;
    
    public CornerPanel()
    {
        initComponents();
        // Until setDesiredDimension is called, expanding grows only back to this starting minimum
        // size.
        desiredDimension = getMinimumSize();
    }
    
    public void setTimer(SigaTimer timer)
    {
        this.timer = timer;
    }
    
    public Icon getIcon()
    {
        return icon;
    }

    public void setIcon(Icon icon)
    {
        this.icon = icon;
        btnMove.setIcon(icon);
        btnMove.setSelectedIcon(icon);
    }
    
    public Icon getMaximizedIcon()
    {
        return maximizedIcon;
    }

    public void setMaximizedIcon(Icon maximizedIcon)
    {
        this.maximizedIcon = maximizedIcon;
        // The button's over icon is changed only when the icon matches the current state;
        // otherwise it is applied at the next toggle.
        if (maximized)
            btnMove.setOverIcon(maximizedIcon);
    }   

    public Icon getMinimizedIcon()
    {
        return minimizedIcon;
    }

    public void setMinimizedIcon(Icon minimizedIcon)
    {
        this.minimizedIcon = minimizedIcon;
        if (!maximized)
            btnMove.setOverIcon(minimizedIcon);
    }

    public Dimension getDesiredDimension()
    {
        return desiredDimension;
    }

    public void setDesiredDimension(Dimension desiredDimension)
    {
        this.desiredDimension = desiredDimension;
    }

    public int getButtonPosition()
    {
        return buttonPosition;
    }

    public void setButtonPosition(int buttonPosition)
    {
        // Only the four constants are honoured, and only when they differ from the current
        // position; any other value leaves the button in place.
        if (buttonPosition == NORTH && this.buttonPosition != buttonPosition)
        {
            remove(btnMove);
            add(btnMove, BorderLayout.NORTH);
            this.buttonPosition = buttonPosition;
        }
        else if (buttonPosition == EAST && this.buttonPosition != buttonPosition)
        {
            remove(btnMove);
            add(btnMove, BorderLayout.EAST);
            this.buttonPosition = buttonPosition;
        }
        else if (buttonPosition == SOUTH && this.buttonPosition != buttonPosition)
        {
            remove(btnMove);
            add(btnMove, BorderLayout.SOUTH);
            this.buttonPosition = buttonPosition;
        }
        else if (buttonPosition == WEST && this.buttonPosition != buttonPosition)
        {
            remove(btnMove);
            add(btnMove, BorderLayout.WEST);
            this.buttonPosition = buttonPosition;
        }
    }

    public JPanel getContentPane()
    {
        return pnlContent;
    }

    public boolean isMaximized()
    {
        return maximized;
    }
    
    @Override
    public void setLayout(LayoutManager mgr)
    {
        // Other managers are ignored, because the button and content are added with BorderLayout
        // constraints.
        if(mgr instanceof BorderLayout)
            super.setLayout(mgr);
    }
    
    @Override
    public void paint(Graphics g)
    {
        // Painting through a copy keeps the composite from leaking into the caller's Graphics,
        // while children are drawn at the same alpha.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        super.paint(g2d);
        g2d.dispose();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        btnMove = new TranslucentButton();
        pnlContent = new JPanel();
        RoundBorder roundBorder = new RoundBorder();

        roundBorder.setCorner(20);
        roundBorder.setGradWidth(5);
        setBorder(roundBorder);
        addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent evt)
            {
                formMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt)
            {
                formMouseExited(evt);
            }
        });
        setLayout(new BorderLayout());

        btnMove.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                btnMoveMouseClicked(evt);
            }
        });
        add(btnMove, BorderLayout.NORTH);

        // Non-opaque, so the translucent panel shows through behind the content.
        pnlContent.setOpaque(false);

        GroupLayout pnlContentLayout = new GroupLayout(pnlContent);
        pnlContent.setLayout(pnlContentLayout);
        pnlContentLayout.setHorizontalGroup(
            pnlContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 48, Short.MAX_VALUE)
        );
        pnlContentLayout.setVerticalGroup(
            pnlContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );

        add(pnlContent, BorderLayout.CENTER);
    }

    private void btnMoveMouseClicked(MouseEvent evt)
    {
        // Stopping the running animation keeps two timers from resizing at once; the new timer
        // starts from whatever size was reached.
        if (timer != null)
            timer.parar();
        if (maximized)
        {
            maximized = false;
            btnMove.setOverIcon(minimizedIcon);
            timer = new SigaTimer()
            {
                // Sizes captured when the timer is created; e.g. from 208x120 to a minimum of
                // 48x40, the height reaches 40 after 4 acao calls and then holds, while the width
                // reaches 48 after 8 calls, when the animation stops.
                int w = getPreferredSize().width;
                int h = getPreferredSize().height;
                int mw = getMinimumSize().width;
                int mh = getMinimumSize().height;
                
                @Override
                public void acao()
                {
                    if (w > mw)
                    {
                        w -= 20;
                    }
                    else
                        w = mw;
                    if (h > mh)
                        h -= 20;
                    else
                        h = mh;
                    setPreferredSize(new Dimension(w, h));
                    // The parent is revalidated on each step so its layout manager applies the new
                    // preferred size, which requires the panel to have a parent.
                    getParent().invalidate();
                    getParent().validate();
                    if (w == mw && h == mh)
                    {
                        parar();
                        // The content is removed only once collapse finishes, so it stays in place
                        // while the panel shrinks.
                        remove(pnlContent);
                    }
                }
            };
        }
        else
        {
            maximized = true;
            btnMove.setOverIcon(maximizedIcon);
            // The content is added before growth starts, so it is laid out throughout the
            // expansion.
            add(pnlContent, BorderLayout.CENTER);
            timer = new SigaTimer()
            {
                // E.g. from 48x40 to a desired 248x200, the height reaches 200 after 8 calls and
                // then holds, and the width reaches 248 on call 10, which stops the timer.
                int w = getPreferredSize().width;
                int h = getPreferredSize().height;
                
                @Override
                public void acao()
                {
                    if (w < desiredDimension.width)
                        w += 20;
                    else
                        w = desiredDimension.width;
                    if (h < desiredDimension.height)
                        h += 20;
                    else
                        h = desiredDimension.height;
                    setPreferredSize(new Dimension(w, h));
                    getParent().invalidate();
                    getParent().validate();
                    if (w == desiredDimension.width && h == desiredDimension.height)
                        parar();
                }
            };
        }
        timer.start(20);
    }

    private void formMouseEntered(MouseEvent evt)
    {
        if (alphaTimer != null)
            alphaTimer.parar();
        // The alpha rises 0.0625 per call: from 0.25 it reaches exactly 1.0 after 12 calls, and
        // the 13th call clamps it and stops the timer.
        alphaTimer = new SigaTimer()
        {
            @Override
            public void acao()
            {
                if (alpha >= 1f)
                {
                    alpha = 1f;
                    parar();
                }
                else
                    alpha += 0.0625;
                repaint();
            }
        };
        alphaTimer.start(25);
    }

    private void formMouseExited(MouseEvent evt)
    {
        // An exit event also fires when the pointer moves onto a child such as the button, so the
        // fade-out runs only when the point is really outside the panel.
        if (!contains(evt.getPoint()))
        {
            if (alphaTimer != null)
                alphaTimer.parar();
            alphaTimer = new SigaTimer()
            {
                @Override
                public void acao()
                {
                    // Mirror of the fade-in: it steps down to the 0.25 floor, then stops.
                    if (alpha <= 0.25f)
                    {
                        alpha = 0.25f;
                        parar();
                    }
                    else
                        alpha -= 0.0625;
                    repaint();
                }
            };
            alphaTimer.start(25);
        }
    }
}
