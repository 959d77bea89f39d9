/*
 * Supplies the descricao and data_remocao columns to each entity that extends it, without a table
 * of its own; subclasses declare the id that Entidade's equality needs.
 */
package br.ufrn.siga.pojo.moc;

import br.ufrn.siga.pojo.Entidade;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A MOC catalogue row: a description and the removal date that marks it deleted without
 * deleting its row.
 */
@MappedSuperclass
public abstract class MocDescricao extends Entidade implements PersisteGenericMocObject {

    private static final long serialVersionUID = 1L;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "data_remocao")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataRemocao;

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

    /**
     * Object.clone copies fields shallowly, so the copy keeps the id, equals the original and
     * shares the dataRemocao Date instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns the description in place of Entidade's class-and-id text; null when descricao is
     * unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
