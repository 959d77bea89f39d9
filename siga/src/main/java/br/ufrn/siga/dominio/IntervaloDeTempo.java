/*
 * Holds a start and an end Date, both set once in the constructor. No check relates the two, and
 * the same Date objects are kept and returned as given.
 */
package br.ufrn.siga.dominio;

import java.util.Date;

/**
 * A span of time from dataInicial to dataFinal.
 */
public class IntervaloDeTempo {

    private final Date dataInicial;
    private final Date dataFinal;

    public IntervaloDeTempo(Date dataInicial, Date dataFinal) {
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }
}
