/*
 * Maps a row of the depara table, which pairs a column number with a ColunasImportacao entry and
 * ties the pair to the DriverImportacao that owns it. The driverImportacao field is the owning
 * side of that driver's deparaCollection, so it must point at the driver for driver_importacao_id
 * to be written. Equality and hashing rely on the linked column alone.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "depara")
public class DePara implements Serializable {
    private static final long serialVersionUID = 1L;
    
    @Id
    @SequenceGenerator(name = "SEQ_DEPARA", sequenceName = "depara_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_DEPARA")
    @Column(name = "id")
    private Integer id;
    @Column(name = "numero_coluna")
    private Integer numeroColuna;
    @JoinColumn(name = "coluna_id", referencedColumnName = "id")
    @ManyToOne
    private ColunasImportacao colunaId;
    @JoinColumn(name = "driver_importacao_id", referencedColumnName = "id")
    @ManyToOne
    private DriverImportacao driverImportacao;

    public DePara() {
    }

    public DePara(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getNumeroColuna() {
        return numeroColuna;
    }

    public void setNumeroColuna(Integer numeroColuna) {
        this.numeroColuna = numeroColuna;
    }

    public ColunasImportacao getColunaId() {
        return colunaId;
    }

    public void setColunaId(ColunasImportacao colunaId) {
        this.colunaId = colunaId;
    }

    public DriverImportacao getDriverImportacao() {
        return driverImportacao;
    }

    public void setDriverImportacao(DriverImportacao driverImportacao) {
        this.driverImportacao = driverImportacao;
    }

    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // getClass is used rather than instanceof, so an instance of any subclass never equals a
        // plain DePara, and the reverse also holds.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DePara other = (DePara) obj;
        // The first test lets two nulls or the same reference pass. Otherwise colunaId's own
        // equals decides, so two mappings to the same column are equal even when their ids or
        // column numbers differ.
        if (this.colunaId != other.colunaId && (this.colunaId == null || !this.colunaId.equals(other.colunaId))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Seeds 7 and 79 are applied over colunaId only, matching equals. With no column set the
        // result is 79 * 7 = 553.
        hash = 79 * hash + (this.colunaId != null ? this.colunaId.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Shows only the id; the column and its number are left out.
        return "testes.DePara[id=" + id + "]";
    }

    
}
