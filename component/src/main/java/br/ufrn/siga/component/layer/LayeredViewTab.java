/*
 * Title bar of a LayeredView: a non-opaque panel with a CardLayout holding two cards. The "top"
 * card holds the title label and the border, minimize, maximize and close buttons; the "bottom"
 * card holds only a second title label for the minimized state. Events on these parts call back
 * into the owning view: pressing the title makes the view transparent and releasing makes it
 * opaque again, dragging moves it, the wheel shifts it within its container, and a double click
 * toggles maximize. A click on the minimized title restores the view. The background is a rounded
 * tab outline, built once from the title label's preferred size and painted by paintComponent.
 */
package br.ufrn.siga.component.layer;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.GeneralPath;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class LayeredViewTab extends JPanel {

    /**
     * Extra pixels that getMinSize adds to the title and button widths.
     */
    private static final int BORDER = 2;
    /**
     * Used only to put the pointer back after a wheel shift; it is null when a Robot cannot be
     * created, and the wheel handler checks for that.
     */
    private final transient Robot robot = generateRobot();
    private final LayeredView view;
    /**
     * Point inside the title label where the last press happened; dragging keeps this point under
     * the pointer.
     */
    private final Point clickPoint;
    /**
     * Outline filled and stroked by paintComponent, built once in the constructor.
     */
    private final GeneralPath titleShape;
    private JButton btnBorder;
    private JButton btnClose;
    private JButton btnMaximize;
    private JButton btnMinimize;
    private JLabel lblTitle;
    private JLabel lblTitleMinimized;
    private JPanel pnlBottom;
    private JPanel pnlButtons;
    private JPanel pnlDrag;
    private JPanel pnlDragMinimized;
    private JPanel pnlTop;

    public LayeredViewTab(LayeredView view, String title, Icon icon) {
        // Must run first, because the labels used below are created here; generateShape comes last
        // because it measures the label after the title and icon are set.
        initComponents();

        this.view = view;
        this.titleShape = new GeneralPath();
        this.clickPoint = new Point();

        // A null or empty title falls back to "View", and both labels get the same text and icon.
        if (title == null || title.isEmpty()) {
            title = "View";
        }
        lblTitle.setText(title);
        lblTitle.setIcon(icon);
        lblTitleMinimized.setText(title);
        lblTitleMinimized.setIcon(icon);

        pnlDrag.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));

        generateShape();
    }

    private Robot generateRobot() {
        try {
            return new Robot();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Preferred width of the full title label, including its 4-pixel empty border on each side.
     */
    int getPause() {
        return lblTitle.getPreferredSize().width;
    }

    /**
     * Traces a tab outline up the left side, around a rounded top-left corner, along the top,
     * around a rounded top-right corner and down to the panel's preferred height. With an 80 x 24
     * label, the corners run from (0,4) to (4,0) and from (75,0) to (80,5). The path is never
     * rebuilt, so later changes to the title or the panel size leave it as it was.
     */
    private void generateShape() {
        int totalHeight = getPreferredSize().height;
        int height = lblTitle.getPreferredSize().height;
        int width = lblTitle.getPreferredSize().width;

        titleShape.moveTo(0, height); // sinistra
        titleShape.lineTo(0, 4);
        titleShape.quadTo(0, 2, 4, 0);
        titleShape.lineTo(width - 5, 0); // alto
        titleShape.quadTo(width - 2, 0, width, 5);
        titleShape.lineTo(width, totalHeight); // direita
        titleShape.lineTo(0, totalHeight); // baixo
        titleShape.closePath();
    }

    /**
     * Uses the current widths rather than the preferred ones, so the result only means something
     * after layout. For example, an 80-pixel title plus four 16-pixel buttons with three 2-pixel
     * gaps gives 80 + 70 + 2 = 152.
     */
    int getMinSize() {
        if (!view.minimized) {
            return lblTitle.getWidth() + pnlButtons.getWidth() + BORDER;
        }
        return lblTitleMinimized.getWidth();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g.create();
        // Shifting by one pixel keeps the outer half of the 2-pixel stroke, which is centered on
        // the path, from being cut off at x = 0 and y = 0.
        g2d.translate(1, 1);
        g2d.setColor(Color.WHITE);
        g2d.fill(titleShape);
        g2d.setColor(Color.LIGHT_GRAY);
        g2d.setStroke(new BasicStroke(2));
        g2d.draw(titleShape);
        g2d.dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        pnlTop = new JPanel();
        pnlDrag = new JPanel();
        lblTitle = new JLabel();
        pnlButtons = new JPanel();
        btnBorder = new JButton();
        btnMinimize = new JButton();
        btnMaximize = new JButton();
        btnClose = new JButton();
        pnlBottom = new JPanel();
        pnlDragMinimized = new JPanel();
        lblTitleMinimized = new JLabel();

        // Preferred and maximum height are both 24, and generateShape reads this preferred height
        // for the tab's bottom edge.
        setMaximumSize(new Dimension(Integer.MAX_VALUE, 24));
        setOpaque(false);
        setPreferredSize(new Dimension(400, 24));
        // Cards are added under the names "top" and "bottom"; the first one added, "top", is the
        // one shown at first.
        setLayout(new CardLayout());

        pnlTop.setOpaque(false);
        pnlTop.setLayout(new BorderLayout());

        pnlDrag.setOpaque(false);
        pnlDrag.setLayout(new BorderLayout());

        lblTitle.setText("Titulo");
        lblTitle.setVerticalAlignment(SwingConstants.TOP);
        // This 4-pixel empty border is part of the preferred size that getPause and generateShape
        // measure.
        lblTitle.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        lblTitle.addMouseWheelListener(new MouseWheelListener() {

            public void mouseWheelMoved(MouseWheelEvent evt) {
                lblTitleMouseWheelMoved(evt);
            }
        });
        lblTitle.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                lblTitleMouseClicked(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                lblTitleMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                lblTitleMouseReleased(evt);
            }
        });
        lblTitle.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                lblTitleMouseDragged(evt);
            }
        });

        pnlDrag.add(lblTitle, BorderLayout.WEST);

        pnlTop.add(pnlDrag, BorderLayout.WEST);

        pnlButtons.setOpaque(false);
        // One row with as many columns as there are buttons, and 2 pixels between neighbours.
        pnlButtons.setLayout(new GridLayout(1, 0, 2, 0));

        // Each icon is loaded from the classpath when the tab is built.
        btnBorder.setIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/border.png"))); // NOI18N
        btnBorder.setContentAreaFilled(false);
        btnBorder.setFocusPainted(false);
        btnBorder.setMaximumSize(new Dimension(16, 16));
        btnBorder.setMinimumSize(new Dimension(16, 16));
        btnBorder.setPreferredSize(new Dimension(16, 16));
        btnBorder.setRolloverIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/border_over.png"))); // NOI18N
        btnBorder.setVerticalAlignment(SwingConstants.BOTTOM);
        btnBorder.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnBorderActionPerformed(evt);
            }
        });
        pnlButtons.add(btnBorder);

        btnMinimize.setIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/minimize.png"))); // NOI18N
        btnMinimize.setContentAreaFilled(false);
        btnMinimize.setFocusPainted(false);
        btnMinimize.setMaximumSize(new Dimension(16, 16));
        btnMinimize.setMinimumSize(new Dimension(16, 16));
        btnMinimize.setPreferredSize(new Dimension(16, 16));
        btnMinimize.setRolloverIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/minimize_over.png"))); // NOI18N
        btnMinimize.setVerticalAlignment(SwingConstants.BOTTOM);
        btnMinimize.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMinimizeActionPerformed(evt);
            }
        });
        pnlButtons.add(btnMinimize);

        btnMaximize.setIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/maximize.png"))); // NOI18N
        btnMaximize.setContentAreaFilled(false);
        btnMaximize.setFocusPainted(false);
        btnMaximize.setMaximumSize(new Dimension(16, 16));
        btnMaximize.setMinimumSize(new Dimension(16, 16));
        btnMaximize.setPreferredSize(new Dimension(16, 16));
        btnMaximize.setRolloverIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/maximize_over.png"))); // NOI18N
        // The selected icons show restore; btnMaximizeActionPerformed sets the selection before it
        // changes the view's state.
        btnMaximize.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/restore_over.png"))); // NOI18N
        btnMaximize.setSelectedIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/restore.png"))); // NOI18N
        btnMaximize.setVerticalAlignment(SwingConstants.BOTTOM);
        btnMaximize.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMaximizeActionPerformed(evt);
            }
        });
        pnlButtons.add(btnMaximize);

        btnClose.setIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/close.png"))); // NOI18N
        btnClose.setContentAreaFilled(false);
        btnClose.setFocusPainted(false);
        btnClose.setMaximumSize(new Dimension(16, 16));
        btnClose.setMinimumSize(new Dimension(16, 16));
        btnClose.setPreferredSize(new Dimension(16, 16));
        btnClose.setRolloverIcon(new ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/close_over.png"))); // NOI18N
        btnClose.setVerticalAlignment(SwingConstants.BOTTOM);
        btnClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });
        pnlButtons.add(btnClose);

        pnlTop.add(pnlButtons, BorderLayout.EAST);

        add(pnlTop, "top");

        // Unlike the other panels, pnlBottom keeps the default JPanel opacity.
        pnlBottom.setLayout(new BorderLayout());

        pnlDragMinimized.setOpaque(false);
        pnlDragMinimized.setLayout(new BorderLayout());

        lblTitleMinimized.setText("Titulo");
        lblTitleMinimized.setVerticalAlignment(SwingConstants.TOP);
        lblTitleMinimized.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        lblTitleMinimized.addMouseWheelListener(new MouseWheelListener() {

            public void mouseWheelMoved(MouseWheelEvent evt) {
                lblTitleMinimizedMouseWheelMoved(evt);
            }
        });
        lblTitleMinimized.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                lblTitleMinimizedMouseClicked(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                lblTitleMinimizedMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                lblTitleMinimizedMouseReleased(evt);
            }
        });
        lblTitleMinimized.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                lblTitleMinimizedMouseDragged(evt);
            }
        });

        pnlDragMinimized.add(lblTitleMinimized, BorderLayout.WEST);

        pnlBottom.add(pnlDragMinimized, BorderLayout.CENTER);

        add(pnlBottom, "bottom");
    }

    /**
     * Ignored while maximized. The event and clickPoint are both in label coordinates, so for a
     * press at (10,5) and a drag to (30,12) with the view at (100,100), the view moves to
     * (120,107). The old and new bounds are repainted as one union so the vacated area is cleared.
     */
    private void lblTitleMouseDragged(MouseEvent evt) {
        if (!view.maximized) {
            Rectangle previousBounds = view.getCompleteBounds();

            view.setLocation(
                    (evt.getX() + view.getX()) - this.clickPoint.x,
                    (evt.getY() + view.getY()) - this.clickPoint.y);

            view.container.repaint(view.getCompleteBounds().union(previousBounds));
        }
    }

    /**
     * Does nothing when the view has no container. A negative rotation shifts the view up, and any
     * other value, zero included, shifts it down.
     */
    private void lblTitleMouseWheelMoved(MouseWheelEvent evt) {
        if (this.view.container != null) {
            // The pointer position is taken relative to the label before the shift, so the robot
            // can put the pointer back over the same spot on the label after the view has moved.
            int mouseX = evt.getX();
            int mouseY = evt.getY();

            if (evt.getWheelRotation() < 0) {
                this.view.container.shiftUp(view);
            } else {
                this.view.container.shiftDown(view);
            }

            // mover o mouse do usuário para manter a posição dele
            if (robot != null) {
                robot.mouseMove(lblTitle.getLocationOnScreen().x + mouseX, lblTitle.getLocationOnScreen().y + mouseY);
            }
        }
    }

    /**
     * A press both starts transparency and records the grab point that lblTitleMouseDragged uses.
     */
    private void lblTitleMousePressed(MouseEvent evt) {
        view.transitionToTransparent();
        this.clickPoint.setLocation(evt.getPoint());
    }

    private void btnCloseActionPerformed(ActionEvent evt) {
        view.transitionToClosed();
    }

    private void lblTitleMouseReleased(MouseEvent evt) {
        view.transitionToOpaque();
    }

    /**
     * Also called with a null event on a double click, which is why the event is never read.
     */
    private void btnMaximizeActionPerformed(ActionEvent evt) {
        // Selected shows the restore icon, for the state the view is about to take.
        btnMaximize.setSelected(!view.maximized);
        if (view.maximized) {
            view.transitionToRestored();
            pnlDrag.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else {
            view.transitionToMaximized();
            pnlDrag.setCursor(Cursor.getDefaultCursor());
        }
    }

    private void lblTitleMouseClicked(MouseEvent evt) {
        // Every click with a count above one toggles, so a triple click delivers counts 2 and 3
        // and toggles twice.
        if (evt.getClickCount() > 1) {
            btnMaximizeActionPerformed(null);
        }
    }

    private void btnMinimizeActionPerformed(ActionEvent evt) {
        view.transitionToMinimized();
    }

    /**
     * The wheel, press, release and drag handlers of the minimized label do nothing, so a
     * minimized view can't be shifted or dragged from here.
     */
    private void lblTitleMinimizedMouseWheelMoved(MouseWheelEvent evt) {
    }

    /**
     * Any click on the minimized title, single or not, restores the view.
     */
    private void lblTitleMinimizedMouseClicked(MouseEvent evt) {
        view.transitionToRestored();
    }

    private void lblTitleMinimizedMousePressed(MouseEvent evt) {
    }

    private void lblTitleMinimizedMouseReleased(MouseEvent evt) {
    }

    private void lblTitleMinimizedMouseDragged(MouseEvent evt) {
    }

    private void btnBorderActionPerformed(ActionEvent evt) {
        // Flips the view's transparency using its own getter.
        view.setTransparent(!view.isTransparent());
    }
}
