/*
 * Maps an environmental severity to the severidade_ambiental table; description and removal date
 * come from MocDescricao and the integer valor from MocValor, so only the id is declared here.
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
 * Environmental severity of an alarm level.
 */
@Entity
@Table(name = "severidade_ambiental")
public class SeveridadeAmbiental extends MocValor {

    private static final long serialVersionUID = 1L;

    /**
     * One value of severidade_ambiental_id_seq per insert (allocationSize 1); the id is null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_SEVERIDADE_AMBIENTAL")
    @SequenceGenerator(name = "SEQ_SEVERIDADE_AMBIENTAL", sequenceName = "severidade_ambiental_id_seq", allocationSize = 1)
    @Column(name = "id", nullable = false)
    private Integer id;

    public SeveridadeAmbiental() {
    }

    /**
     * Leaves valor null; only setValor fills it.
     */
    public SeveridadeAmbiental(String descricao) {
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
