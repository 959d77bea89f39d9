/*
 * Maps a user to the usuario table with a name and two many-to-one links into banco. The links are
 * separate columns, so they may point at the same Banco row or at different ones, and either may
 * be empty.
 */
package br.ufrn.siga.pojo.configs;

import br.ufrn.siga.pojo.Entidade;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A user, with the databases chosen for statistics and for rationalisation.
 */
@Entity
@Table(name = "usuario")
public class Usuario extends Entidade {

    private static final long serialVersionUID = 1L;

    /**
     * Each insert takes one value of usuario_id_seq (allocationSize 1); the id is null until
     * persist, and Entidade compares users by it.
     */
    @Id
    @SequenceGenerator(name = "SEQ_USUARIO", sequenceName = "usuario_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_USUARIO")
    @Column(name = "id", nullable = false)
    private Integer id;

    @Column(name = "usuario")
    private String usuario;

    /**
     * Holds a Banco id; with JPA's default optional join the column may stay null when no database
     * has been chosen, and the same holds for bancoRacionalizacao.
     */
    @JoinColumn(name = "banco_estatisticas", referencedColumnName = "id")
    @ManyToOne
    private Banco bancoEstatisticas;

    @JoinColumn(name = "banco_racionalizacao", referencedColumnName = "id")
    @ManyToOne
    private Banco bancoRacionalizacao;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public Banco getBancoEstatisticas() {
        return bancoEstatisticas;
    }

    public void setBancoEstatisticas(Banco bancoEstatisticas) {
        this.bancoEstatisticas = bancoEstatisticas;
    }

    public Banco getBancoRacionalizacao() {
        return bancoRacionalizacao;
    }

    public void setBancoRacionalizacao(Banco bancoRacionalizacao) {
        this.bancoRacionalizacao = bancoRacionalizacao;
    }
}
