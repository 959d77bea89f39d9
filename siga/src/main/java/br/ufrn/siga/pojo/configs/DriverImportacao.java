/*
 * Maps a row of the driver_importacao table. Each row is a named import driver with three
 * event-type strings, four state strings each paired with a search string, and the DePara column
 * mappings that belong to it. The mappings live in deparaCollection, which is loaded eagerly and
 * cascaded on every operation, while deparaRemovidos is a transient list kept only in memory.
 * Equality and hashing use the id, and toString returns the name.
 */
package br.ufrn.siga.pojo.configs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "driver_importacao")
public class DriverImportacao implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @SequenceGenerator(name = "SEQ_DRIVER_IMPORTACAO", sequenceName = "driver_importacao_id_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_DRIVER_IMPORTACAO")
    @Column(name = "id")
    private Integer id;
    @Column(name = "nome")
    private String nome;
    @Column(name = "tipo_evento_alarme")
    private String tipoEventoAlarme;
    @Column(name = "tipo_evento_evento")
    private String tipoEventoEvento;
    @Column(name = "tipo_evento_usuario")
    private String tipoEventoUsuario;
    @Column(name = "estado_ativacao")
    private String estadoAtivacao;
    /**
     * The state settings come in pairs, each estado field with its busca field, for activation,
     * recognition, deactivation and suppression. The busca field names drop the estado_ prefix
     * that their estado_busca_ columns keep.
     */
    @Column(name = "estado_busca_ativacao")
    private String buscaAtivacao;
    @Column(name = "estado_reconhecimento")
    private String estadoReconhecimento;
    @Column(name = "estado_busca_reconhecimento")
    private String buscaReconhecimento;
    @Column(name = "estado_desativacao")
    private String estadoDesativacao;
    @Column(name = "estado_busca_desativacao")
    private String buscaDesativacao;
    @Column(name = "estado_supressao")
    private String estadoSupressao;
    @Column(name = "estado_busca_supressao")
    private String buscaSupressao;
    /**
     * mappedBy leaves the foreign key to DePara.driverImportacao, so an entry added here is saved
     * with its link only if that entry's driverImportacao is set to this driver. CascadeType.ALL
     * carries persist, merge, remove and refresh down to the entries, and EAGER loads them
     * together with the driver.
     */
    @OneToMany(mappedBy = "driverImportacao", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private  Collection<DePara> deparaCollection;
    /**
     * Not mapped to any column, so the provider never writes or reads its contents.
     */
    @Transient
    private ArrayList<DePara> deparaRemovidos;

    /**
     * Both lists start empty so that callers can add to them at once. When the provider loads a
     * row through this constructor, it then sets deparaCollection to the mapped entries and leaves
     * deparaRemovidos empty.
     */
    public DriverImportacao() {
        this.deparaCollection = new ArrayList<DePara>();
        this.deparaRemovidos = new ArrayList<DePara>();
    }

    /**
     * Sets only the id. Both lists stay null until their setters are called.
     */
    public DriverImportacao(Integer id) {
        this.id = id;
    }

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

    public Collection<DePara> getDeparaCollection() {
        return deparaCollection;
    }

    /**
     * Replaces the whole collection. The entries passed in still need their driverImportacao set
     * for the link to be stored.
     */
    public void setDeparaCollection( Collection<DePara> deparaCollection) {
        this.deparaCollection = deparaCollection;
    }

    /**
     * @return the estadoAtivacao
     */
    public String getEstadoAtivacao() {
        return estadoAtivacao;
    }

    /**
     * @param estadoAtivacao the estadoAtivacao to set
     */
    public void setEstadoAtivacao(String estadoAtivacao) {
        this.estadoAtivacao = estadoAtivacao;
    }

    /**
     * @return the estadoDesativacao
     */
    public String getEstadoDesativacao() {
        return estadoDesativacao;
    }

    /**
     * @param estadoDesativacao the estadoDesativacao to set
     */
    public void setEstadoDesativacao(String estadoDesativacao) {
        this.estadoDesativacao = estadoDesativacao;
    }

    /**
     * @return the estadoReconhecimento
     */
    public String getEstadoReconhecimento() {
        return estadoReconhecimento;
    }

    /**
     * @param estadoReconhecimento the estadoReconhecimento to set
     */
    public void setEstadoReconhecimento(String estadoReconhecimento) {
        this.estadoReconhecimento = estadoReconhecimento;
    }

    public String getEstadoSupressao() {
        return estadoSupressao;
    }

    public void setEstadoSupressao(String estadoSupressao) {
        this.estadoSupressao = estadoSupressao;
    }

    public String getTipoEventoAlarme() {
        return tipoEventoAlarme;
    }

    public void setTipoEventoAlarme(String tipoEventoAlarme) {
        this.tipoEventoAlarme = tipoEventoAlarme;
    }

    public String getTipoEventoEvento() {
        return tipoEventoEvento;
    }

    public void setTipoEventoEvento(String tipoEventoEvento) {
        this.tipoEventoEvento = tipoEventoEvento;
    }

    public String getTipoEventoUsuario() {
        return tipoEventoUsuario;
    }

    public void setTipoEventoUsuario(String tipoEventoUsuario) {
        this.tipoEventoUsuario = tipoEventoUsuario;
    }

    /**
     * @return the deparaRemovidos
     */
    public ArrayList<DePara> getDeparaRemovidos() {
        return deparaRemovidos;
    }

    /**
     * @param deparaRemovidos the deparaRemovidos to set
     */
    public void setDeparaRemovidos(ArrayList<DePara> deparaRemovidos) {
        this.deparaRemovidos = deparaRemovidos;
    }

    /**
     * @return the buscaAtivacao
     */
    public String getBuscaAtivacao() {
        return buscaAtivacao;
    }

    /**
     * @param buscaAtivacao the buscaAtivacao to set
     */
    public void setBuscaAtivacao(String buscaAtivacao) {
        this.buscaAtivacao = buscaAtivacao;
    }

    /**
     * @return the buscaReconhecimento
     */
    public String getBuscaReconhecimento() {
        return buscaReconhecimento;
    }

    /**
     * @param buscaReconhecimento the buscaReconhecimento to set
     */
    public void setBuscaReconhecimento(String buscaReconhecimento) {
        this.buscaReconhecimento = buscaReconhecimento;
    }

    /**
     * @return the buscaDesativacao
     */
    public String getBuscaDesativacao() {
        return buscaDesativacao;
    }

    /**
     * @param buscaDesativacao the buscaDesativacao to set
     */
    public void setBuscaDesativacao(String buscaDesativacao) {
        this.buscaDesativacao = buscaDesativacao;
    }

    /**
     * @return the buscaSupressao
     */
    public String getBuscaSupressao() {
        return buscaSupressao;
    }

    /**
     * @param buscaSupressao the buscaSupressao to set
     */
    public void setBuscaSupressao(String buscaSupressao) {
        this.buscaSupressao = buscaSupressao;
    }

    @Override
    public int hashCode() {
        // An id of 9 gives a hash of 9 and a null id gives 0, which is consistent with equals
        // comparing ids only.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DriverImportacao)) {
            return false;
        }
        DriverImportacao other = (DriverImportacao) object;
        // Only the ids decide. The name, the settings and the mappings are ignored.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the name itself, which stays null until setNome is called.
        return nome;
    }
}
