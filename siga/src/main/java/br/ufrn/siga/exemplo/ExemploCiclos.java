/*
 * Demo program: it turns on database creation, stops if no statistics session factory exists, and
 * stores eight hand-made alarm occurrences. It then runs ProcessoAlarmeCiclo.gerarCiclosSalvando
 * and prints the resulting cycles as a fixed-width table. Occurrence times are given as second
 * offsets from one start instant, so their spacing is the same on every run.
 */
package br.ufrn.siga.exemplo;

import br.ufrn.siga.persistencia.SingletonSessionFactory;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.persistencia.statistic.OcorrenciaPersistencia;
import br.ufrn.siga.pojo.statistic.AlarmeCiclo;
import br.ufrn.siga.pojo.statistic.Ocorrencia;
import br.ufrn.siga.processamento.ProcessoAlarmeCiclo;
import br.ufrn.siga.util.Formatador;

import java.util.ArrayList;
import java.util.Date;

/**
 * Example: creates the statistics schema, stores the occurrences of two alarms, turns them into
 * cycles with ProcessoAlarmeCiclo and prints each cycle. Uses the database of sigaStatistics.xml.
 */
public class ExemploCiclos {

    /**
     * Truncated to a whole second, so 1234567 ms becomes 1234000 and every occurrence time has
     * zero milliseconds.
     */
    private static final long INICIO = System.currentTimeMillis() / 1000 * 1000;

    private static Ocorrencia ocorrencia(String tag, String nivel, String estado, int segundos) {
        Ocorrencia ocorrencia = new Ocorrencia();
        ocorrencia.setTag(tag);
        ocorrencia.setNivel(nivel);
        ocorrencia.setEstado(estado);
        // The long multiplier keeps the product in long arithmetic.
        ocorrencia.setData(new Date(INICIO + segundos * 1000L));
        return ocorrencia;
    }

    public static void main(String[] args) {
        // The flag is set before getInstance, so it is in place when the session factory is
        // requested.
        SingletonSessionFactory.setCriarBanco(true);
        if (SingletonSessionFactory.getInstance().getSessionFactory(SubSistemas.STATISTICS) == null) {
            System.err.println("No connection to the statistics database; see setup-database.sh.");
            System.exit(1);
        }
        ArrayList<Ocorrencia> ocorrencias = new ArrayList<Ocorrencia>();
        // TI-101 goes active and unacknowledged at 0 s, acknowledged at 45, inactive at 130,
        // active again at 300, inactive at 360 and acknowledged at 400. PI-202 is active from 20 s
        // and disabled at 80.
        ocorrencias.add(ocorrencia("TI-101", "HIGH", "ACT/UNACK", 0));
        ocorrencias.add(ocorrencia("TI-101", "HIGH", "ACT/ACK", 45));
        ocorrencias.add(ocorrencia("TI-101", "HIGH", "INACT/ACK", 130));
        ocorrencias.add(ocorrencia("TI-101", "HIGH", "ACT/UNACK", 300));
        ocorrencias.add(ocorrencia("TI-101", "HIGH", "INACT/UNACK", 360));
        ocorrencias.add(ocorrencia("TI-101", "HIGH", "INACT/ACK", 400));
        ocorrencias.add(ocorrencia("PI-202", "LOLO", "ACT/UNACK", 20));
        ocorrencias.add(ocorrencia("PI-202", "LOLO", "DISABLED", 80));
        // All occurrences are saved before the cycles are generated.
        new OcorrenciaPersistencia().saveCollection(ocorrencias);

        ArrayList<AlarmeCiclo> ciclos = new ProcessoAlarmeCiclo().gerarCiclosSalvando();
        System.out.println("tag     level  start             duration(s)  ack(s)  final state");
        for (AlarmeCiclo ciclo : ciclos) {
            // Column widths match the header: tag 7, level 6, start 17, duration 11,
            // acknowledgement 6. The final state is printed with %d as an integer.
            System.out.printf("%-7s %-6s %-17s %11d  %6d  %d%n", ciclo.getTag(), ciclo.getNivel(),
                    Formatador.formatarDataHora(ciclo.getData()), ciclo.getTempoDuracao(),
                    ciclo.getTempoReconhecimento(), ciclo.getEstadoFinal());
        }
    }
}
