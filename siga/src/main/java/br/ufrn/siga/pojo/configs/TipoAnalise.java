/*
 * Maps an analysis kind to a row of tipo_analise: a sequence-generated id and a name, with
 * equality by id inherited from Entidade.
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
 * The kind of an analysis, whose parameters Parametros holds.
 */
@Entity
@Table(name = "tipo_analise")
public class TipoAnalise extends Entidade {

    private static final long serialVersionUID = 1L;

    /**
     * allocationSize 1 makes each insert take one value of tipo_analise_id_seq; before persist the
     * id is null, so unsaved kinds equal one another and hash to 0.
     */
    @Id
    @SequenceGenerator(name = "SEQ_TIPO_ANALISE", sequenceName = "tipo_analise_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_TIPO_ANALISE")
    @Column(name = "id", nullable = false)
    private Integer id;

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
