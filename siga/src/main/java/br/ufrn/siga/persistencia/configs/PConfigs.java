/*
 * Table and column names of the config database, as string constants; TABELA_ entries name tables
 * and the other prefixed entries name columns, several of which share a value such as "id" or
 * "nome".
 */
package br.ufrn.siga.persistencia.configs;

public class PConfigs {

	public static final String TABELA_AREA = "area";
	public static final String TABELA_USUARIO = "usuario";
	public static final String TABELA_GRUPO_USUARIO = "grupo_usuario";

	public static final String TA_ID = "id";
	public static final String TA_NOME = "nome";

	public static final String CA_NOME = "nome";
	
	public static final String TU_SENHA = "senha";
	public static final String TU_USUARIO = "usuario";
	public static final String TU_GRUPO_USUARIO = "grupo_usuario_id";

	public static final String TGU_DESCRICAO = "descricao";
	public static final String TGU_ID = "id";
	
}
