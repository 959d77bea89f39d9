/*
 * Maps a user group to a row of grupo_usuario with a sequence-generated id and a description; it
 * declares no field for its functionalities, and equality rests on the id.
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
 * User group; its functionalities are linked through GrupoFuncionalidade.
 */
@Entity
@Table(name = "grupo_usuario")
public class GrupoUsuario extends Entidade {

    private static final long serialVersionUID = 1L;

    /**
     * Each insert draws one value of grupo_usuario_id_seq (allocationSize 1); until then the id is
     * null and Entidade treats unsaved groups as equal.
     */
    @Id
    @SequenceGenerator(name = "SEQ_GRUPO_USUARIO", sequenceName = "grupo_usuario_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_GRUPO_USUARIO")
    @Column(name = "id", nullable = false)
    private Integer id;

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
