/*
 * Maps a database type to a row of tipo_banco, holding a sequence-generated id and the type's
 * name; equality rests on the id, not on the name.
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
 * Database type; its name is matched against EnumTiposDeBancos, e.g. "PostgreSQL".
 */
@Entity
@Table(name = "tipo_banco")
public class TipoBanco extends Entidade {

    private static final long serialVersionUID = 1L;

    /**
     * One value of tipo_banco_id_seq is drawn per insert (allocationSize 1); the id stays null
     * until persist.
     */
    @Id
    @SequenceGenerator(name = "SEQ_TIPO_BANCO", sequenceName = "tipo_banco_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_TIPO_BANCO")
    @Column(name = "id", nullable = false)
    private Integer id;

    /**
     * The field maps to the nome_tipo column, so JPQL queries use nomeTipo while SQL uses
     * nome_tipo.
     */
    @Column(name = "nome_tipo")
    private String nomeTipo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNomeTipo() {
        return nomeTipo;
    }

    public void setNomeTipo(String nomeTipo) {
        this.nomeTipo = nomeTipo;
    }
}
