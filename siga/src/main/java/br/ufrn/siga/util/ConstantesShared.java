/*
 * Holds the names the application shares as plain strings and small lookup enums. These cover
 * interface card names, database column and table names for the statistics and configuration
 * schemas, and display labels for columns, analyses, filters and charts. They also cover the
 * driver settings for each database type. Every field of an interface is implicitly public, static
 * and final, so implementing classes can use these names unqualified.
 * EnumOcorrenciaColunaDescricao and EnumFiltros take their column strings from EnumStatistic, so a
 * column renamed there changes in both. EnumFuncionalidade and EnumTiposDeBancos have setters, so
 * part of their state can change at run time.
 */
package br.ufrn.siga.util;

public interface ConstantesShared {
	
	// Nomes dos cards da interface
	public static final String CARD_FREQUENCIA = "frequenciaCard";
	public static final String CARD_DURACAO = "duracaoCard";
	public static final String CARD_AVANCADA = "avancadaCard";
	public static final String CARD_RACIONALIZACAO = "racionalizacaoCard";
	
	public static final String CARD_RACIONALIZACAO_ALARMES_MOC = "mocAlarmesCard";
	public static final String CARD_RACIONALIZACAO_VISUALIZA_ALARME = "visualizaAlarmeCard";
	public static final String CARD_RACIONALIZACAO_CAD_ALARMES_MOC = "mocCadastroCard";
	
	/**
	 * HOME_CARD and CARREGANDO_CARD lack the CARD_ prefix but are card names like the ones above,
	 * and every card string here is distinct.
	 */
	public static final String HOME_CARD = "homeCard";
	public static final String CARREGANDO_CARD = "carregandoCard";
	
	/**
	 * ROOT is "Root", a different string from the "Grupo Root" label of EnumGrupo.ROOT, so the two
	 * cannot stand in for each other in comparisons.
	 */
	public static final String ROOT = "Root";
	/**
	 * The filter labels include their trailing colon, so code that displays them should not add
	 * another.
	 */
	public static final String FILTRO1 = "Filtro 1:";
	public static final String FILTRO2 = "Filtro 2:";
	
	public static final String ANALISE_VAZIA = "A análise não retornou nenhum resultado.";
	
	/**
	 * Two distinct flag values, and neither is 0, so an int field left at its default matches
	 * neither.
	 */
	public static final int COM_PERIODO = 1;
	public static final int SEM_PERIODO = 2;
	
	/**
	 * Twelve date-layout labels: each of the six orderings of the three date parts appears twice,
	 * first plain and then with the AM/PM suffix, and every entry ends with H:M:S. The array
	 * reference is final, but its elements can still be overwritten by any caller.
	 */
	public static final String[] formatosDeData = {
		"d/m/a H:M:S",
		"d/m/a H:M:S AM/PM",
		"m/d/a H:M:S",
		"m/d/a H:M:S AM/PM",
		"a/m/d H:M:S",
		"a/m/d H:M:S AM/PM",
		"a/d/m H:M:S",
		"a/d/m H:M:S AM/PM",
		"m/a/d H:M:S",
		"m/a/d H:M:S AM/PM",
		"d/a/m H:M:S",
		"d/a/m H:M:S AM/PM"
	};
	
	/**
	 * Features that can be granted to a user group; every constant starts with permitido false.
	 */
	public static enum EnumFuncionalidade {
		ADMINISTRAR_ANALISES_PADRAO ("Administrar análises padrão"),
		ADMINISTRAR_USUARIOS ("Administrar usuários"),
		IMPORTAR_DADOS ("Importar dados"),
		ADMINISTRAR_BANCOS ("Administrar bases de dados");

		private String descricao;
		/**
		 * An enum constant is a single instance, so setPermitido changes the flag for every piece
		 * of code that reads that constant, not for one user or session.
		 */
		private boolean permitido;
		
		private EnumFuncionalidade(String descricao) {
			this.descricao = descricao;
			this.permitido = false;
		}
		
		public String getDescricao() {
			return this.descricao;
		}
		
		public boolean isPermitido() {
			return permitido;
		}
		
		public void setPermitido(boolean permitido) {
			this.permitido = permitido;
		}
	}
	
	/* == Colunas das tabelas utilizadas na análises == */
	public static enum EnumStatistic {
		// Mapeamento de campos da tabela alarme_ciclo
		TAC_ID ("id"),
		TAC_DATA ("data"),
		/**
		 * Only alarme_ciclo has a separate hora column beside data; evento and ocorrencia map data
		 * alone.
		 */
		TAC_HORA ("hora"),
		TAC_VALOR ("valor"),
		TAC_TEMPO_DURACAO ("tempo_duracao"),
		TAC_TEMPO_RECONHECIMENTO ("tempo_reconhecimento"),
		TAC_ESTADO_FINAL ("estado_final"),
		TAC_AREA ("area"),
		TAC_ATOR ("ator"),
		TAC_LOCALIZACAO ("localizacao"),
		TAC_NIVEL ("nivel"),
		TAC_ORIGEM ("origem"),
		TAC_PRIORIDADE ("prioridade"),
		TAC_QUALIDADE ("qualidade"),
		TAC_TAG ("tag"),
		TAC_SUB_AREA_1 ("sub_area_1"),
		TAC_SUB_AREA_2 ("sub_area_2"),
		TAC_DESC_TIPO ("desc_tipo"),
		TAC_DESC_1 ("desc1"),
		TAC_DESC_2 ("desc2"),
		TAC_DESC_3 ("desc3"),
		
		// Mapeamento de campos da tabela evento
		TE_ID ("id"),
		TE_DATA ("data"),
		TE_TIPO ("tipo"),
		TE_ORIGEM ("origem"),
		TE_ACAO ("desc_tipo"),
		TE_ESTADO ("estado"),
		TE_VALOR ("valor"),
		TE_ATOR ("ator"),
		TE_QUALIDADE ("qualidade"),
		TE_AREA ("area"),
		TE_LOCALIZACAO ("localizacao"),
		TE_TAG ("tag"),
		TE_NIVEL ("nivel"),
		TE_PRIORIDADE ("prioridade"),
		TE_SUB_AREA_1 ("sub_area_1"),
		TE_SUB_AREA_2 ("sub_area_2"),
		TE_DESC_TIPO ("desc_tipo"),
		TE_DESC_1 ("desc1"),
		TE_DESC_2 ("desc2"),
		TE_DESC_3 ("desc3"),
		
		// Mapeamento de campos da tabela ocorrencia
		TO_ID ("id"),
		TO_DATA ("data"),
		TO_ESTADO ("estado"),
		TO_VALOR ("valor"),
		TO_ORIGEM ("origem"),
		TO_ATOR ("ator"),
		TO_QUALIDADE ("qualidade"),
		TO_AREA ("area"),
		TO_TAG ("tag"),
		TO_LOCALIZACAO ("localizacao"),
		TO_NIVEL ("nivel"),
		TO_PRIORIDADE ("prioridade"),
		TO_TIPO_EVENTO ("tipo_evento"),
		/**
		 * processada exists only in the ocorrencia mapping and is the one TO_ column without a
		 * label in EnumOcorrenciaColunaDescricao.
		 */
		TO_PROCESSADA ("processada"),
		TO_SUB_AREA_1 ("sub_area_1"),
		TO_SUB_AREA_2 ("sub_area_2"),
		TO_DESC_TIPO ("desc_tipo"),
		TO_DESC_1 ("desc1"),
		TO_DESC_2 ("desc2"),
		TO_DESC_3 ("desc3");
		
		/**
		 * Column name within the table that the prefix implies: TAC_ for alarme_ciclo, TE_ for
		 * evento, TO_ for ocorrencia. Strings repeat across tables, such as "id" and "tag", and
		 * within one table TE_ACAO and TE_DESC_TIPO both give "desc_tipo", so a column string
		 * alone does not identify a constant.
		 */
		private String coluna;
		
		/**
		 * Table names are declared after the constants because Java requires enum constants to
		 * come first in an enum body; read them as EnumStatistic.TABELA_EVENTO and so on.
		 */
		public static final String TABELA_ALARME_CICLO = "alarme_ciclo";
		public static final String TABELA_EVENTO = "evento";
		public static final String TABELA_OCORRENCIA = "ocorrencia";
		
		private EnumStatistic(String coluna) {
			this.coluna = coluna;
		}
		
		public String getColuna() {
			return coluna;
		}
	}
	
	/**
	 * Pairs each ocorrencia column with the label shown to users. The column is read from the
	 * matching EnumStatistic constant, so the two stay in step. Labels need not echo the column:
	 * origem shows as "Categoria", localizacao as "Descrição da tag" and nivel as "Tipo". values()
	 * follows this declaration order, which places tipo_evento right after ator.
	 */
	public static enum EnumOcorrenciaColunaDescricao {
		TO_DESC_ID (
				EnumStatistic.TO_ID.getColuna(),
				"Identificador"
		),
		TO_DESC_DATA (
				EnumStatistic.TO_DATA.getColuna(),
				"Data"
		),
		TO_DESC_ESTADO (
				EnumStatistic.TO_ESTADO.getColuna(),
				"Estado"
		),
		TO_DESC_VALOR (
				EnumStatistic.TO_VALOR.getColuna(),
				"Valor"
		),
		TO_DESC_ORIGEM (
				EnumStatistic.TO_ORIGEM.getColuna(),
				"Categoria"
		),
		TO_DESC_ATOR (
				EnumStatistic.TO_ATOR.getColuna(), 
				"Ator"
		),
		TO_DESC_TIPO_EVENTO (
				EnumStatistic.TO_TIPO_EVENTO.getColuna(), 
				"Tipo de evento"
		),
		TO_DESC_QUALIDADE (
				EnumStatistic.TO_QUALIDADE.getColuna(), 
				"Qualidade"
		),
		TO_DESC_AREA (
				EnumStatistic.TO_AREA.getColuna(), 
				"Área"
		),
		TO_DESC_TAG (
				EnumStatistic.TO_TAG.getColuna(), 
				"Tag"
		),
		TO_DESC_LOCALIZACAO (
				EnumStatistic.TO_LOCALIZACAO.getColuna(), 
				"Descrição da tag"
		),
		TO_DESC_NIVEL (
				EnumStatistic.TO_NIVEL.getColuna(), 
				"Tipo"
		),
		TO_DESC_PRIORIDADE (
				EnumStatistic.TO_PRIORIDADE.getColuna(), 
				"Prioridade"
		),
		TO_DESC_SUB_AREA_1 (
				EnumStatistic.TO_SUB_AREA_1.getColuna(), 
				"Sub-área 1"
		),
		TO_DESC_SUB_AREA_2 (
				EnumStatistic.TO_SUB_AREA_2.getColuna(), 
				"Sub-área 2"
		),
		TO_DESC_DESC_TIPO (
				EnumStatistic.TO_DESC_TIPO.getColuna(), 
				"Descrição do tipo"
		),
		TO_DESC_DESC_1 (
				EnumStatistic.TO_DESC_1.getColuna(), 
				"Descrição 1"
		),
		TO_DESC_DESC_2 (
				EnumStatistic.TO_DESC_2.getColuna(), 
				"Descrição 2"
		),
		TO_DESC_DESC_3 (
				EnumStatistic.TO_DESC_3.getColuna(), 
				"Descrição 3"
		);
		
		private String coluna;
		private String descricao;
		
		private EnumOcorrenciaColunaDescricao(String coluna, String descricao) {
			this.coluna = coluna;
			this.descricao = descricao;
		}
		
		public String getColuna() {
			return coluna;
		}
		
		public String getDescricao() {
			return descricao;
		}
	}
	
	/* == Nomes exibidos na lista de análises padrão == */
	public static enum EnumNomesAnalises {
		// Nomes fixos de análises padrão
		FREQUENCIA_HISTORICO ("Histórico"),
		FREQUENCIA_CONTAGEM ("Contagem"),
		DURACAO_CONTAGEM_ATIVIDADE ("Média de duração"),
		DURACAO_CONTAGEM_RECONHECIMENTO ("Média de reconhecimento"),
		DURACAO_HISTORICO_ATIVIDADE ("Histórico de duração"),
		DURACAO_HISTORICO_RECONHECIMENTO ("Histórico Reconhecimento"),
		AVANCADA_OCORRENCIA ("Ocorrência"),
		AVANCADA_INTERRELACAO ("Interrelação"),
		AVANCADA_RECORRENCIA ("Recorrência"),
		AVANCADA_INTERMITENCIA ("Intermitência"),
		AVANCADA_AVALANCHE ("Avalanche");
		
		/**
		 * Display name in the list of standard analyses; the eleven names all differ, and the
		 * prefixes FREQUENCIA, DURACAO and AVANCADA match the words in CARD_FREQUENCIA,
		 * CARD_DURACAO and CARD_AVANCADA.
		 */
		private String nome;
		
		private EnumNomesAnalises(String nome) {
			this.nome = nome;
		}
		
		public String getNome() {
			return nome;
		}
	}
	
	/* == Nomes e colunas utilizados nos filtros == */
	public static enum EnumFiltros {
		// Mapeamento de campos da tabela alarme_ciclo
		TAC_AREA (EnumStatistic.TAC_AREA, "Áreas"),
	    TAC_ATOR (EnumStatistic.TAC_ATOR, "Atores"),
	    TAC_LOCALIZACAO (EnumStatistic.TAC_LOCALIZACAO, "Localizações"),
	    TAC_NIVEL (EnumStatistic.TAC_NIVEL, "Tipos"),
	    TAC_ORIGEM (EnumStatistic.TAC_ORIGEM, "Origens"),
	    TAC_PRIORIDADE (EnumStatistic.TAC_PRIORIDADE, "Prioridades"),
	    TAC_QUALIDADE (EnumStatistic.TAC_QUALIDADE, "Qualidades"),
	    TAC_TAG (EnumStatistic.TAC_TAG, "Tags");
	    
	    /**
	     * Filled by the constructor from the given EnumStatistic, so TAC_AREA yields "area". Only
	     * alarme_ciclo columns are offered here, and nome is a plural label; TAC_NIVEL, for
	     * example, shows as "Tipos".
	     */
	    private String coluna;
	    private String nome;
	    
	    private EnumFiltros(EnumStatistic statistic, String nome) {
	    	this.coluna = statistic.getColuna();
	    	this.nome = nome;
	    }
	    
	    public String getColuna() {
	    	return coluna;
	    }
	    
	    public String getNome() {
	    	return nome;
	    }
	}
	
	/* == Colunas das tabelas utilizadas pelas configurações == */
	public static enum EnumConfigs {
		// Mapeamento de campos da tabela area
		TAR_ID ("id"),
		TAR_NOME ("nome"),
		TAR_USUARIO ("usuario_id"),
		TAR_BANCO ("banco"),
		
		// Mapeamento de campos da tabela analise
		TAN_ID ("id"),
		TAN_NOME ("nome"),
		TAN_CAMPO1 ("campo1"),
		TAN_CAMPO2 ("campo2"),
		TAN_CAMPO3 ("campo3"),
		TAN_CAMPO4 ("campo4"),
		TAN_USUARIO ("usuario_id"),
		TAN_TIPO ("tipo"),
		TAN_GRAFICO ("grafico"),
		TAN_PADRAO ("padrao"),
		TAN_LEGENDA ("legenda"),
		
		// Mapeamento de campos da tabela usuario
		TU_ID ("id"),
		TU_DOMINIO ("dominio"),
		TU_USUARIO ("usuario"),
		TU_GRUPO_USUARIO ("grupo_usuario_id"),
		TU_BANCO_ESTATISTICAS ("banco_estatisticas"),
		TU_BANCO_RACIONALIZACAO ("banco_racionalizacao"),
		
		// Mapeamento de campos da tabela campo
		TC_ID ("id"),
		TC_NOME ("nome"),
		TC_TABELA ("coluna"),
		
		// Mapeamento de campos da tabela tipo_analise
		TTA_ID ("id"),
		TTA_NOME ("nome"),
		
		// Mapeamento de campos da tabela grupo_usuario
		TG_ID ("id"),
		TG_NOME ("nome"),
		TGU_DESCRICAO ("descricao"),
		TGU_ID ("id"),
		
		// Mapeamento de campos da tabela parametros
		TP_ID ("id"),
		TP_USUARIO ("usuario_id"),
		TP_TIPO_ANALISE ("tipoAnalise"),
		TP_JANELA ("janela"),
		TP_LIMITE ("limite"),
		TP_QUANTIDADE ("quantidade"),
		
		// Mapeamento de campos da tabela grupo_funcionalidade
		TGF_GRUPO_USUARIO ("idGrupoUsuario"),
		TGF_FUNCIONALIDADE ("id_funcionalidade"),
		TGF_ID ("id"),
		TGF_DATA ("data_cadastro"),
		TGF_USUARIO ("usuario_id"),
		
		// Mapeamento de campos da tabela banco
		TB_ID ("id"),
		TB_TIPO ("tipo"),
		TB_IP ("ip"),
		TB_PORTA ("porta"),
		TB_NOME ("nome"),
		TB_USUARIO ("usuario"),
		TB_SENHA ("senha"),
		TB_GRUPO ("grupo"),
		TB_ALIAS ("nome_alias"),
		
		// Mapeamento de campos da tabela grupo_banco
		TGB_ID ("id"),
		TGB_NOME ("nome"),
		
		// Mapeamento de campos da tabela tipo_banco
		TTB_ID ("id"),
		TTB_NOME ("nome_tipo"),
		
		// Mapeamento dos campos da tabela grafico
		TCG_ID ("id serial"),
		TCG_ANALISE_ID ("analise_id"),
		TCG_GRAFICO_ID ("grafico_id"),
		TCG_LEGENDA ("legenda"),
		TCG_ORIENTACAO ("orientacao"),
		TCG_EXIBIR_ROTULOS_X ("exibir_rotulos_x"),
		TCG_EXIBIR_MARCAS_X ("exibir_marcas_x"),
		TCG_EXIBIR_ROTULOS_Y ("exibir_rotulos_y"),
		TCG_EXIBIR_MARCAS_Y ("exibir_marcas_y"),
		TCG_USUARIO_ID ("usuario_id");
		
		/**
		 * Column name within the configuration table that the prefix names: TAR_ area, TAN_
		 * analise, TU_ usuario, TC_ campo, TTA_ tipo_analise, TG_/TGU_ grupo_usuario, TP_
		 * parametros, TGF_ grupo_funcionalidade, TB_ banco, TGB_ grupo_banco, TTB_ tipo_banco,
		 * TCG_ grafico. The strings do not follow the constant names: TC_TABELA gives "coluna" and
		 * TP_TIPO_ANALISE gives camel-case "tipoAnalise", so the string, not the name, is the
		 * column.
		 */
		private String coluna;
		
		/**
		 * Twelve table names, one for each prefix group above, declared after the constants as
		 * Java requires for enum bodies.
		 */
		public static final String TABELA_AREA = "area";
		public static final String TABELA_ANALISE = "analise";
		public static final String TABELA_CAMPO = "campo";
		public static final String TABELA_USUARIO = "usuario";
		public static final String TABELA_GRUPO_USUARIO = "grupo_usuario";
		public static final String TABELA_GRUPO_FUNCIONALIDADE = "grupo_funcionalidade";
		public static final String TABELA_TIPO_ANALISE = "tipo_analise";
		public static final String TABELA_GRAFICO = "grafico";
		public static final String TABELA_PARAMETROS = "parametros";
		public static final String TABELA_BANCO = "banco";
		public static final String TABELA_GRUPO_BANCO = "grupo_banco";
		public static final String TABELA_TIPO_BANCO = "tipo_banco";
		
		private EnumConfigs(String coluna) {
			this.coluna = coluna;
		}
		
		public String getColuna() {
			return coluna;
		}
	}
	
	/**
	 * The two groups a registered database can belong to; getGrupo returns the display label, such
	 * as "Estatísticas".
	 */
	public static enum EnumGruposDeBancos {
		GRUPO_ESTATISTICAS("Estatísticas"),
		GRUPO_RACIONALIZACAO("Racionalização");
		
		private String grupo;
		
		private EnumGruposDeBancos(String grupo) {
			this.grupo = grupo;
		}
		
		public String getGrupo() {
			return grupo;
		}
	}
	
	/**
	 * Each database type carries four strings: a display name, the JDBC driver class name, the
	 * fixed start of its JDBC URL and the Hibernate dialect class name.
	 */
	public static enum EnumTiposDeBancos {
		TIPO_POSTGRESQL("PostgreSQL", "org.postgresql.Driver", "jdbc:postgresql://", "org.hibernate.dialect.PostgreSQLDialect"),
		TIPO_ORACLE("Oracle", "oracle.jdbc.driver.OracleDriver", "jdbc:oracle:thin:@", "org.hibernate.dialect.Oracle9Dialect"),
		TIPO_SQL_SERVER("SQL Server", "com.microsoft.jdbc.sqlserver.SQLServerDriver", "jdbc:microsoft:sqlserver://", "org.hibernate.dialect.SQLServerDialect");
		
		private String tipo;
		private String driver;
		private String prefixoUrl;
		private String dialect;
		
		private EnumTiposDeBancos(String tipo, String driver, String prefixoUrl, String dialect) {
			this.tipo = tipo;
			this.driver = driver;
			this.prefixoUrl = prefixoUrl;
			this.dialect = dialect;
		}
		
		public String getTipo() {
			return tipo;
		}
		
		public String getDriver() {
			return driver;
		}
		
		public String getPrefixoUrl() {
			return prefixoUrl;
		}
		
		public String getDialect() {
			return dialect;
		}

		/**
		 * The dialect is the only field with a setter. Each constant is one shared instance, so a
		 * new dialect set here is seen by every later reader of that type, while the driver and
		 * URL prefix stay fixed.
		 */
		public void setDialect(String dialect) {
			this.dialect = dialect;
		}
	}
	
	public static enum EnumSubSistemas {
		CONFIG(100),
		MOC(101),
		STATISTICS(102);
		
		/**
		 * getValor returns this fixed code rather than ordinal(), so reordering or inserting
		 * constants does not change a subsystem's number.
		 */
		private int valor;
		
		private EnumSubSistemas(int valor) {
			this.valor = valor;
		}
		
		public int getValor() {
			return this.valor;
		}
	}
			
	public static enum EnumGraficos {
		AREA ("Área"),
	    BARRA ("Barra"),
	    BARRA_EMPILHADA ("Barra Empilhada"),
	    LINHA ("Linha"),
	    PIZZA ("Pizza"),
	    AREA_EMPILHADA ("Área Empilhada"),
	    BARRA_3D ("Barra 3D"),
	    BARRA_EMPILHADA_3D ("Barra Empilhada 3D"),
	    LINHA_3D ("Linha 3D"),
	    PIZZA_3D ("Pizza 3D");
		
		private String nome;
		
		private EnumGraficos(String nome) {
			this.nome = nome;
		}
		public String getNome() {
			return nome;
		}
		/**
		 * Returning the display name means a list or combo box of these constants shows "Barra 3D"
		 * rather than BARRA_3D; valueOf still expects the constant name, not this text.
		 */
		@Override
		public String toString() {
			return getNome();
		}
	}
	
	/**
	 * Column names of the nivel table; TABELA_NIVEL follows the constants because enum constants
	 * must come first.
	 */
	public static enum EnumMoc {
		// Mapeamento dos campos da tabela nivel
		TN_ID ("id"),
		TN_DESCRICAO ("descricao"),
		TN_DATA_REMOCAO ("data_remocao");
		
		private String coluna;
		
		public static final String TABELA_NIVEL = "nivel";
		
		private EnumMoc(String coluna) {
			this.coluna = coluna;
		}
		
		public String getColuna() {
			return coluna;
		}
	}
	
	/**
	 * The only group defined here; getGrupo returns its label "Grupo Root".
	 */
	public static enum EnumGrupo {
		ROOT ("Grupo Root");
		
		private String grupo;
		
		private EnumGrupo(String grupo) {
			this.grupo = grupo;
		}
		
		public String getGrupo() {
			return grupo;
		}
	}
	
}
