/*
 * Maps a location to the localizacao table; description and removal date come from MocDescricao,
 * and only the sequence-generated id is declared here.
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
 * Location of an alarm within its plant.
 */
@Entity
@Table(name = "localizacao")
public class Localizacao extends MocDescricao {

    private static final long serialVersionUID = 1L;

    /**
     * One value of localizacao_id_seq per insert (allocationSize 1); the id is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_LOCALIZACAO")
    @SequenceGenerator(name = "SEQ_LOCALIZACAO", sequenceName = "localizacao_id_seq", allocationSize = 1)
    @Column(name = "id", nullable = false)
    private Integer id;

    public Localizacao() {
    }

    /**
     * Goes through setDescricao because descricao is private to MocDescricao.
     */
    public Localizacao(String descricao) {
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
