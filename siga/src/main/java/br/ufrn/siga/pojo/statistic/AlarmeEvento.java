/*
 * Gathers the text columns that occurrences and alarm cycles share, as a mapped superclass with no
 * table and no id of its own, so each subclass maps them into its own table and supplies the id
 * Entidade compares. Every field is a plain property with no checks, and level, area, location and
 * priority are held as text, not as joins to the MOC catalogue entities.
 */
package br.ufrn.siga.pojo.statistic;

import br.ufrn.siga.pojo.Entidade;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * The columns that an occurrence and the alarm cycle built from it share: the alarm's
 * identification and descriptions, copied from the first occurrence into the cycle.
 */
@MappedSuperclass
public abstract class AlarmeEvento extends Entidade implements IAlarmesEventos {

    /**
     * A plain String, not a link to Area, so renaming or removing an Area row leaves this text
     * unchanged.
     */
    @Column(name = "area")
    private String area;

    @Column(name = "ator")
    private String ator;

    @Column(name = "desc1")
    private String desc1;

    @Column(name = "desc2")
    private String desc2;

    @Column(name = "desc3")
    private String desc3;

    @Column(name = "desc_tipo")
    private String descTipo;

    @Column(name = "localizacao")
    private String localizacao;

    /**
     * AlarmeCiclo's named query matches this text, the tag and the activation with exact equality
     * to find an existing cycle, so a difference in spelling or case counts as a different cycle.
     */
    @Column(name = "nivel")
    private String nivel;

    @Column(name = "origem")
    private String origem;

    /**
     * Text, not a link to Prioridade, so it can hold values outside that catalogue.
     */
    @Column(name = "prioridade")
    private String prioridade;

    @Column(name = "qualidade")
    private String qualidade;

    /**
     * Field and column names differ here (subArea1 to sub_area_1, subArea2 to sub_area_2); JPQL
     * uses the field names.
     */
    @Column(name = "sub_area_1")
    private String subArea1;

    @Column(name = "sub_area_2")
    private String subArea2;

    /**
     * Not declared unique: occurrences and cycles may share a tag, and AlarmeCiclo also tells them
     * apart by level and activation time.
     */
    @Column(name = "tag")
    private String tag;

    /**
     * Kept as text, unlike the Integer valor of MocValor, so the database applies no numeric check
     * or ordering to it.
     */
    @Column(name = "valor")
    private String valor;

    @Column(name = "condicao")
    private String condicao;

    @Column(name = "descricao_qualidade")
    private String descricaoQualidade;

    /**
     * Boolean wrapper: a null column stays null rather than turning into false.
     */
    @Column(name = "reconhecimento_obrigatorio")
    private Boolean reconhecimentoObrigatorio;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAtor() {
        return ator;
    }

    public void setAtor(String ator) {
        this.ator = ator;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getDesc3() {
        return desc3;
    }

    public void setDesc3(String desc3) {
        this.desc3 = desc3;
    }

    public String getDescTipo() {
        return descTipo;
    }

    public void setDescTipo(String descTipo) {
        this.descTipo = descTipo;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public String getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(String prioridade) {
        this.prioridade = prioridade;
    }

    public String getQualidade() {
        return qualidade;
    }

    public void setQualidade(String qualidade) {
        this.qualidade = qualidade;
    }

    public String getSubArea1() {
        return subArea1;
    }

    public void setSubArea1(String subArea1) {
        this.subArea1 = subArea1;
    }

    public String getSubArea2() {
        return subArea2;
    }

    public void setSubArea2(String subArea2) {
        this.subArea2 = subArea2;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getCondicao() {
        return condicao;
    }

    public void setCondicao(String condicao) {
        this.condicao = condicao;
    }

    public String getDescricaoQualidade() {
        return descricaoQualidade;
    }

    public void setDescricaoQualidade(String descricaoQualidade) {
        this.descricaoQualidade = descricaoQualidade;
    }

    public Boolean getReconhecimentoObrigatorio() {
        return reconhecimentoObrigatorio;
    }

    public void setReconhecimentoObrigatorio(Boolean reconhecimentoObrigatorio) {
        this.reconhecimentoObrigatorio = reconhecimentoObrigatorio;
    }
}
