/*
 * Maps a grantable feature to a row of funcionalidade: a sequence-generated id and a description,
 * compared through Entidade by id alone.
 */
package br.ufrn.siga.pojo.configs;

import br.ufrn.siga.pojo.Entidade;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A feature whose access a user group can be granted.
 */
@Entity
@Table(name = "funcionalidade")
public class Funcionalidade extends Entidade {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 has the provider take one value of funcionalidade_id_seq per insert; the id
     * is null until persist, and two unsaved features count as equal.
     */
    @Id
    @SequenceGenerator(name = "SEQ_FUNCIONALIDADE", sequenceName = "funcionalidade_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_FUNCIONALIDADE")
    @Column(name = "id", nullable = false)
    private Integer id;

    /**
     * descricao carries no uniqueness or length rule here, and equality never looks at it.
     */
    @Column(name = "descricao")
    private String descricao;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
