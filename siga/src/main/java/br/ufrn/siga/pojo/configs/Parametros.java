/*
 * Maps a row of the parametros table: a set of numeric analysis settings owned by a Usuario and
 * tied to a TipoAnalise. The settings are a Double limit, a Long window, and counts for quantity,
 * alarms, days and the initial and final avalanche values. Ids come from parametros_id_seq, one
 * value per insert. Named queries filter by id, limite, janela or quantidade. Equality and hashing
 * depend on the id only.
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
@Table(name = "parametros")
@NamedQueries({
    // The queries test exact equality, so findByLimite returns only rows whose stored Double
    // equals the parameter exactly. The four qnt_ counts have no named query.
    @NamedQuery(name = "Parametros.findById", query = "SELECT p FROM Parametros p WHERE p.id = :id"),
    @NamedQuery(name = "Parametros.findByLimite", query = "SELECT p FROM Parametros p WHERE p.limite = :limite"),
    @NamedQuery(name = "Parametros.findByJanela", query = "SELECT p FROM Parametros p WHERE p.janela = :janela"),
    @NamedQuery(name = "Parametros.findByQuantidade", query = "SELECT p FROM Parametros p WHERE p.quantidade = :quantidade")})
public class Parametros implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @SequenceGenerator(name="SEQ_PARAMETROS",sequenceName = "parametros_id_seq",allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_PARAMETROS")
    @Column(name = "id", nullable = false)
    private Integer id;
    // All settings are boxed types, so an unset column reads back as null, and unboxing one in
    // arithmetic throws NullPointerException.
    @Column(name = "limite")
    private Double limite;
    @Column(name = "janela")
    private Long janela;
    @Column(name = "quantidade")
    private Integer quantidade;
    // These counters are named after their short qnt_ columns. Renaming a field changes only the
    // Java side, because @Column fixes the column name.
    @Column(name = "qnt_alarmes")
    private Integer quantidadeAlarmes;
    @Column(name = "qnt_dias")
    private Integer quantidadeDias;
    @Column(name = "qnt_inicial_avalanche")
    private Integer quantidadeInicialAvalanche;
    @Column(name = "qnt_final_avalanche")
    private Integer quantidadeFinalAvalanche;
    // Read and written through getUsuario and setUsuario, not through names that follow the field.
    @JoinColumn(name = "usuario_id", referencedColumnName = "id")
    @ManyToOne
    private Usuario usuario_id;
    // The tipo_analise column holds the id of the linked TipoAnalise row.
    @JoinColumn(name = "tipo_analise", referencedColumnName = "id")
    @ManyToOne
    private TipoAnalise tipoAnalise;

    // The provider uses this no-arg constructor to build instances when it loads rows.
    public Parametros() {
    }

    public Parametros(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getJanela() {
        return janela;
    }

    public void setJanela(Long janela) {
        this.janela = janela;
    }

    public Double getLimite() {
        return limite;
    }

    public void setLimite(Double limite) {
        this.limite = limite;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public Integer getQuantidadeAlarmes() {
        return quantidadeAlarmes;
    }

    public void setQuantidadeAlarmes(Integer quantidadeAlarmes) {
        this.quantidadeAlarmes = quantidadeAlarmes;
    }

    public Integer getQuantidadeDias() {
        return quantidadeDias;
    }

    public void setQuantidadeDias(Integer quantidadeDias) {
        this.quantidadeDias = quantidadeDias;
    }

    public Integer getQuantidadeFinalAvalanche() {
        return quantidadeFinalAvalanche;
    }

    public void setQuantidadeFinalAvalanche(Integer quantidadeFinalAvalanche) {
        this.quantidadeFinalAvalanche = quantidadeFinalAvalanche;
    }

    public Integer getQuantidadeInicialAvalanche() {
        return quantidadeInicialAvalanche;
    }

    public void setQuantidadeInicialAvalanche(Integer quantidadeInicialAvalanche) {
        this.quantidadeInicialAvalanche = quantidadeInicialAvalanche;
    }

    public Usuario getUsuario() {
        return usuario_id;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario_id = usuario;
    }

    public TipoAnalise getTipoAnalise() {
        return tipoAnalise;
    }

    public void setTipoAnalise(TipoAnalise tipoAnalise) {
        this.tipoAnalise = tipoAnalise;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // The hash equals the id's value, so an id of 12 gives 12 and a null id gives 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Parametros)) {
            return false;
        }
        Parametros other = (Parametros) object;
        // Only the ids are compared. Limits, counts and links play no part.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.ufrn.siga.pojo.configs.Parametros[id=" + id + "]";
    }

}
