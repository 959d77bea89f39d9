package br.ufrn.siga.component.retractable;

import br.ufrn.siga.component.constant.SigaComponentsConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Implementa o Button (handler) de um painel retrátil
 */
public class RetractablePanelButton extends JPanel {

    // ATRIBUTOS

    /**
     * Flag que verifica se o painel está com seu conteúdo encolhido
     */
    private boolean retracted = false;

    /**
     * Valor inteiro que representa a orientação/alinhamento do botão
     */
    private int orientation = 4;

    // CORES
    /**
     * Valor do decréscimo da cor de controle para as cores do painel
     */
    private float brightness = 0.04F;

    /**
     * Cor do bloco de cima do gradiente principal
     */
    private Color topColor1 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness));

    /**
     * Cor do bloco de cima do gradiente secundário
     */
    private Color topColor2 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.05f));

    /**
     * Cor do bloco de baixo do gradiente principal
     */
    private Color bottomColor1 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.1f));

    /**
     * Cor do bloco de baixo do gradiente secundário
     */
    private Color bottomColor2 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.15f));

    // Detalhes de desenho

    /**
     * Coordenadas x do polígono
     */
    private int[] px = new int[]{0, 8, 4};


    /**
     * Coordenadas y do polígono
     */
    private int[] py = new int[]{0, 0, 8};
    /**
     * Downward-pointing triangle, 8 px wide and 8 px tall, with vertices (0,0), (8,0) and (4,8) in
     * Swing coordinates, where y grows downward.
     */
    Polygon polygon = new Polygon(px, py, 3);
    Area area = new Area(polygon);

    /**
     * Transformações afins do sistema de coordenadas
     */
    AffineTransform transform = new AffineTransform();

    // ELEMENTOS VISUAIS

    /**
     * Rótulo que exibe o título do painel
     */
    private javax.swing.JLabel lblTitle;

    // MÉTODOS

    /**
     * Construtor da classe RetractablePanelButton
     */
    public RetractablePanelButton() {
        // Must run before any getText or setText call, since lblTitle is null until initComponents
        // creates it.
        initComponents();
    }

    /**
     * Retorna <tt>true</tt> se o painel está encolhido.
     *
     * @return Flag que indica se o painel está encolhido
     */
    public boolean isRetracted() {
        return retracted;
    }

    /**
     * Define se o painel deve estar encolhido
     *
     * @param retracted Flag booleana que indica se o painel deve estar encolhido
     */
    public void setRetracted(boolean retracted) {
        // Only stores the flag; nothing here repaints or changes the colors.
        this.retracted = retracted;
    }

    /**
     * Retorna o texto do botão
     *
     * @return String que representa o texto do botão
     */
    public String getText() {
        return lblTitle.getText();
    }

    /**
     * Modifica o texto exibido pelo botão
     *
     * @param text String que representa o texto do botão
     */
    public void setText(String text) {
        lblTitle.setText(text);
    }

    /**
     * Inicializa os componentes do botão
     */
    private void initComponents() {
        lblTitle = new JLabel();

        setBorder(new LineBorder(new Color(255, 255, 255), 1, true));
        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                formMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                formMouseExited(evt);
            }

            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }

            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });
        // Null layout so lblTitle keeps the bounds set here and in validate; no layout manager
        // moves it.
        setLayout(null);

        lblTitle.setFont(new Font("Tahoma", Font.BOLD, 11));
        lblTitle.setForeground(new Color(70, 70, 70));
        lblTitle.setText("Titulo");
        lblTitle.setPreferredSize(new Dimension(380, 16));
        add(lblTitle);
        // The label starts at x = 20, leaving the left strip free for the grip marks painted
        // between x 5 and 15 in paintComponent.
        lblTitle.setBounds(20, 0, 380, 16);
    }

    /**
     * Evento ativado quando o cursor do mouse entra sobre a área do botão
     *
     * @param evt Instância do evento associado ao botão
     */
    private void formMouseEntered(MouseEvent evt) {
        // Hover keeps the resting saturation and brightness steps and only shifts the hue by
        // THEME_DIFFERENCE. A hue outside 0..1 is brought back into range, e.g. 0.95 + 0.1 becomes
        // 0.05 and -0.05 becomes 0.95.
        float hue = SigaComponentsConstants.THEME_HUE + SigaComponentsConstants.THEME_DIFFERENCE;
        if (hue < 0f) {
            hue = 1f + hue;
        } else if (hue > 1f) {
            hue = hue - 1f;
        }
        topColor1 = new Color(Color.HSBtoRGB(hue, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness));
        topColor2 = new Color(Color.HSBtoRGB(hue, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.05f));
        bottomColor1 = new Color(Color.HSBtoRGB(hue, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.1f));
        bottomColor2 = new Color(Color.HSBtoRGB(hue, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.15f));
        repaint();
    }

    /**
     * Evento ativado quando o cursor do mouse sai da área do botão
     *
     * @param evt Instância do evento associado ao botão
     */
    private void formMouseExited(MouseEvent evt) {

        topColor1 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness));
        topColor2 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.05f));
        bottomColor1 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.1f));
        bottomColor2 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.15f));
        repaint();
    }

    /**
     * Evento ativado quando algum dos botões do mouse é pressionado
     *
     * @param evt Instância do evento associado ao botão
     */
    private void formMousePressed(MouseEvent evt) {
        // Pressing lightens the gradient. Each block takes the resting color of the block before
        // it, and topColor1 uses the full theme brightness.
        topColor1 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS));
        topColor2 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness));
        bottomColor1 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.05f));
        bottomColor2 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.1f));
        repaint();
    }

    /**
     * Evento ativado quando algum dos botões do mouse é liberado
     *
     * @param evt Instância do evento associado ao botão
     */
    private void formMouseReleased(MouseEvent evt) {
        // Release restores the resting colors even while the cursor is still over the button, so
        // the hover tint returns only on the next mouseEntered.
        topColor1 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness));
        topColor2 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.05f));
        bottomColor1 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.1f));
        bottomColor2 = new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - brightness - 0.15f));
        repaint();
    }

    /**
     * Garante que o conteúdo do botão seja exibido de forma correta
     */
    public void validate() {
        // Overrides validate without calling the superclass. The label fills the button except the
        // 20 px left strip, e.g. a 400x16 button gives a 380x16 label at (20, 0), matching
        // initComponents.
        lblTitle.setSize(getSize().width - 20, getSize().height);
        lblTitle.setLocation(20, 0);
    }

    /**
     * Desenha o painel
     *
     * @param g Instância da classe <code>Graphics</code> associado ao painel
     */
    protected void paintComponent(Graphics g) {
        // Paints the default background first, then two gradient blocks on top of it.
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        // getBounds is relative to the parent; moving this copy to (0,0) turns it into the
        // component's own coordinates.
        Rectangle bounds = getBounds();
        bounds.setLocation(0, 0);
        Paint gradientPaint;
        switch (orientation) {
            // Orientações 6 e 10: gradiente na horizontal
            case 6:
            case 10:
                // Orientations 6 and 10 split across the width, all others across the height. The
                // first block takes 2/5 with integer division, e.g. a height of 16 gives a 6 px
                // top block.
                bounds.setSize(bounds.width * 2 / 5, bounds.height);
                // Both points share the same y, so the gradient runs only horizontally, from
                // topColor1 at the left to topColor2 at the right edge of the block.
                gradientPaint = new GradientPaint(bounds.x, bounds.height / 2, topColor1, bounds.x + bounds.width, bounds.height / 2, topColor2);
                break;
            default:
                bounds.setSize(bounds.width, bounds.height * 2 / 5);
                gradientPaint = new GradientPaint(bounds.width / 2, bounds.y, topColor1, bounds.width / 2, bounds.y + bounds.height, topColor2);
                break;
        }

        g2d.setPaint(gradientPaint);
        g2d.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);

        switch (orientation) {
            case 6:
            case 10:
                // The second block starts where the first ends and takes the rest of the full
                // size, e.g. width 100 gives 40 then 60, so the two blocks never leave a gap.
                bounds.setLocation(bounds.x + bounds.width, bounds.y);
                bounds.setSize(this.getBounds().width - bounds.width, bounds.height);
                gradientPaint = new GradientPaint(bounds.x, bounds.height / 2, bottomColor1, bounds.x + bounds.width, bounds.height / 2, bottomColor2);
                break;
            default:
                // e.g. height 16: the bottom block starts at y = 6 and is 10 px tall.
                bounds.setLocation(bounds.x, bounds.y + bounds.height);
                bounds.setSize(bounds.width, this.getBounds().height - bounds.height);
                gradientPaint = new GradientPaint(bounds.width / 2, bounds.y, bottomColor1, bounds.width / 2, bounds.y + bounds.height, bottomColor2);
                break;
        }

        g2d.setPaint(gradientPaint);
        g2d.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);

        // The grip marks use the theme color at 0.3 less brightness.
        g2d.setPaint(new Color(Color.HSBtoRGB(SigaComponentsConstants.THEME_HUE, SigaComponentsConstants.THEME_SATURATION, SigaComponentsConstants.THEME_BRIGHTNESS - 0.3f)));
        // Three 3x3 squares, since drawRect with size 2 covers 3 pixels. They form a row for
        // orientations 4 and 8 and a column for 6 and 10; any other orientation draws no grip.
        switch (orientation) {
            case 4:
            case 8:
                g2d.drawRect(5, 4, 2, 2);
                g2d.drawRect(9, 4, 2, 2);
                g2d.drawRect(13, 4, 2, 2);
                break;
            case 6:
            case 10:
                g2d.drawRect(4, 5, 2, 2);
                g2d.drawRect(4, 9, 2, 2);
                g2d.drawRect(4, 13, 2, 2);
                break;
        }
    }

}
