/*
 * Maps an engineering unit to the unidade table; its description and removal date come from
 * MocDescricao and only the id is declared here.
 */
package br.ufrn.siga.pojo.moc;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Engineering unit of an alarm's value.
 */
@Entity
@Table(name = "unidade")
public class Unidade extends MocDescricao {

    private static final long serialVersionUID = 1L;

    /**
     * One value of unidade_id_seq per insert (allocationSize 1); until persist the id is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_UNIDADE")
    @SequenceGenerator(name = "SEQ_UNIDADE", sequenceName = "unidade_id_seq", allocationSize = 1)
    @Column(name = "id", nullable = false)
    private Integer id;

    public Unidade() {
    }

    /**
     * Sets the inherited private descricao through its setter.
     */
    public Unidade(String descricao) {
        setDescricao(descricao);
    }

    @Override
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
