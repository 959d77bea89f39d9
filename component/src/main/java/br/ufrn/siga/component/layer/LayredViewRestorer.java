/*
 * Supplies the panel to show for a given view identifier.
 */
package br.ufrn.siga.component.layer;

import javax.swing.JPanel;

public interface LayredViewRestorer {

    public JPanel getView(Double identifier);
}
