/*
 * Test support shared by the persistence and control tests. criarEsquema builds the factories of
 * the three stores once per run while the creation flag of SingletonSessionFactory is set. limpar
 * calls it before deleting rows, so any test may begin with limpar. The other helpers build
 * Ocorrencia fixtures and dates from plain numbers, and answer Swing message dialogs from a
 * background thread.
 */
package br.ufrn.siga;

import br.ufrn.siga.persistencia.GenericPersistencia;
import br.ufrn.siga.persistencia.SingletonSessionFactory;
import br.ufrn.siga.persistencia.SubSistemas;
import br.ufrn.siga.pojo.statistic.Ocorrencia;

import java.awt.Window;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.hibernate.Session;

/**
 * The databases the settings name (see setup-database.sh): the schema is created once per run,
 * and each test empties the tables it uses.
 */
public final class BancoDeTeste {

    private static boolean criado;

    private BancoDeTeste() {
    }

    /**
     * Synchronized together with the static flag, so concurrent callers build the schema once. If
     * a store has no factory, the exception leaves criado false and the creation flag set, so the
     * next call tries again. On success the flag is cleared, so factories built later in the run
     * are made without it.
     */
    public static synchronized void criarEsquema() {
        if (!criado) {
            SingletonSessionFactory.setCriarBanco(true);
            for (int subSistema : new int[] {SubSistemas.CONFIG, SubSistemas.MOC, SubSistemas.STATISTICS}) {
                if (SingletonSessionFactory.getInstance().getSessionFactory(subSistema) == null) {
                    throw new IllegalStateException("no database for " + subSistema);
                }
            }
            SingletonSessionFactory.setCriarBanco(false);
            criado = true;
        }
    }

    /** Empties the tables, in the order given, through the subsystem's own store. */
    public static void limpar(int subSistema, String... tabelas) {
        criarEsquema();
        Session session = new GenericPersistencia(subSistema).getSession();
        try {
            // All deletes share one transaction; if one fails, the exception skips the commit and
            // the finally block still closes the session.
            session.beginTransaction();
            for (String tabela : tabelas) {
                session.createSQLQuery("delete from " + tabela).executeUpdate();
            }
            session.getTransaction().commit();
        } finally {
            session.close();
        }
    }

    /**
     * Area and mandatory acknowledgement are fixed, and processada keeps its default of false, so
     * fixtures differ only by the four arguments.
     */
    public static Ocorrencia ocorrencia(String tag, String nivel, String estado, Date data) {
        Ocorrencia ocorrencia = new Ocorrencia();
        ocorrencia.setTag(tag);
        ocorrencia.setNivel(nivel);
        ocorrencia.setEstado(estado);
        ocorrencia.setData(data);
        ocorrencia.setArea("Caldeira");
        ocorrencia.setReconhecimentoObrigatorio(true);
        return ocorrencia;
    }

    public static Date data(int ano, int mes, int dia, int hora, int minuto, int segundo) {
        // Months start at 1 here and are shifted for GregorianCalendar, which counts from 0:
        // data(2026, 3, 2, 0, 0, 0) is 2 March 2026 at midnight in the default time zone.
        return new GregorianCalendar(ano, mes - 1, dia, hora, minuto, segundo).getTime();
    }

    public static Date mais(Date data, int segundos) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(data);
        // The calendar carries over into minutes, hours and days: 45 seconds after 2 March
        // 23:59:30 is 3 March 00:00:15.
        calendar.add(Calendar.SECOND, segundos);
        return calendar.getTime();
    }

    /**
     * Clicks the button with this text in the next message dialog that shows up; returns the
     * thread that waits for it.
     */
    public static Thread responder(String botao) {
        // Polls every 50 ms for up to 10 seconds. The click is queued with invokeLater so it runs
        // on the event thread, and the thread ends after its first click, so it answers a single
        // dialog. An interrupt, or 10 seconds with no matching button, ends it without a click.
        Thread thread = new Thread(() -> {
            long fim = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < fim) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        AbstractButton button = find((JDialog) window, botao);
                        if (button != null) {
                            SwingUtilities.invokeLater(button::doClick);
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        thread.start();
        return thread;
    }

    /**
     * Searches the component tree depth-first. The first button, in component order, whose text
     * equals the given text exactly is returned; otherwise null.
     */
    private static AbstractButton find(java.awt.Container root, String text) {
        for (java.awt.Component c : root.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof java.awt.Container) {
                AbstractButton found = find((java.awt.Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
