/*
 * Maps the grupo_funcionalidade table, a link row that joins a Funcionalidade to a GrupoUsuario
 * and records a creation timestamp and the Usuario tied to the row. Ids come from
 * grupo_funcionalidade_id_seq. Unlike the other entities here, equality and hashing follow the
 * descriptions of the linked functionality and group. As a result, two unsaved links with the same
 * pair count as one element in a hash-based set.
 */
package br.ufrn.siga.pojo.configs;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "grupo_funcionalidade")
@NamedQueries({
    // findByDataCadastro matches the exact timestamp, so it finds rows stored at that instant, not
    // every row from that day.
    @NamedQuery(name = "GrupoFuncionalidade.findById", query = "SELECT g FROM GrupoFuncionalidade g WHERE g.id = :id"),
    @NamedQuery(name = "GrupoFuncionalidade.findByDataCadastro", query = "SELECT g FROM GrupoFuncionalidade g WHERE g.dataCadastro = :dataCadastro")})
public class GrupoFuncionalidade implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id", nullable = false)
    @SequenceGenerator(name="SEQ_GRUPO_FUNCIONALIDADE",sequenceName = "grupo_funcionalidade_id_seq",allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_GRUPO_FUNCIONALIDADE")
    private Integer id;
    // TIMESTAMP keeps both the date and the time of day when the value is written and read.
    @Column(name = "data_cadastro")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;
    @JoinColumn(name = "id_funcionalidade", referencedColumnName = "id")
    @ManyToOne
    private Funcionalidade idFuncionalidade;
    @JoinColumn(name = "id_grupo_usuario", referencedColumnName = "id")
    @ManyToOne
    private GrupoUsuario idGrupoUsuario;
    // This field is exposed through getUserId and setUserId, whose names differ from both the
    // field and the column.
    @JoinColumn(name = "usuario_id", referencedColumnName = "id")
    @ManyToOne
    private Usuario usuario_id;

    public GrupoFuncionalidade() {
    }

    public GrupoFuncionalidade(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Funcionalidade getIdFuncionalidade() {
        return idFuncionalidade;
    }

    public void setIdFuncionalidade(Funcionalidade idFuncionalidade) {
        this.idFuncionalidade = idFuncionalidade;
    }

    public GrupoUsuario getIdGrupoUsuario() {
        return idGrupoUsuario;
    }

    public void setIdGrupoUsuario(GrupoUsuario idGrupoUsuario) {
        this.idGrupoUsuario = idGrupoUsuario;
    }

    public Usuario getUserId() {
        return usuario_id;
    }

    public void setUserId(Usuario userId) {
        this.usuario_id = userId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Built from the descriptions that equals compares, so equal links hash alike.
        if (idFuncionalidade != null && idGrupoUsuario != null) {
            // Example: if the functionality's description hashes to 3 and the group's to 5, the
            // result is 3 + 31 * 5 = 158. If either link is missing the hash stays 0, which agrees
            // with equals because such a link only equals itself.
            hash += Objects.hashCode(idFuncionalidade.getDescricao());
            hash += 31 * Objects.hashCode(idGrupoUsuario.getDescricao());
        }
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof GrupoFuncionalidade)) {
            return false;
        }
        GrupoFuncionalidade other = (GrupoFuncionalidade) object;
        // Equality compares the descriptions of the functionality and the group, not ids; a link
        // whose functionality or group is not set yet equals only itself.
        if (this.getIdFuncionalidade() == null || this.getIdGrupoUsuario() == null
                || other.getIdFuncionalidade() == null || other.getIdGrupoUsuario() == null) {
            return this == other;
        }
        // Descriptions are compared with Objects.equals, so two null descriptions match each
        // other. The ids of the link and of the linked rows are ignored.
        if (Objects.equals(this.getIdFuncionalidade().getDescricao(), other.getIdFuncionalidade().getDescricao()) &&
                Objects.equals(this.getIdGrupoUsuario().getDescricao(), other.getIdGrupoUsuario().getDescricao())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints only the id, which is null for an instance built with the no-arg constructor and
        // not yet saved.
        return "br.ufrn.siga.analises2.GrupoFuncionalidade[id=" + id + "]";
    }
}
