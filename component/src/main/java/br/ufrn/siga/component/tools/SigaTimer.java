/*
 * A thread that calls acao repeatedly, sleeping temp milliseconds after each call, and calls done
 * once after the loop ends. start(temp, n) counts down n iterations; start(temp) fixes the counter
 * at 1 and never decrements it, so the loop runs until parar clears the active flag, which is seen
 * after the current sleep.
 */
package br.ufrn.siga.component.tools;

public abstract class SigaTimer extends Thread {

    private long temp;
    private volatile boolean ativo;

    public abstract void acao();

    public void done() {
    }

    private boolean limitIterations;

    private int maxIterations;

    @Override
    public void run() {
        // With a count of 0 or less from start(temp, n), acao never runs but done still does.
        while (ativo && maxIterations > 0) {
            acao();

            try {
                sleep(temp);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (limitIterations)
                maxIterations--;
        }

        done();
    }

    public synchronized void start(long temp, int maxIterations) {
        this.temp = temp;
        this.ativo = true;
        this.limitIterations = true;
        this.maxIterations = maxIterations;

        super.start();
    }

    public synchronized void start(long temp) {
        this.temp = temp;
        this.ativo = true;
        this.limitIterations = false;
        this.maxIterations = 1;

        super.start();
    }

    @Deprecated
    @Override
    public synchronized void start() {
        super.start();
    }

    public void parar() {
        this.ativo = false;
    }

    public void setTemp(long temp) {
        this.temp = temp;
    }

    public long getTemp() {
        return this.temp;
    }

}
