/*
 * Maps a named row of colunas_importacao, identified by a sequence-generated id that Entidade uses
 * for equality and hashing.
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
 * A column of the occurrence table that an import driver maps a file column to.
 */
@Entity
@Table(name = "colunas_importacao")
public class ColunasImportacao extends Entidade {

    private static final long serialVersionUID = 1L;

    /**
     * Each insert takes one value of colunas_importacao_id_seq (allocationSize 1); before persist
     * the id is null, so unsaved entries are equal and hash to 0.
     */
    @Id
    @SequenceGenerator(name = "SEQ_COLUNAS_IMPORTACAO", sequenceName = "colunas_importacao_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_COLUNAS_IMPORTACAO")
    @Column(name = "id", nullable = false)
    private Integer id;

    /**
     * No uniqueness rule is declared on nome, so two rows may share a name and still differ by id.
     */
    @Column(name = "nome")
    private String nome;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
