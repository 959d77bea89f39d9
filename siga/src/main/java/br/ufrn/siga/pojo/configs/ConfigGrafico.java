/*
 * Maps one row of the config_grafico table to a JPA entity holding chart display settings: a
 * legend value, an orientation value, four Short flags for labels and tick marks on the X and Y
 * axes, and many-to-one links to an Analise, a Grafico and a Usuario. The id comes from the
 * config_grafico_id_seq sequence when the row is inserted. The named queries filter by id or by a
 * single settings column each. equals and hashCode compare instances by id alone.
 */
package br.ufrn.siga.pojo.configs;

import java.io.Serializable;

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

@Entity
@Table(name = "config_grafico")
@NamedQueries({
    // Each parameter is bound by the name after the colon. The JPQL refers to the Java field
    // names, not the column names, so renaming a field such as exibirRotulosX also means editing
    // its matching query here.
    @NamedQuery(name = "ConfigGrafico.findById", query = "SELECT c FROM ConfigGrafico c WHERE c.id = :id"),
    @NamedQuery(name = "ConfigGrafico.findByLegenda", query = "SELECT c FROM ConfigGrafico c WHERE c.legenda = :legenda"),
    @NamedQuery(name = "ConfigGrafico.findByOrientacao", query = "SELECT c FROM ConfigGrafico c WHERE c.orientacao = :orientacao"),
    @NamedQuery(name = "ConfigGrafico.findByExibirRotulosX", query = "SELECT c FROM ConfigGrafico c WHERE c.exibirRotulosX = :exibirRotulosX"),
    @NamedQuery(name = "ConfigGrafico.findByExibirMarcasX", query = "SELECT c FROM ConfigGrafico c WHERE c.exibirMarcasX = :exibirMarcasX"),
    @NamedQuery(name = "ConfigGrafico.findByExibirRotulosY", query = "SELECT c FROM ConfigGrafico c WHERE c.exibirRotulosY = :exibirRotulosY"),
    @NamedQuery(name = "ConfigGrafico.findByExibirMarcasY", query = "SELECT c FROM ConfigGrafico c WHERE c.exibirMarcasY = :exibirMarcasY")})
public class ConfigGrafico implements Serializable {

    private static final long serialVersionUID = 1L;
    // allocationSize 1 makes each insert take the next value from the sequence, so the stored ids
    // are exactly the sequence's values.
    @Id
    @SequenceGenerator(name = "SEQ_CONFIG_GRAFICO", sequenceName = "config_grafico_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_CONFIG_GRAFICO")
    @Column(name = "id", nullable = false)
    private Integer id;
    // The legend, orientation and four display flags are boxed Short, so a null column comes back
    // as null rather than zero, and unboxing one without a check throws NullPointerException.
    @Column(name = "legenda")
    private Short legenda;
    @Column(name = "orientacao")
    private Short orientacao;
    @Column(name = "exibir_rotulos_x")
    private Short exibirRotulosX;
    @Column(name = "exibir_marcas_x")
    private Short exibirMarcasX;
    @Column(name = "exibir_rotulos_y")
    private Short exibirRotulosY;
    @Column(name = "exibir_marcas_y")
    private Short exibirMarcasY;
    // The three references are many-to-one, so many configurations can point at the same analysis,
    // chart or user. Each is joined through the referenced row's id column.
    @JoinColumn(name = "analise_id", referencedColumnName = "id")
    @ManyToOne
    private Analise analise_id;
    @JoinColumn(name = "grafico_id", referencedColumnName = "id")
    @ManyToOne
    private Grafico grafico_id;
    @JoinColumn(name = "usuario_id", referencedColumnName = "id")
    @ManyToOne
    private Usuario usuario_id;

    public ConfigGrafico() {
    }

    public ConfigGrafico(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Short getLegenda() {
        return legenda;
    }

    public void setLegenda(Short legenda) {
        this.legenda = legenda;
    }

    public Short getOrientacao() {
        return orientacao;
    }

    public void setOrientacao(Short orientacao) {
        this.orientacao = orientacao;
    }

    public Short getExibirRotulosX() {
        return exibirRotulosX;
    }

    public void setExibirRotulosX(Short exibirRotulosX) {
        this.exibirRotulosX = exibirRotulosX;
    }

    public Short getExibirMarcasX() {
        return exibirMarcasX;
    }

    public void setExibirMarcasX(Short exibirMarcasX) {
        this.exibirMarcasX = exibirMarcasX;
    }

    public Short getExibirRotulosY() {
        return exibirRotulosY;
    }

    public void setExibirRotulosY(Short exibirRotulosY) {
        this.exibirRotulosY = exibirRotulosY;
    }

    public Short getExibirMarcasY() {
        return exibirMarcasY;
    }

    public void setExibirMarcasY(Short exibirMarcasY) {
        this.exibirMarcasY = exibirMarcasY;
    }

    // Despite the name, this returns the linked Analise entity, not its numeric id. The same holds
    // for getGraficoId and getUsuarioId.
    public Analise getAnaliseId() {
        return analise_id;
    }

    public void setAnaliseId(Analise analiseId) {
        this.analise_id = analiseId;
    }

    public Grafico getGraficoId() {
        return grafico_id;
    }

    public void setGraficoId(Grafico graficoId) {
        this.grafico_id = graficoId;
    }

    public Usuario getUsuarioId() {
        return usuario_id;
    }

    public void setUsuarioId(Usuario usuarioId) {
        this.usuario_id = usuarioId;
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash, so an id of 42 gives 42 and a null id gives 0, which agrees
        // with the id-only comparison in equals.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfigGrafico)) {
            return false;
        }
        ConfigGrafico other = (ConfigGrafico) object;
        // Instances match when their ids are equal. The settings and the three links play no part.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.ufrn.siga.pojo.configs.ConfigGrafico[id=" + id + "]";
    }
    
}
