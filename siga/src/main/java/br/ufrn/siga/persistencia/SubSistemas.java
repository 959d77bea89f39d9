package br.ufrn.siga.persistencia;

/**
 * Identificadores dos subsistemas; os valores nao podem se repetir.
 */
public class SubSistemas {
	/**
	 * Banco principal de configuracoes
	 */
	public static final int CONFIG = 100;
	
	/** Banco do sub-sistema MOC */
	public static final int MOC = 101;
	
	/** Banco de Estatisticas */
	public static final int STATISTICS = 102;
}
