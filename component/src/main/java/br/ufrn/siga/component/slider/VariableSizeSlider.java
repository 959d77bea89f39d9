/*
 * A Swing panel for picking a horizontal range: the user drags a left and a right marker in the
 * top strip, or drags a center marker that moves both at once, and a translucent zone in the
 * middle strip spans from one marker's center to the other's. Each drag handler clamps the pointer
 * position, moves the markers and then calls placeZone, which resizes the zone, recenters the
 * center marker, repaints and notifies every registered ZoneDragListener through the event queue.
 * An optional bottom row of three buttons can be shown or hidden, which switches the panel's
 * height between 52 and 32 pixels.
 */
package br.ufrn.siga.component.slider;

import br.ufrn.siga.component.event.ZoneDragEvent;
import br.ufrn.siga.component.event.ZoneDragListener;

import java.awt.Color;
import java.awt.Dimension;

public class VariableSizeSlider extends javax.swing.JPanel {

    /**
     * Builds the child components first, since every step below works on the fields that
     * initComponents creates.
     */
    public VariableSizeSlider() {
        initComponents();

        // Replaces the solid designer color with a translucent red (alpha 70 of 255) so the track
        // stays visible under the zone.
        pnlZone.setBackground(new Color(255, 0, 0, 70));

        // Starts the markers one pixel apart, so the first placeZone call gives a zone 1 pixel
        // wide at the left edge.
        lblInitial.setLocation(0, 0);
        lblFinal.setLocation(1, 0);
        lblCenter.setSize(16, 16);

        // Runs placeZone once so the zone and center marker match the new marker positions; this
        // also fires a first event to any listener already registered.
        placeZone();

        // Starts with the button row shown, which fixes the height at 52.
        setDisplayControls(true);
    }

    /**
     * Derives the zone from the two end markers: it begins at the initial marker's center and is
     * as wide as the gap between the two markers' x values, so it ends at the final marker's
     * center. Example with 16 pixel markers at x=20 and x=100: the zone is x=28, width 80, ending
     * at 108; the center marker goes to 28 + 40 - 8 = 60. Every drag handler ends here, so
     * listeners hear of every move.
     */
    private void placeZone() {
        pnlZone.setSize(lblFinal.getX() - lblInitial.getX(), pnlSize.getHeight() - 3);
        pnlZone.setLocation(lblInitial.getX() + lblInitial.getWidth() / 2, 2);

        lblCenter.setLocation((pnlZone.getX() + pnlZone.getWidth() / 2) - lblCenter.getWidth() / 2, -1);

        pnlSize.repaint();

        fireZoneDragEvent();
    }

    /**
     * Null listeners are ignored; others are kept in the listener list inherited from JComponent.
     */
    public synchronized void addDragListener(ZoneDragListener listener) {
        if (listener == null)
            return;

        listenerList.add(ZoneDragListener.class, listener);
    }

    public synchronized void removeDragListener(ZoneDragListener listener) {
        listenerList.remove(ZoneDragListener.class, listener);
    }

    /**
     * Posts one task per listener with invokeLater. Each task reads the marker positions when it
     * runs, not when it is posted, so after several quick drags the queued events may all carry
     * the latest positions.
     */
    private void fireZoneDragEvent() {
        ZoneDragListener[] listeners = listenerList.getListeners(ZoneDragListener.class);

        for (int i = 0; i < listeners.length; i++) {
            final ZoneDragListener zoneDragListener = listeners[i];
            java.awt.EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Positions are marker centers, e.g. x=40 with width 16 gives 48.
                    ZoneDragEvent evt = new ZoneDragEvent(VariableSizeSlider.this, lblInitial.getX() + lblInitial.getWidth() / 2,
                            lblFinal.getX() + lblFinal.getWidth() / 2, getWidth());

                    zoneDragListener.zoneDragged(evt);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated by the form designer; the bounds set here are only starting values that the
        // constructor and placeZone overwrite.
        pnlSize = new javax.swing.JPanel();
        lblCenter = new javax.swing.JLabel();
        pnlZone = new javax.swing.JPanel();
        pnlSliders = new javax.swing.JPanel();
        lblFinal = new javax.swing.JLabel();
        lblInitial = new javax.swing.JLabel();
        pnlControl = new javax.swing.JPanel();
        btnPlay = new javax.swing.JButton();
        btnPause = new javax.swing.JButton();
        btnStop = new javax.swing.JButton();

        setName("Form"); // NOI18N
        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        pnlSize.setBackground(new java.awt.Color(204, 204, 204));
        pnlSize.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        pnlSize.setMaximumSize(new java.awt.Dimension(16, 16));
        pnlSize.setName("pnlSize"); // NOI18N
        // Absolute layout: the zone and center marker are positioned by hand in placeZone, and a
        // layout manager would undo that.
        pnlSize.setLayout(null);

        lblCenter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/center.png"))); // NOI18N
        lblCenter.setToolTipText("Slider");
        lblCenter.setName("lblCenter"); // NOI18N
        lblCenter.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                lblCenterMouseDragged(evt);
            }
        });
        pnlSize.add(lblCenter);
        lblCenter.setBounds(60, 0, 16, 16);

        pnlZone.setBackground(new java.awt.Color(255, 100, 100));
        pnlZone.setName("pnlZone"); // NOI18N

        javax.swing.GroupLayout pnlZoneLayout = new javax.swing.GroupLayout(pnlZone);
        pnlZone.setLayout(pnlZoneLayout);
        pnlZoneLayout.setHorizontalGroup(
                pnlZoneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 140, Short.MAX_VALUE)
        );
        pnlZoneLayout.setVerticalGroup(
                pnlZoneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 20, Short.MAX_VALUE)
        );

        pnlSize.add(pnlZone);
        pnlZone.setBounds(10, 0, 140, 20);

        add(pnlSize, java.awt.BorderLayout.CENTER);

        pnlSliders.setMaximumSize(new java.awt.Dimension(16, 16));
        pnlSliders.setName("pnlSliders"); // NOI18N
        pnlSliders.setOpaque(false);
        pnlSliders.setPreferredSize(new java.awt.Dimension(16, 16));
        // Absolute layout as well, so the drag handlers can move the end markers by pixel
        // coordinates.
        pnlSliders.setLayout(null);

        lblFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/right.png"))); // NOI18N
        lblFinal.setToolTipText("Final");
        lblFinal.setName("lblFinal"); // NOI18N
        lblFinal.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                lblFinalMouseDragged(evt);
            }
        });
        pnlSliders.add(lblFinal);
        lblFinal.setBounds(140, 0, 16, 16);

        lblInitial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/left.png"))); // NOI18N
        lblInitial.setToolTipText("Inicial");
        lblInitial.setName("lblInitial"); // NOI18N
        lblInitial.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                lblInitialMouseDragged(evt);
            }
        });
        pnlSliders.add(lblInitial);
        lblInitial.setBounds(0, 0, 16, 16);

        add(pnlSliders, java.awt.BorderLayout.NORTH);

        pnlControl.setName("pnlControl"); // NOI18N
        pnlControl.setOpaque(false);
        pnlControl.setPreferredSize(new java.awt.Dimension(20, 20));
        pnlControl.setLayout(new java.awt.GridBagLayout());

        btnPlay.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/play.png"))); // NOI18N
        btnPlay.setToolTipText("Iniciar");
        btnPlay.setContentAreaFilled(false);
        btnPlay.setFocusPainted(false);
        btnPlay.setName("btnPlay"); // NOI18N
        btnPlay.setPreferredSize(new java.awt.Dimension(16, 16));
        pnlControl.add(btnPlay, new java.awt.GridBagConstraints());

        btnPause.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/pause.png"))); // NOI18N
        btnPause.setToolTipText("Pausar");
        btnPause.setContentAreaFilled(false);
        btnPause.setFocusPainted(false);
        btnPause.setName("btnPause"); // NOI18N
        btnPause.setPreferredSize(new java.awt.Dimension(16, 16));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 6);
        pnlControl.add(btnPause, gridBagConstraints);

        btnStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/stop.png"))); // NOI18N
        btnStop.setToolTipText("Pausar");
        btnStop.setContentAreaFilled(false);
        btnStop.setFocusPainted(false);
        btnStop.setName("btnStop"); // NOI18N
        btnStop.setPreferredSize(new java.awt.Dimension(16, 16));
        pnlControl.add(btnStop, new java.awt.GridBagConstraints());

        add(pnlControl, java.awt.BorderLayout.PAGE_END);
    }// </editor-fold>//GEN-END:initComponents

    private void lblInitialMouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblInitialMouseDragged
        // The event's x is relative to the marker, so adding the marker's own x gives the
        // pointer's x in the strip holding the markers.
        int xPosition = evt.getX() + lblInitial.getX();

        // Clamps the pointer to the panel width before the half-width shift, so the marker's
        // center, not its left edge, can reach 0 or the right edge.
        if (xPosition < 0) {
            xPosition = 0;
        } else if (xPosition > getWidth()) {
            xPosition = getWidth();
        }

        // Shifts left by half the marker width so the marker is centered under the pointer; a
        // pointer at 50 with a 16 pixel marker gives x=42.
        xPosition -= lblInitial.getWidth() / 2;

        // Keeps the initial marker strictly left of the final one: with the final marker at x=40,
        // a computed 42 becomes 39, so the zone is never narrower than 1 pixel.
        if (xPosition >= lblFinal.getX()) {
            xPosition = lblFinal.getX() - 1;
        }

        lblInitial.setLocation(xPosition, 0);

        placeZone();
    }//GEN-LAST:event_lblInitialMouseDragged

    private void lblFinalMouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblFinalMouseDragged
        // Mirror of the initial marker's handler, working in the same strip coordinates.
        int xPosition = evt.getX() + lblFinal.getX();

        if (xPosition < 0) {
            xPosition = 0;
        } else if (xPosition > getWidth()) {
            xPosition = getWidth();
        }

        xPosition -= lblFinal.getWidth() / 2;

        // Keeps the final marker at least one pixel right of the initial one, so their order never
        // flips.
        if (xPosition <= lblInitial.getX()) {
            xPosition = lblInitial.getX() + 1;
        }

        lblFinal.setLocation(xPosition, 0);

        placeZone();
    }//GEN-LAST:event_lblFinalMouseDragged

    private void lblCenterMouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblCenterMouseDragged
        // The offsets from the center marker to each end marker stay fixed during the drag, so the
        // zone moves without changing its width.
        int leftDistance = lblCenter.getX() - lblInitial.getX();
        int rightDistance = lblFinal.getX() - lblCenter.getX();

        int xPosition = evt.getX() + lblCenter.getX();

        // Clamps so the initial marker cannot pass 0 and the final one cannot pass the panel
        // width. Example with markers at 20, 52 and 100: left 32, right 48; a pointer at 10 gives
        // 10 - 32 < 0, so 32, then minus 8 gives 24; the end markers go to -8 and 72, putting the
        // initial marker's center at 0.
        if (xPosition - leftDistance < 0) {
            xPosition = leftDistance;
        } else if (xPosition + rightDistance > getWidth()) {
            xPosition = getWidth() - rightDistance;
        }

        xPosition -= lblFinal.getWidth() / 2;

        // Only the end markers are moved here; placeZone then recenters the center marker between
        // them.
        lblInitial.setLocation(xPosition - leftDistance, 0);
        lblFinal.setLocation(xPosition + rightDistance, 0);

        placeZone();
    }//GEN-LAST:event_lblCenterMouseDragged

    /**
     * Changes only the height of the minimum, maximum and preferred sizes and keeps their widths;
     * 52 makes room for the 20 pixel button row, 32 leaves it out.
     */
    public void setDisplayControls(boolean displayControls) {
        pnlControl.setVisible(displayControls);

        setMinimumSize(new Dimension(getMinimumSize().width, displayControls ? 52 : 32));
        setMaximumSize(new Dimension(getMaximumSize().width, displayControls ? 52 : 32));
        setPreferredSize(new Dimension(getPreferredSize().width, displayControls ? 52 : 32));
    }

    /**
     * Reads the button row's visibility, so it also reflects any direct change to that row.
     */
    public boolean getDisplayControls() {
        return pnlControl.isVisible();
    }

    // <editor-fold defaultstate="collapsed" desc="Variables declaration">//GEN-BEGIN:variables
    private javax.swing.JButton btnPause;
    private javax.swing.JButton btnPlay;
    private javax.swing.JButton btnStop;
    private javax.swing.JLabel lblCenter;
    private javax.swing.JLabel lblFinal;
    private javax.swing.JLabel lblInitial;
    private javax.swing.JPanel pnlControl;
    private javax.swing.JPanel pnlSize;
    private javax.swing.JPanel pnlSliders;
    private javax.swing.JPanel pnlZone;
    // End of variables declaration//GEN-END:variables

}
