/*
 * Stores one level's settings for an alarm as a JPA entity on table alarme_nivel: range and
 * activation values, text notes, flags, and many-to-one links to the alarm, the level and the
 * priority, severity and response-time records. getValorExpressao and validaExpressao share one
 * step. Each replaces the severity and response-time tokens named in ConstantesMOC inside an
 * expression string with the linked records' values, then hands the result to AvaliaExpressao. The
 * no-argument getValorExpressao and validaExpressao read that expression from the linked alarm, so
 * the alarm and its expression must be set before either is called. equals and hashCode rest on id
 * alone, while toString and compareTo read the linked level's description. clone gives the copy
 * its own copies of the linked records, except the alarm, which is rebuilt from its id.
 */
package br.ufrn.siga.pojo.moc;

import br.ufrn.siga.util.AvaliaExpressao;
import br.ufrn.siga.util.ConstantesMOC;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Entidade AlarmeNivel: configuração de um nível de um alarme.
 */
@Entity
@Table(name = "alarme_nivel")
@NamedQueries({
	// Each query matches one column against a named parameter spelled like the field; there is no
	// query that filters on data.
	@NamedQuery(name = "AlarmeNivel.findById", query = "SELECT a FROM AlarmeNivel a WHERE a.id = :id"),
    @NamedQuery(name = "AlarmeNivel.findByInibicao", query = "SELECT a FROM AlarmeNivel a WHERE a.inibicao = :inibicao"),
    @NamedQuery(name = "AlarmeNivel.findByEstrategiainibicao", query = "SELECT a FROM AlarmeNivel a WHERE a.estrategiainibicao = :estrategiainibicao"),
    @NamedQuery(name = "AlarmeNivel.findByJustificativa", query = "SELECT a FROM AlarmeNivel a WHERE a.justificativa = :justificativa"),
    @NamedQuery(name = "AlarmeNivel.findByRangemax", query = "SELECT a FROM AlarmeNivel a WHERE a.rangemax = :rangemax"),
    @NamedQuery(name = "AlarmeNivel.findByActor", query = "SELECT a FROM AlarmeNivel a WHERE a.actor = :actor"),
    @NamedQuery(name = "AlarmeNivel.findByConfirmacao", query = "SELECT a FROM AlarmeNivel a WHERE a.confirmacao = :confirmacao"),
    @NamedQuery(name = "AlarmeNivel.findByAcaomanual", query = "SELECT a FROM AlarmeNivel a WHERE a.acaomanual = :acaomanual"),
    @NamedQuery(name = "AlarmeNivel.findByRangemin", query = "SELECT a FROM AlarmeNivel a WHERE a.rangemin = :rangemin"),
    @NamedQuery(name = "AlarmeNivel.findByPontooperacao", query = "SELECT a FROM AlarmeNivel a WHERE a.pontooperacao = :pontooperacao"),
    @NamedQuery(name = "AlarmeNivel.findByValorativacao", query = "SELECT a FROM AlarmeNivel a WHERE a.valorativacao = :valorativacao"),
    @NamedQuery(name = "AlarmeNivel.findByAcaoautomatica", query = "SELECT a FROM AlarmeNivel a WHERE a.acaoautomatica = :acaoautomatica"),
    @NamedQuery(name = "AlarmeNivel.findByImpacto", query = "SELECT a FROM AlarmeNivel a WHERE a.impacto = :impacto"),
    @NamedQuery(name = "AlarmeNivel.findByCausaraiz", query = "SELECT a FROM AlarmeNivel a WHERE a.causaraiz = :causaraiz")})
public class AlarmeNivel implements Serializable, Comparable<AlarmeNivel>, Cloneable {
	
	private static final long serialVersionUID = 1L;
	// The id is drawn from sequence alarme_nivel_id_seq, and allocationSize 1 means one sequence
	// fetch per insert with no block of ids held in memory.
	@Id
    @SequenceGenerator(name="SEQ_ALARME_NIVEL", sequenceName="alarme_nivel_id_seq", allocationSize=1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator="SEQ_ALARME_NIVEL")
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "inibicao")
    private Boolean inibicao;
    @Column(name = "estrategiainibicao")
    private String estrategiainibicao;
    // Mapped as a date only, so any time of day held in the Date is not kept in the column.
    @Column(name = "data")
    @Temporal(TemporalType.DATE)
    private Date data;
    @Column(name = "justificativa")
    private String justificativa;
    @Column(name = "rangemax")
    private Double rangemax;
    @Column(name = "actor")
    private String actor;
    @Column(name = "confirmacao")
    private Boolean confirmacao;
    @Column(name = "acaomanual")
    private String acaomanual;
    @Column(name = "rangemin")
    private Double rangemin;
    @Column(name = "pontooperacao")
    private Double pontooperacao;
    @Column(name = "valorativacao")
    private Double valorativacao;
    @Column(name = "acaoautomatica")
    private String acaoautomatica;
    @Column(name = "impacto")
    private String impacto;
    @Column(name = "causaraiz")
    private String causaraiz;
    // Unlike the links below, this link has no cascade, so the Alarme must already be persisted
    // when this row is saved.
    @JoinColumn(name = "alarme_id", referencedColumnName = "id")
    @ManyToOne
    private Alarme alarmeId;
    // Cascade PERSIST here and on the next links means persisting a new AlarmeNivel also persists
    // any new Nivel, Prioridade, severity or TempoResposta attached to it; merges and removals are
    // not cascaded.
    @JoinColumn(name = "nivel_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private Nivel nivelId;
    @JoinColumn(name = "prioridade_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private Prioridade prioridadeId;
    @JoinColumn(name = "severidade_ambiental_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private SeveridadeAmbiental severidadeAmbientalId;
    @JoinColumn(name = "severidade_pessoal_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private SeveridadePessoal severidadePessoalId;
    @JoinColumn(name = "severidade_producao_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private SeveridadeProducao severidadeProducaoId;
    @JoinColumn(name = "tempo_resposta_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private TempoResposta tempoRespostaId;

    public AlarmeNivel() {
    }

    // Sets only the id; every link stays null, so toString, compareTo and the expression methods
    // cannot be used on this instance until the links are filled.
    public AlarmeNivel(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getInibicao() {
        return inibicao;
    }

    public void setInibicao(Boolean inibicao) {
        this.inibicao = inibicao;
    }

    public String getEstrategiainibicao() {
        return estrategiainibicao;
    }

    // Null becomes the empty string and other input is trimmed, e.g. "  falha " is stored as
    // "falha"; the setters for justificativa, acaomanual, acaoautomatica, impacto and causaraiz
    // follow the same rule, while actor is stored as given.
    public void setEstrategiainibicao(String estrategiainibicao) {
        this.estrategiainibicao = (estrategiainibicao == null) ? "" : estrategiainibicao.trim();
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = (justificativa == null) ? "" : justificativa.trim();
    }

    public Double getRangemax() {
        return rangemax;
    }

    public void setRangemax(Double rangemax) {
        this.rangemax = rangemax;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public Boolean getConfirmacao() {
        return confirmacao;
    }

    public void setConfirmacao(Boolean confirmacao) {
        this.confirmacao = confirmacao;
    }

    public String getAcaomanual() {
        return acaomanual;
    }

    public void setAcaomanual(String acaomanual) {
        this.acaomanual = (acaomanual == null) ? "" : acaomanual.trim();
    }

    public Double getRangemin() {
        return rangemin;
    }

    public void setRangemin(Double rangemin) {
        this.rangemin = rangemin;
    }

    public Double getPontooperacao() {
        return pontooperacao;
    }

    public void setPontooperacao(Double pontooperacao) {
        this.pontooperacao = pontooperacao;
    }

    public Double getValorativacao() {
        return valorativacao;
    }

    public void setValorativacao(Double valorativacao) {
        this.valorativacao = valorativacao;
    }

    public String getAcaoautomatica() {
        return acaoautomatica;
    }

    public void setAcaoautomatica(String acaoautomatica) {
        this.acaoautomatica =  (acaoautomatica == null) ? "" : acaoautomatica.trim();
    }

    public String getImpacto() {
        return impacto;
    }

    public void setImpacto(String impacto) {
        this.impacto =  (impacto == null) ? "" : impacto.trim();
    }

    public String getCausaraiz() {
        return causaraiz;
    }

    public void setCausaraiz(String causaraiz) {
        this.causaraiz =  (causaraiz == null) ? "" : causaraiz.trim();
    }

    public Alarme getAlarmeId() {
        return alarmeId;
    }

    public void setAlarmeId(Alarme alarmeId) {
        this.alarmeId = alarmeId;
    }

    public Nivel getNivelId() {
        return nivelId;
    }

    public void setNivelId(Nivel nivelId) {
        this.nivelId = nivelId;
    }

    public Prioridade getPrioridadeId() {
        return prioridadeId;
    }

    public void setPrioridadeId(Prioridade prioridadeId) {
        this.prioridadeId = prioridadeId;
    }

    public SeveridadeAmbiental getSeveridadeAmbientalId() {
        return severidadeAmbientalId;
    }

    public void setSeveridadeAmbientalId(SeveridadeAmbiental severidadeAmbientalId) {
        this.severidadeAmbientalId = severidadeAmbientalId;
    }

    public SeveridadePessoal getSeveridadePessoalId() {
        return severidadePessoalId;
    }

    public void setSeveridadePessoalId(SeveridadePessoal severidadePessoalId) {
        this.severidadePessoalId = severidadePessoalId;
    }

    public SeveridadeProducao getSeveridadeProducaoId() {
        return severidadeProducaoId;
    }

    public void setSeveridadeProducaoId(SeveridadeProducao severidadeProducaoId) {
        this.severidadeProducaoId = severidadeProducaoId;
    }

    public TempoResposta getTempoRespostaId() {
        return tempoRespostaId;
    }

    public void setTempoRespostaId(TempoResposta tempoRespostaId) {
        this.tempoRespostaId = tempoRespostaId;
    }
    
    @Override
    public int hashCode() {
        // Uses only id, to match equals; an instance with a null id hashes to 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AlarmeNivel)) {
            return false;
        }
        AlarmeNivel other = (AlarmeNivel) object;
        // Returns false when exactly one id is null or when both are set and differ; two instances
        // whose ids are both null fall through to true.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Requires nivelId to be set; the text shown is the level's description.
        return getNivelId().getDescricao();
    }

	// Negates the string comparison of the level descriptions, so sorting puts them in descending
	// order. With "Alto" and "Baixo", "Alto".compareTo("Baixo") is negative, and times -1 it is
	// positive, so "Baixo" comes first.
	public int compareTo(AlarmeNivel o) {
		return (-1)*this.getNivelId().getDescricao().compareTo(o.getNivelId().getDescricao());
	}
	
	@Transient
	public int getValorExpressao(String expressao){
		// Starts at -1, which is also what comes back when the evaluator yields false or anything
		// that is not an Integer, such as true.
		int prioridadeValor = -1;
		// Each token is used as a regular expression by String.replaceAll and is replaced only
		// when its link is set, so tokens for null links reach the evaluator unchanged. The value
		// is padded with spaces so it stays a separate token beside operators, e.g. a valor of 3
		// is inserted as " 3 ".
		if (this.getSeveridadeAmbientalId() != null)
			expressao = expressao.replaceAll(ConstantesMOC.SEV_AMBIENTAL, " "+this.getSeveridadeAmbientalId().getValor()+" ");
		if (this.getSeveridadePessoalId() != null)
			expressao = expressao.replaceAll(ConstantesMOC.SEV_PESSOAL, " "+this.getSeveridadePessoalId().getValor()+" ");
		if (this.getSeveridadeProducaoId() != null)
			expressao = expressao.replaceAll(ConstantesMOC.SEV_PRODUCAO, " "+this.getSeveridadeProducaoId().getValor()+" ");
		if (this.getTempoRespostaId() != null)
			expressao = expressao.replaceAll(ConstantesMOC.TEMPO_RESPOSTA, " "+this.getTempoRespostaId().getValor()+" ");
		
		AvaliaExpressao avaliaExpressao = new AvaliaExpressao();
    	
    	// Only an Integer result becomes the value: an expression that reduces to 4 returns 4,
    	// while false returns -1.
    	Object retorno = avaliaExpressao.avaliaExpressao(expressao);
    	if (retorno instanceof Boolean && !((Boolean)retorno))
    		prioridadeValor = -1;	
    	else if (retorno instanceof Integer)
    			prioridadeValor = (Integer) retorno;	
		
		return prioridadeValor;
	}
	
	@Transient
	public int getValorExpressao(){ 
		// Reads the expression from the linked alarm's Expressao, so alarmeId and its expressaoId
		// must both be set.
		return getValorExpressao(this.getAlarmeId().getExpressaoId().getExpressao());
	}
	
	@Transient
	public String validaExpressao(){
		
		String erro = "";
		
		// Repeats the substitution of getValorExpressao(String) but reads the fields directly, so
		// the two blocks must be changed together if the tokens change.
		String expressao = this.getAlarmeId().getExpressaoId().getExpressao();
		
		if (this.severidadeAmbientalId != null)
			expressao = expressao.replaceAll(ConstantesMOC.SEV_AMBIENTAL, " "+this.severidadeAmbientalId.getValor()+" ");
		if (this.severidadePessoalId != null)
			expressao = expressao.replaceAll(ConstantesMOC.SEV_PESSOAL, " "+this.severidadePessoalId.getValor()+" ");
		if (this.severidadeProducaoId != null)
			expressao = expressao.replaceAll(ConstantesMOC.SEV_PRODUCAO, " "+this.severidadeProducaoId.getValor()+" ");
		if (this.tempoRespostaId != null)
			expressao = expressao.replaceAll(ConstantesMOC.TEMPO_RESPOSTA, " "+this.tempoRespostaId.getValor()+" ");
		
		// An empty expression is reported as wrong without calling the evaluator; substitution
		// only adds text, so this happens only when the stored expression is empty.
		if(!"".equals(expressao)){
		
			AvaliaExpressao avaliaExpressao = new AvaliaExpressao();

			Object retorno = avaliaExpressao.avaliaExpressao(expressao);
			// Only a false result counts as an error; an Integer, true or any other result leaves
			// the message empty, so an empty return string means the expression passed.
			if (retorno instanceof Boolean && !((Boolean)retorno)){ 
				erro += "Expressão Errada.\n"; 
			}
		}else{
			erro += "Expressão Errada.\n";
		}
		
		return erro;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies every field by reference, so the strings, the Double values and the
		// data Date are shared with the original, and the copy keeps the same id and therefore
		// equals the original.
		AlarmeNivel alarmeNivel = (AlarmeNivel) super.clone();
		
		if (alarmeId != null){
			// The alarm is not cloned: the copy gets a new Alarme built from the id alone, without
			// the rest of the alarm's state.
			alarmeNivel.alarmeId = new Alarme(this.alarmeId.getId());
		}
		// Each remaining link that is set is replaced by its own clone, so changing the copy's
		// level, priority, severity or response-time objects leaves the original's untouched.
		if (nivelId != null)
			alarmeNivel.nivelId = (Nivel) this.nivelId.clone();
		if (prioridadeId != null)
			alarmeNivel.prioridadeId = (Prioridade) this.prioridadeId.clone(); 
		if (severidadeAmbientalId != null)
			alarmeNivel.severidadeAmbientalId = (SeveridadeAmbiental) this.severidadeAmbientalId.clone();
		if (severidadeProducaoId != null)
			alarmeNivel.severidadeProducaoId = (SeveridadeProducao) this.severidadeProducaoId.clone();
		if (severidadePessoalId != null)
			alarmeNivel.severidadePessoalId = (SeveridadePessoal) this.severidadePessoalId.clone();
		if (tempoRespostaId != null)
			alarmeNivel.tempoRespostaId = (TempoResposta) this.tempoRespostaId.clone();
		
		return alarmeNivel;
	}
}
