package br.ufrn.siga.component.retractable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Classe que funciona como um container abstrato para objetos do tipo RetractablePanel
 */
public class RetractablePanelContainer {

    /**
     * Orientação da barra (padrão 4; 6 e 10 dispõem os painéis na vertical)
     */
    private int orientation;

    /**
     * Filhos dessa barra, ou seja, os RetractablePanels de nivel 1
     */
    private ArrayList<RetractablePanel> children;

    /**
     * Componente responsável por agrupar os painéis retráteis
     */
    private JComponent parent;

    /**
     * Define se o realinhamento (snapping) entre os painéis está habilitado
     */
    private boolean matchable;

    /**
     * Distância para o realinhamento
     */
    private int snapDistance;

    /**
     * Retangulo que representa a última linha utilizada
     */
    private final Rectangle lastLine = new Rectangle();

    /**
     * Construtor principal do container, responsável por incluir RetractablePanels dentro do componente pai
     *
     * @param parent Instância do componente pai
     */
    public RetractablePanelContainer(JComponent parent) {
        orientation = 4;
        children = new ArrayList<RetractablePanel>();
        this.parent = parent;
        // validate places every panel by hand, so the parent's layout manager is removed here.
        this.parent.setLayout(null);
        matchable = false;
        snapDistance = 10;
    }

    /**
     * Adiciona um RetractablePanel
     *
     * @param rp Instância de RetractablePanel
     */
    public void add(RetractablePanel rp) {
        // Adding a panel that is already held is ignored.
        if (children.contains(rp)) return;
        children.add(rp);
        // The Integer is read as the layer if the parent is a JLayeredPane; index 0 puts the panel
        // in front of the others in its layer.
        parent.add(rp, new Integer(299), 0);
        // Starting size, set before validate. validate keeps the height in the default orientation
        // (50 px) and the width in orientations 6 and 10 (1 px), and uses it to anchor the panel
        // to the bottom or right edge.
        rp.setSize(1, 50);
        validate();
        // Runs after validate, so the panel already has its laid-out bounds.
        rp.attachToSiblings();
    }

    /**
     * Remove um RetractablePanel
     *
     * @param rp Instância de RetractablePanel
     */
    public void remove(RetractablePanel rp) {
        if (children.contains(rp)) {
            children.remove(rp);
            parent.remove(rp);
            for (RetractablePanel sibling : rp.getSiblings()) {
                sibling.removeSibling(rp);
            }
            validate();
        }
        // Repaints even when rp was not a child.
        parent.repaint();
    }

    /**
     * Garante que os componentes filhos sejam exibidos de forma correta
     */
    public void validate() {
        if (parent == null) return;
        int siblingsCount = children.size();
        if (siblingsCount < 1) return;
        int potencialWidth = parent.getWidth();
        int potencialHeight = parent.getHeight();
        int siblingLeftCount = siblingsCount;
        for (RetractablePanel rp : children) {
            // Each cross-size lock is taken from both width and height, and the rest is split
            // among unlocked panels, e.g. width 1000 with four panels, one locked at 100, gives
            // 900 / 3 = 300.
            if (rp.isCrossSizeLocked()) {
                potencialWidth -= rp.getCrossSizeLock();
                potencialHeight -= rp.getCrossSizeLock();
                siblingLeftCount--;
            }
        }
        // When every panel is locked the divisor stays 1 to avoid division by zero.
        if (siblingLeftCount < 1) siblingLeftCount = 1;
        int posicao = 0;
        int rpWidth = potencialWidth / siblingLeftCount;
        int rpHeight = potencialHeight / siblingLeftCount;
        // Every panel but the last gets the computed share. The last stretches to the parent's far
        // edge and absorbs the rounding remainder, e.g. 1000 / 3 = 333 leaves 334 for the last.
        for (int i = 0; i < siblingsCount; i++) {
            RetractablePanel rp = children.get(i);
            switch (orientation) {
                case 6:
                case 10:
                    // In orientations 6 and 10 the panels hug the right edge and stack from y = 0;
                    // a locked panel gets its lock as its height.
                    rp.setLocation(parent.getWidth() - rp.getWidth(), posicao);
                    if (i < siblingsCount - 1) {
                        int size = rpHeight;
                        if (rp.isCrossSizeLocked()) size = rp.getCrossSizeLock();
                        rp.setSize(rp.getWidth(), size);
                        posicao += size;
                    } else {
                        rp.setSize(rp.getWidth(), parent.getHeight() - rp.getY());
                    }
                    break;
                default:
                    // Default orientation: panels sit on the bottom edge, side by side from x = 0.
                    rp.setLocation(posicao, parent.getHeight() - rp.getHeight());
                    if (i < siblingsCount - 1) {
                        int size = rpWidth;
                        if (rp.isCrossSizeLocked()) size = rp.getCrossSizeLock();
                        rp.setSize(size, rp.getHeight());
                        posicao += size;
                    } else {
                        rp.setSize(parent.getWidth() - rp.getX(), rp.getHeight());
                    }
                    break;
            }
            rp.validate();
        }
    }

    /**
     * Retorna o componente-pai
     *
     * @return Instância do componente-pai contextualizado
     */
    public JComponent getParent() {
        return parent;
    }

    /**
     * Método auxiliar para realizar o realinhamento (snapping) caso seja preciso
     *
     * @param rp       Instância de RetractablePanel
     * @param position Valor que representa a posição do realinhamento
     */
    public void checkForSiblings(RetractablePanel rp, int position) {
        if (!matchable) return;
        if (this != rp.getContainer()) return;
        for (RetractablePanel sibling : children) {
            if (sibling == rp) continue;
            if (rp.isSibling(sibling)) continue;
            // Erases the previous guide line by repainting its area at once; lastLine starts
            // empty.
            parent.paintImmediately(lastLine);
            // Draws straight onto the parent outside the paint cycle, so the line lasts only until
            // the parent repaints that area.
            Graphics2D g = (Graphics2D) parent.getGraphics();
            g.setPaint(new Color(150, 150, 150));
            switch (orientation) {
                case 6:
                case 10:
                    // The first sibling within snapDistance wins; rp moves to its x and stretches
                    // to the right edge.
                    if (Math.abs(sibling.getX() - position) <= this.snapDistance) {
                        lastLine.setRect(sibling.getX() - 1, 0, 2, parent.getHeight());
                        g.fill(lastLine);
                        rp.setBounds(sibling.getX(), rp.getY(), parent.getWidth() - sibling.getX(), rp.getHeight());
                        g.dispose();
                        return;
                    }
                    break;
                default:
                    // e.g. sibling at y = 200, position 205, snapDistance 10: rp moves to y = 200
                    // and extends to the bottom.
                    if (Math.abs(sibling.getY() - position) <= this.snapDistance) {
                        lastLine.setRect(0, sibling.getY() - 1, parent.getWidth(), 2);
                        g.fill(lastLine);
                        rp.setBounds(rp.getX(), sibling.getY(), rp.getWidth(), parent.getHeight() - sibling.getY());
                        g.dispose();
                        return;
                    }
                    break;
            }
            g.dispose();
        }
    }

    /**
     * Retorna panéis candidatos a serem uma janela irmãs
     *
     * @param rp Instância de RetractablePanel
     * @return Lista de instâncias de RetractablePanels
     */
    public ArrayList<RetractablePanel> getPotentialSiblings(RetractablePanel rp) {
        ArrayList<RetractablePanel> reply = new ArrayList<RetractablePanel>();
        // Always returns a list, which is empty when snapping is off or rp belongs to another
        // container.
        if (!matchable) return reply;
        if (this != rp.getContainer()) return reply;
        for (RetractablePanel sibling : children) {
            if (sibling == rp) continue;
            switch (orientation) {
                case 6:
                case 10:
                    // Candidates have a cross size within snapDistance of rp's, e.g. heights 120
                    // and 128 match at distance 10.
                    if (Math.abs(sibling.getWidth() - rp.getWidth()) <= this.snapDistance) reply.add(sibling);
                    break;
                default:
                    if (Math.abs(sibling.getHeight() - rp.getHeight()) <= this.snapDistance) reply.add(sibling);
                    break;
            }
        }
        return reply;
    }

    /**
     * Retorna o estado atual do realinhamento (matchable)
     *
     * @return <tt>true</tt> se o realinhamento estiver habilitado e <tt>false</tt> caso contrário
     */
    public boolean isMatchable() {
        return matchable;
    }

    /**
     * Define o estado atual do realinhamento (snapping)
     *
     * @param matchable Estado atual do realinhamento (snapping)
     */
    public void setMatchable(boolean matchable) {
        this.matchable = matchable;
    }

    /**
     * Retorna a distância atual do snapping
     *
     * @return Valor inteiro que representa a distância
     */
    public int getSnapDistance() {
        return snapDistance;
    }

    /**
     * Define a  distância para o realinhamento
     *
     * @param snapDistance Valor inteiro de rerência
     */
    public void setSnapDistance(int snapDistance) {
        // Zero accepts only exact matches, and a negative value makes every distance test fail.
        this.snapDistance = snapDistance;
    }
}
