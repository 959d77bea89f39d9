package br.ufrn.siga.component.rotatable;

import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;

/**
 * {@link JLabel} que pode aplicar rotações no seu texto.
 * <p>
 * Estende a classe {@link JLabel} aplicando suas rotações atráves do {@link RotatableLabelUI}
 * substituindo o UI da classe {@link JLabel} base.
 *
 */
public class RotatableLabel extends JLabel {
	

	/**
	 * Guarda a referencia de um UI rotacionado para este componente.
	 */
	private RotatableLabelUI rotatableUI = new RotatableLabelUI(0);
	
	
	/**
	 * Construtor padrao desta classe.
	 */
	public RotatableLabel() {
		super();
		// The override below ignores every setUI call, so the UI can only be installed through
		// super.setUI from inside this class.
		super.setUI(new RotatableLabelUI());
	}
	
	
	public int getOrientation() {
		return rotatableUI.getOrientation();
	}
	
	
	public void setOrientation(int orientation) {
		
		//cria uma referencia para um novo ui e depois aplicar este novo ui efetivamente.
		this.rotatableUI = new RotatableLabelUI(orientation);
		// rotatableUI is replaced before installing it so getOrientation reports the orientation
		// of the UI actually in use.
		super.setUI(this.rotatableUI);
	}
	
	
	@Override
	protected void setUI(ComponentUI newUI) {
		//nunca devera chamar o metodo setUI(UI)
	}
	
}
