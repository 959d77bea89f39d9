/*
 * JPA entity for one row of the alarme table. It holds the alarm's tag, description, timestamp,
 * logins and status, and links to plant, area, location, unit, expression and an older alarm. Its
 * levels (AlarmeNivel rows) are loaded eagerly and cascaded with every operation. Identity comes
 * from id alone. The transient historico flag switches toString between the tag and a history
 * label. concatenaInfoAlarme flattens the alarm and its levels into one string, and clone
 * deep-copies the associations and levels.
 */
package br.ufrn.siga.pojo.moc;

import br.ufrn.siga.util.Formatador;
import br.ufrn.siga.util.SigaHelperShared;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "alarme")
@NamedQueries({
        // Each named query matches one column by exact equality on a named parameter (:tag,
        // :descricao or :id), which callers must bind before running it.
        @NamedQuery(name = "Alarme.findByTag", query = "SELECT a FROM Alarme a WHERE a.tag = :tag"),
        @NamedQuery(name = "Alarme.findByDescricao", query = "SELECT a FROM Alarme a WHERE a.descricao = :descricao"),
        @NamedQuery(name = "Alarme.findById", query = "SELECT a FROM Alarme a WHERE a.id = :id") })
public class Alarme implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    // Non-nullable column, and the value toString returns when historico is false, so it should be
    // set before persisting or displaying.
    @Column(name = "tag", nullable = false)
    private String tag;
    @Column(name = "descricao")
    private String descricao;
    // Drawn from alarme_id_seq with allocationSize 1, so each insert takes exactly one sequence
    // value. It is null until persisted or set through a constructor or setter.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_ALARME")
    @SequenceGenerator(name = "SEQ_ALARME", sequenceName = "alarme_id_seq", allocationSize = 1)
    @Column(name = "id", nullable = false)
    private Integer id;
    @Column(name = "data")
    @Temporal(TemporalType.TIMESTAMP)
    private Date data;
    @Column(name = "codigo")
    private String codigo;
    @Column(name = "status")
    private Integer status;
    @Column(name = "login_cadastro")
    private String loginCadastro;
    @Column(name = "login_atualizacao")
    private String loginAtualizacao;
    @Column(name = "modificacoes")
    private String modificacoes;
    // Cascade PERSIST means persisting a new alarm also persists a not-yet-saved Planta attached
    // here; other operations are not cascaded to it.
    @JoinColumn(name = "planta_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private Planta plantaId;
    // Self-reference to another alarm row, fetched lazily. clone copies this reference rather than
    // cloning it.
    @JoinColumn(name = "alarme_antigo_id", referencedColumnName = "id")
    @ManyToOne(fetch = FetchType.LAZY)
    private Alarme alarmeAntigo;
    /**
     * Correlacionamento dos niveis de um alarme. Relacao Alarme/AlarmeNivel
     * (One-to-Many)
     */
    @OneToMany(mappedBy = "alarmeId", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private List<AlarmeNivel> alarmeNivelCollection;
    @JoinColumn(name = "area_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private Area areaId;
    @JoinColumn(name = "localizacao_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private Localizacao localizacaoId;
    @JoinColumn(name = "unidade_id", referencedColumnName = "id")
    @ManyToOne(cascade = CascadeType.PERSIST)
    private Unidade unidadeId;
    // No cascade, unlike the other many-to-one links, so the Expressao must already be persisted
    // when the alarm is saved.
    @JoinColumn(name = "expressao_id", referencedColumnName = "id")
    @ManyToOne
    private Expressao expressaoId;
    // Not stored; only getCountNiveis reads and advances it, starting from 0 on each new instance.
    @Transient
    private int countNiveis = 0;
    // Not stored; when true, toString shows the alarm's timestamp instead of its tag.
    @Transient
    private boolean historico;

    public Alarme() {
    }

    public Alarme(Integer id) {
        this.id = id;
    }

    public Alarme(Integer id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        // Null becomes "" and other values lose surrounding whitespace, e.g. "  Alta " is stored
        // as "Alta". No other setter normalises its input.
        this.descricao = descricao == null ? "" : descricao.trim();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<AlarmeNivel> getAlarmeNivelCollection() {
        return alarmeNivelCollection;
    }

    public void setAlarmeNivelCollection(List<AlarmeNivel> alarmeNivelCollection) {
        this.alarmeNivelCollection = alarmeNivelCollection;
    }

    public Area getAreaId() {
        return areaId;
    }

    public void setAreaId(Area areaId) {
        this.areaId = areaId;
    }

    public Localizacao getLocalizacaoId() {
        return localizacaoId;
    }

    public void setLocalizacaoId(Localizacao localizacaoId) {
        this.localizacaoId = localizacaoId;
    }

    public Unidade getUnidadeId() {
        return unidadeId;
    }

    public void setUnidadeId(Unidade unidadeId) {
        this.unidadeId = unidadeId;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Planta getPlantaId() {
        return plantaId;
    }

    public void setPlantaId(Planta plantaId) {
        this.plantaId = plantaId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Alarme getAlarmeAntigo() {
        return alarmeAntigo;
    }

    public void setAlarmeAntigo(Alarme alarmeAntigo) {
        this.alarmeAntigo = alarmeAntigo;
    }

    public String getLoginCadastro() {
        return loginCadastro;
    }

    public void setLoginCadastro(String loginCadastro) {
        this.loginCadastro = loginCadastro;
    }

    public String getLoginAtualizacao() {
        return loginAtualizacao;
    }

    public void setLoginAtualizacao(String loginAtualizacao) {
        this.loginAtualizacao = loginAtualizacao;
    }

    public Expressao getExpressaoId() {
        return expressaoId;
    }

    public void setExpressaoId(Expressao expressaoId) {
        this.expressaoId = expressaoId;
    }

    public String getModificacoes() {
        return modificacoes;
    }

    public void setModificacoes(String modificacoes) {
        this.modificacoes = modificacoes;
    }

    @Override
    public int hashCode() {
        // Uses only id, consistent with equals; an alarm without an id hashes to 0.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are
        // not set
        if (!(object instanceof Alarme)) {
            return false;
        }
        Alarme other = (Alarme) object;
        // Only ids are compared, so two alarms with null ids count as equal, and differing tags or
        // levels never make alarms unequal.
        if ((id == null && other.id != null) || (id != null && !id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // In history mode the label is the formatted timestamp, or "ATUAL" when no timestamp is
        // set. Otherwise the tag is returned, which may be null.
        if (historico) {
            if (this.getData() != null) {
                return Formatador.formatarDataHora(this.getData());
            } else {
                return "ATUAL";
            }
        }
        return tag;
    }

    @Transient
    public int getCountNiveis() {
        // Pre-increment makes every call a counter step: the first call on an instance returns 1,
        // the second 2, and so on, with no reset.
        return ++countNiveis;
    }

    @Transient
    public boolean isHistorico() {
        return historico;
    }

    public void setHistorico(boolean historico) {
        this.historico = historico;
    }

    /**
     * Concatena, sem separadores, as informacoes relevantes dos atributos na
     * string e retorna na seguinte ordem:
     * 
     * tag, area, localizacao, planta, expressao, [nivelId, nivel, ponto
     * operacao, valor ativacao, range maximo, range minimo, tipo confirmacao,
     * severidade ambiental, severidade pessoal, severidade producao,
     * classificacao tempo resposta, prioridade, acao automatica, acao manual,
     * causa raiz, estrategia inibicao, justificativa Inibicao, inibicao], ...
     */
    @Transient
    public String concatenaInfoAlarme() {
        // The StringBuilder(String) constructor throws NullPointerException on a null tag. Area
        // and location are dereferenced without checks, so both must be set. Plant and expression
        // are optional and contribute "" when absent.
        StringBuilder infoAlarme = new StringBuilder(this.getTag());
        infoAlarme.append(this.getAreaId().getArea());
        infoAlarme.append(this.getLocalizacaoId().getDescricao());
        infoAlarme.append(this.getPlantaId() != null ? this.getPlantaId().getDescricao() : "");
        infoAlarme.append(this.getExpressaoId() != null ? this.getExpressaoId().getExpressao() : "");

        if (this.getAlarmeNivelCollection() != null) {
            // Levels are appended in the iteration order of the TreeSet returned by the helper,
            // not in the list's own order.
            TreeSet<AlarmeNivel> niveis = SigaHelperShared.toTreeSet(this.getAlarmeNivelCollection());
            for (Iterator<AlarmeNivel> it = niveis.iterator(); it.hasNext();) {
                AlarmeNivel alarmeNivel = it.next();

                // The level's nivel is dereferenced unchecked and must be present. Other fields go
                // through StringBuilder.append, which writes "null" for null objects. The five
                // lookup descriptions below fall back to "" instead.
                infoAlarme.append(alarmeNivel.getId());
                infoAlarme.append(alarmeNivel.getNivelId().getDescricao());
                infoAlarme.append(alarmeNivel.getPontooperacao());
                infoAlarme.append(alarmeNivel.getValorativacao());
                infoAlarme.append(alarmeNivel.getRangemax());
                infoAlarme.append(alarmeNivel.getRangemin());
                infoAlarme.append(alarmeNivel.getConfirmacao());
                infoAlarme.append(alarmeNivel.getSeveridadeAmbientalId() != null ? alarmeNivel.getSeveridadeAmbientalId()
                        .getDescricao() : "");
                infoAlarme.append(alarmeNivel.getSeveridadePessoalId() != null ? alarmeNivel.getSeveridadePessoalId()
                        .getDescricao() : "");
                infoAlarme.append(alarmeNivel.getSeveridadeProducaoId() != null ? alarmeNivel
                        .getSeveridadeProducaoId().getDescricao() : "");
                infoAlarme.append(alarmeNivel.getTempoRespostaId() != null ? alarmeNivel.getTempoRespostaId()
                        .getDescricao() : "");
                infoAlarme.append(alarmeNivel.getPrioridadeId() != null ? alarmeNivel.getPrioridadeId().getDescricao()
                        : "");
                infoAlarme.append(alarmeNivel.getAcaoautomatica());
                infoAlarme.append(alarmeNivel.getAcaomanual());
                infoAlarme.append(alarmeNivel.getCausaraiz());
                infoAlarme.append(alarmeNivel.getEstrategiainibicao());
                infoAlarme.append(alarmeNivel.getJustificativa());
                infoAlarme.append(alarmeNivel.getInibicao());
            }
        }

        // Only leading and trailing whitespace is removed; values inside stay joined with no
        // separator, so different field splits can produce the same string.
        return infoAlarme.toString().trim();
    }

    @Override
    public Object clone() {
        try {
            // Object.clone gives a shallow copy. Each non-null association below is then replaced
            // by its own clone, while a null one stays null. alarmeAntigo, status and the
            // transient fields are copied as they are.
            Alarme a = (Alarme) super.clone();
            if (this.areaId != null)
                a.areaId = (Area) this.areaId.clone();
            if (this.expressaoId != null)
                a.expressaoId = (Expressao) this.expressaoId.clone();
            if (this.localizacaoId != null)
                a.localizacaoId = (Localizacao) this.localizacaoId.clone();
            if (this.plantaId != null)
                a.plantaId = (Planta) this.plantaId.clone();
            if (this.unidadeId != null)
                a.unidadeId = (Unidade) this.unidadeId.clone();

            // The clone receives a new list of cloned levels, so editing the copy's levels leaves
            // the original's untouched. Each level's back reference is whatever AlarmeNivel.clone
            // gives it.
            // An alarm with no level list gives a clone with none.
            if (this.getAlarmeNivelCollection() != null) {
                ArrayList<AlarmeNivel> niveis = new ArrayList<AlarmeNivel>();
                for (Iterator<AlarmeNivel> it = this.getAlarmeNivelCollection().iterator(); it.hasNext();) {
                    AlarmeNivel alarmeNivel = it.next();
                    niveis.add((AlarmeNivel) alarmeNivel.clone());
                }
                a.setAlarmeNivelCollection(niveis);
            }
            return a;
        } catch (CloneNotSupportedException e) {
            // Since Alarme implements Cloneable, Object.clone does not throw here. This path would
            // print the trace and return null.
            e.printStackTrace();
        }
        return null;
    }

    // Builds a new list holding each level's Nivel in the collection's order, duplicates included.
    // A null or empty collection yields an empty list, never null.
    public ArrayList<Nivel> getNiveis() {
        ArrayList<Nivel> niveis = new ArrayList<Nivel>();
        if (this.alarmeNivelCollection != null && !this.alarmeNivelCollection.isEmpty()) {
            for (AlarmeNivel alarmeNivel : this.alarmeNivelCollection) {
                niveis.add(alarmeNivel.getNivelId());
            }
        }
        return niveis;
    }
}
