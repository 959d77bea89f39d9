package br.ufrn.siga.pojo.moc;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A MOC catalogue row: a description and the removal date that marks it deleted without
 * deleting its row. Equality follows the id, as in the other entities.
 */
@MappedSuperclass
public abstract class MocDescricao implements PersisteGenericMocObject {

    private static final long serialVersionUID = 1L;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "data_remocao")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataRemocao;

    public abstract Integer getId();

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataRemocao() {
        return dataRemocao;
    }

    public void setDataRemocao(Date dataRemocao) {
        this.dataRemocao = dataRemocao;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        Integer id = ((MocDescricao) object).getId();
        return getId() == null ? id == null : getId().equals(id);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
