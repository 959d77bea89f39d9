/*
 * Holds only constants for the statistics persistence: three short status codes for alarm cycles
 * plus table names and column or property names for the alarme_ciclo, evento and ocorrencia
 * tables. The class is abstract and declares nothing else, so it is used by static reference only.
 * Each group shares a prefix: TAC_ and CAC_ for alarm cycles, TE_ for evento and TO_ for
 * ocorrencia.
 */
package br.ufrn.siga.persistencia.statistic;

public abstract class PStatistic {

    /**
     * The codes 0, 1 and 2 must stay distinct for the three cycle states to be told apart.
     */
    public static final short ALARME_CICLO_COMPLETO = 0;

    public static final short ALARME_CICLO_DISABLED = 1;

    public static final short ALARME_CICLO_SUPRESSED = 2;

    public static final String TABELA_ALARME_CICLO = "alarme_ciclo";

    public static final String TAC_ID = "id";

    public static final String TAC_DATA = "data";

    public static final String TAC_VALOR = "valor";

    public static final String TAC_ORIGEM = "origem";

    public static final String TAC_ATOR = "ator";

    public static final String TAC_QUALIDADE = "qualidade";

    public static final String TAC_AREA = "area";

    public static final String TAC_TAG = "tag";

    public static final String TAC_LOCALIZACAO = "localizacao";

    public static final String TAC_NIVEL = "nivel";

    public static final String TAC_PRIORIDADE = "prioridade";

    public static final String TAC_TEMPO_DURACAO = "tempo_duracao";

    public static final String TAC_TEMPO_RECONHECIMENTO = "tempo_reconhecimento";

    public static final String TAC_ESTADO_FINAL = "estado_final";

    /**
     * The CAC_ names repeat the TAC_ set, but multiword ones are written in camelCase instead of
     * with underscores, for example tempoDuracao against tempo_duracao.
     */
    public static final String CAC_ID = "id";

    public static final String CAC_DATA = "data";

    public static final String CAC_VALOR = "valor";

    public static final String CAC_ORIGEM = "origem";

    public static final String CAC_ATOR = "ator";

    public static final String CAC_QUALIDADE = "qualidade";

    public static final String CAC_AREA = "area";

    public static final String CAC_TAG = "tag";

    public static final String CAC_LOCALIZACAO = "localizacao";

    public static final String CAC_NIVEL = "nivel";

    public static final String CAC_PRIORIDADE = "prioridade";

    public static final String CAC_TEMPO_DURACAO = "tempoDuracao";

    public static final String CAC_TEMPO_RECONHECIMENTO = "tempoReconhecimento";

    public static final String CAC_ESTADO_FINAL = "estadoFinal";

    /**
     * dataFinal and dataReconhecimento have no TAC_ counterpart.
     */
    public static final String CAC_DATA_FINAL = "dataFinal";

    public static final String CAC_DATA_RECONHECIMENTO = "dataReconhecimento";

    /**
     * The evento constants add tipo, acao and estado and carry no duration or final-state names.
     */
    public static final String TABELA_EVENTO = "evento";

    public static final String TE_ID = "id";

    public static final String TE_DATA = "data";

    public static final String TE_TIPO = "tipo";

    public static final String TE_ORIGEM = "origem";

    public static final String TE_ACAO = "acao";

    public static final String TE_ESTADO = "estado";

    public static final String TE_VALOR = "valor";

    public static final String TE_ATOR = "ator";

    public static final String TE_QUALIDADE = "qualidade";

    public static final String TE_AREA = "area";

    public static final String TE_LOCALIZACAO = "localizacao";

    public static final String TE_TAG = "tag";

    public static final String TE_NIVEL = "nivel";

    public static final String TE_PRIORIDADE = "prioridade";

    /**
     * The ocorrencia constants are those of evento without tipo and acao, plus processada.
     */
    public static final String TABELA_OCORRENCIA = "ocorrencia";

    public static final String TO_ID = "id";

    public static final String TO_DATA = "data";

    public static final String TO_ESTADO = "estado";

    public static final String TO_VALOR = "valor";

    public static final String TO_ORIGEM = "origem";

    public static final String TO_ATOR = "ator";

    public static final String TO_QUALIDADE = "qualidade";

    public static final String TO_AREA = "area";

    public static final String TO_TAG = "tag";

    public static final String TO_LOCALIZACAO = "localizacao";

    public static final String TO_NIVEL = "nivel";

    public static final String TO_PRIORIDADE = "prioridade";

    /**
     * Same string as the property OcorrenciaPersistencia.findAll filters on.
     */
    public static final String TO_PROCESSADA = "processada";

}
