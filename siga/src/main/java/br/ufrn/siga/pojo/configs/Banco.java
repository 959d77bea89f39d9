/*
 * Maps one database connection entry to the banco table: address, port, database name and
 * credentials, plus a many-to-one link to its TipoBanco row. The fields are plain bean properties
 * with no checks, so any of them stays null until set.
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
 * Connection data of a database a user can work on.
 */
@Entity
@Table(name = "banco")
public class Banco extends Entidade {

    private static final long serialVersionUID = 1L;

    /**
     * One value of banco_id_seq is drawn per insert (allocationSize 1); the id stays null until
     * persist, and Entidade compares entries by it.
     */
    @Id
    @SequenceGenerator(name = "SEQ_BANCO", sequenceName = "banco_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_BANCO")
    @Column(name = "id", nullable = false)
    private Integer id;

    /**
     * The tipo column holds the id of a tipo_banco row; with the JPA defaults the link is
     * optional, so a Banco can be saved without a type.
     */
    @JoinColumn(name = "tipo", referencedColumnName = "id")
    @ManyToOne
    private TipoBanco tipo;

    @Column(name = "ip")
    private String ip;

    /**
     * Integer rather than int, so a missing port stays null instead of becoming 0.
     */
    @Column(name = "porta")
    private Integer porta;

    @Column(name = "nome")
    private String nome;

    @Column(name = "usuario")
    private String usuario;

    @Column(name = "senha")
    private String senha;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public TipoBanco getTipo() {
        return tipo;
    }

    public void setTipo(TipoBanco tipo) {
        this.tipo = tipo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPorta() {
        return porta;
    }

    public void setPorta(Integer porta) {
        this.porta = porta;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
