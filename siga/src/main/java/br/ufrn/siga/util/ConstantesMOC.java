package br.ufrn.siga.util;

/**
 * Classe com constantes de formulários da MOC
 *
 */
public class ConstantesMOC {	

	// Tipos de formulários MOC
	/**
	 * The form type codes are short tags and are case-sensitive ("SPr" and "SPe" differ only in
	 * their last letters).
	 */
	public static String SEV_AMBIENTAL = "SA";
	public static String SEV_PRODUCAO = "SPr";
	public static String SEV_PESSOAL = "SPe";
	public static String TEMPO_RESPOSTA = "TR";


	// Ids de formulários MOC
	/**
	 * The ids run from 1 to 6, and each one matches the description constant of the same name
	 * below.
	 */
	public static final int ACAO_AUTOMATICA_ID = 1; 
	public static final int ACAO_MANUAL_ID = 2;
	public static final int CAUSA_RAIZ_ID = 3;
	public static final int IMPACTO_ID = 4;
	public static final int ESTRATEGIA_INIBICAO_ID = 5;
	public static final int JUSTIFICATIVA_ID = 6;
	
	// Descrições de formulários MOC
	public static String ACAO_AUTOMATICA = "Ação Automática";
	public static String ACAO_MANUAL = "Ação Manual";
	public static String CAUSA_RAIZ = "Causa Raiz";
	public static String IMPACTO = "Impacto";
	public static String ESTRATEGIA_INIBICAO = "Estratégia de Inibição";
	public static String JUSTIFICATIVA = "Justificativa";


}
