/*
 * Both event hooks are empty, so a plain instance ignores every event passed to it.
 */
package br.ufrn.siga.component.layer;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

public class MonitorListener implements Serializable {

    public void genericEventReceived(AWTEvent ae) {
    }

    public void mouseEventReceived(MouseEvent me) {
    }
}
