package br.ufrn.siga.component.scroll;

import br.ufrn.siga.component.tools.SigaTimer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.GeneralPath;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

abstract class ScrollButton extends JPanel implements MouseListener {
	
	public static final int NORTH = 0;
	public static final int EAST = 1;
	public static final int SOUTH = 2;
	public static final int WEST = 3;
	
	private int direction;
	private GeneralPath arrow;
	private int corner = 10;
	
	private int gradX;
	private int gradY;
	private int gradW;
	private int gradH;
	
	private float alpha = 0;
	private SigaTimer timer;
	
	/**
	 * Construtor padrao desta classe, cria uma instancia de um botao com as
	 * caracteristicas dos botoes cliente deste componente.
	 */
	public ScrollButton() {
		initComponents();
		this.direction = SOUTH;
		this.arrow = buildShape();
		addMouseListener(this);
	}
	
	
	public int getDirection() {
		return direction;
	}
	
	
	public void setDirection(int direction) {
		if (direction == NORTH || direction == EAST 
				|| direction == SOUTH || direction == WEST) {
			this.direction = direction;
		}
	}
	
	
	public int getCorner() {
		return corner;
	}
	
	
	public void setCorner(int corner) {
		this.corner = corner;
	}
	
	
	private GeneralPath buildShape() {
		
		//cria um novo caminho para a forma para este botao.
		GeneralPath shape = new GeneralPath();
		
		//calcula a altura e largura para montagem do botao.
		int H, W;
		
		//calcula o deslocamento aproximado usado para criar a curva.
		double c = 2*Math.sqrt(corner);
		
		//calcula um x e y inicial
		int x, y;
		
		//calcula as dimensoes do botao de acordo com sua orientacao.
		if (direction == NORTH || direction == SOUTH) {
			// Vertical arrows are twice as wide as tall; W is limited by width or twice the
			// height, minus 4 for the border. For a 16x16 button W = 12 and H = 6.
			W = Math.min(getWidth(), getHeight()*2) - 4;
			H = W/2;
			x = (getWidth()/2) - H;
			y = (getHeight()/2) - H/2;
			gradX = x;
			gradY = y;
			// gradW and gradH are end coordinates for the border gradient, not sizes.
			gradW = gradX+H;
			gradH = gradY+W;
		}
		else {
			// Horizontal arrows swap the ratio: W is the vertical extent, limited by height or
			// twice the width.
			W = Math.min(getWidth()*2, getHeight()) - 4;
			H = W/2;
			x = (getWidth()/2) - H/2;
			y = (getHeight()/2) - H;
			gradX = x;
			gradY = y;
			gradW = gradX+W;
			gradH = gradY+H;
		}
		
		//dependendo da orientacao devera ter um inicio diferenciado para o cantinho.
		switch (direction) {
			case NORTH:
				shape.moveTo(x+H, y+H);
				shape.lineTo(x+W-corner, y+H);
				shape.quadTo(x+W, y+H, x+W-c, y+H-c);
				shape.lineTo(x+H+c, y+c);
				shape.quadTo(x+H, y, x+H-c, y+c);
				shape.lineTo(x+c, y+H-c);
				shape.quadTo(x, y+H, x+corner, y+H);
				break;
				
			case EAST:
				shape.moveTo(x, y+H);
				shape.lineTo(x, y+W-corner);
				shape.quadTo(x, y+W, x+c, y+W-c);
				shape.lineTo(x+H-c, y+H+c);
				shape.quadTo(x+H, y+H, x+H-c, y+H-c);
				shape.lineTo(x+c, y+c);
				shape.quadTo(x, y, x, y+corner);
				break;
				
			case SOUTH:
				shape.moveTo(x+H, y);
				shape.lineTo(x+W-corner, y);
				shape.quadTo(x+W, y, x+W-c, y+c);
				shape.lineTo(x+H+c, y+H-c);
				shape.quadTo(x+H, y+H, x+H-c, y+H-c);
				shape.lineTo(x+c, y+c);
				shape.quadTo(x, y, x+corner, y);
				break;
				
			case WEST:
				shape.moveTo(x+H, y+H);
				shape.lineTo(x+H, y+W-corner);
				shape.quadTo(x+H, y+W, x+H-c, y+W-c);
				shape.lineTo(x+c, y+H+c);
				shape.quadTo(x, y+H, x+c, y+H-c);
				shape.lineTo(x+H-c, y+c);
				shape.quadTo(x+H, y, x+H, y+corner);
				break;
		}
		
		shape.closePath();
		return shape;
	}
	
	
	@Override
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		// The shape depends on the current size, so it is rebuilt on every resize; it is not
		// rebuilt when direction or corner change.
		this.arrow = buildShape();
	}
	
	
	@Override
	protected void paintComponent(Graphics g) {
		
		//cria uma nova instancia de graficos 2d para impresao do conteudo
		Graphics2D g2d = (Graphics2D) g.create();
		
		//cria um efeito de transparencia
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f*alpha));
		
		//cria o gradiente
		g2d.setPaint(new RadialGradientPaint(getWidth()/2, getHeight()/2, Math.min(getWidth()*2, getHeight()), 
				new float[] {0, 1}, new Color[] {new Color(50, 255, 50), new Color(25, 50, 25)}));
		
		//habilita anti-aliasing
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		//preenche o fundo do botao com a cor e o efeito ativo
		g2d.fill(arrow);
		
		//cria um novo efeito de transparencia
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
		
		//muda o gradiente para o utilizado na borda.
		g2d.setPaint(new GradientPaint(gradX, gradY, Color.BLACK, gradW, gradH, Color.WHITE));
		
		//habilita anti-aliasing
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		//desenha a borda do botao.
		g2d.draw(arrow);
		g2d.dispose();
	}
	
	
	/**
	 * Construtor grafico deste componente, esta classe devera ser atualizada e alterada apenas utilizando o 
	 * construtor visual do netbeans.
	 */
	@SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
		
		//desabilita a opacidade, por padrao, para este botao.
		setOpaque(false);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }//</editor-fold>//GEN-END:initComponents

	
	/**
	 * Acao executada repetidamente enquanto o mouse estiver sobre este botao.
	 */
	abstract void action();
	
	
	@Override
	public void mouseClicked(MouseEvent e) {
	}
	
	
	@Override
	public void mouseEntered(MouseEvent e) {
		//se tiver um timer em execucao aborta ele.
		if (timer != null) {
			// Only one timer runs at a time; the previous fade is stopped before the opposite one
			// starts.
			timer.parar();
		}
		
		//inicia um novo timer
		timer = new SigaTimer() {
			@Override
			public void acao() {
				// action runs on every tick while hovered, even after alpha reaches 1, so the
				// scroll continues as long as the mouse stays over the button.
				ScrollButton.this.action();
				if (alpha < 1) {
					alpha += 0.05f;
					ScrollButton.this.repaint();
				}
			}
		};
		timer.start(10);
	}
	
	
	@Override
	public void mouseExited(MouseEvent e) {
		//se tiver um timer em execucao aborta ele.
		if (timer != null) {
			timer.parar();
		}
		
		//inicia um novo timer
		timer = new SigaTimer() {
			@Override
			public void acao() {
				
				// Fading out in 0.05 steps can leave a small float remainder, so below 0.1 alpha
				// is set to 0 and the timer stops itself.
				if (alpha >= 0.1f)
					alpha -= 0.05f;
				else {
					alpha = 0;
					parar();
				}
				
				ScrollButton.this.repaint();
			}
		};
		timer.start(10);
	}
	
	
	@Override
	public void mousePressed(MouseEvent e) {
	}
	
	
	@Override
	public void mouseReleased(MouseEvent e) {
	}
	
}
