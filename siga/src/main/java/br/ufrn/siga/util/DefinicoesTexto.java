/*
 * Holds string constants that name the value types found in an ocorrência, the alarm states, event
 * types and levels. It also holds a default plant description, a default actor name and small int
 * identifiers for tables, all implicitly public, static and final as interface fields.
 */
package br.ufrn.siga.util;

public interface DefinicoesTexto {
	
	// Tipos dos dados contido em uma ocorrência
	public static final String TIPO_DATE = "DATE";
	public static final String TIPO_STRING = "STRING";
	public static final String TIPO_NUMBER = "NUMBER";
	public static final String TIPO_EMPTY = "EMPTY";
	public static final String TIPO_BOOL = "BOOLEAN";
	/**
	 * Text forms of a boolean value, kept separate from TIPO_BOOL, which names the type itself.
	 */
	public static final String TIPO_BOOL_TRUE = "TRUE";
	public static final String TIPO_BOOL_FALSE = "FALSE";
	
	// Estado de alarme
	public static final String ESTADO_ACT_ACK = "ACT/ACK";
	public static final String ESTADO_ACT_UNACK = "ACT/UNACK";
	public static final String ESTADO_INACT_ACK = "INACT/ACK";
	public static final String ESTADO_INACT_UNACK = "INACT/UNACK";
	public static final String ESTADO_SUPPRESSED = "SUPPRESSED";
	public static final String ESTADO_DISABLED = "DISABLED";
	
	// Tipos
	public static final String TIPO_ACTIVE = "ACTIVE";
	public static final String TIPO_ALARM = "ALARM";
	public static final String TIPO_EVENT = "EVENT";
	public static final String TIPO_CHANGE = "CHANGE";
	public static final String TIPO_DOWNLOAD = "DOWNLOAD";
	
	// Níveis
	public static final String NIVEL_HIHI = "HIHI";
	public static final String NIVEL_HIGH = "HIGH";
	public static final String NIVEL_LOW = "LOW";
	public static final String NIVEL_LOLO = "LOLO";
	public static final String NIVEL_DEV = "DEV";
	public static final String NIVEL_CFN = "CFN";
	public static final String NIVEL_IOF = "IOF";
	public static final String NIVEL_NORMAL = "NORMAL";
	

	// Descrição e ator padrão
	public static final String DESC_PLANTA_PADRAO = "Planta Padrão - Siga";
	public static final String ATOR_SIGA_PADRAO = "Sistema SIGA";
	
	// Identificação das tabelas
	public static final int TABLE_SUMARIO = 0;
	public static final int TABLE_MOC_ALARMES = 1;
	public static final int TABLE_MOC_HISTORICO = 2;

}
