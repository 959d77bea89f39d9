package br.ufrn.siga.component.loading;

import br.ufrn.siga.component.tools.SigaTimer;

import java.awt.Color;
import java.text.DecimalFormat;

/**
 * Componente para mostrar uma animação de carregamento de dados.
 * <p>
 * <p>
 * O mesmo possui uma label com uma animação de carregamento e uma label para
 * mostrar uma porcentagem de carregamento.
 * </p>
 */
public class LoadingPanel extends javax.swing.JPanel {

    /**
     * Define se o componente mostra ou não uma porcentagem.
     */
    private boolean comPorcentagem;

    /**
     * Intervalo de atualização da animação da porcentagem.
     * <p>
     */
    private long intervalo;

    /**
     * Valor Máximo a ser setado.
     */
    private double valorMax;

    /**
     * Valor Minimo a ser setado.
     */
    private double valorMin;

    /**
     * Valor a ser definido para o componente. Este é o valor que definirá a
     * porcentagem que será mostrada pelo componente.
     */
    private double valorAtual;

    /**
     * Taxa de atualização com intervalo em milissegundos definida para verificar
     * as atualizações que devem ser feitas na barra de progresso.
     */
    private int taxaAtualizacao;

    /**
     * Objeto que irá verificar o progresso de uma execução.
     */
    private LoadingProgress processoAcao;

    /**
     * Timer para mostrar o andamento do carregamento do componente.
     * <p>
     * Responsável pela animação de fading da porcentagem.
     */
    private transient SigaTimer timerFade = createTimer();

    /**
     * Timer para definir a taxa de atualização da barra de porcentagem.
     */
    private transient SigaTimer timerProgresso;

    /**
     * Label com o texto de carregamento do componente.
     */
    private javax.swing.JLabel labelCarregando;

    /**
     * Label para armazenar a animação de carregamento do componente.
     */
    private javax.swing.JLabel labelIconCarre;

    /**
     * Label para armazenar a porcentagem do movimento de carregamento.
     * <p>
     */
    private javax.swing.JLabel labelPorcentagem;

    /**
     * Panel onde a labelIconCarre está posicionada.
     */
    private javax.swing.JPanel panelIcone;

    /**
     * Panel onde a labelPorcentagem está posicionada.
     */
    private javax.swing.JPanel panelPorcentagem;

    /**
     * Construtor da classe.
     * <p>
     */
    public LoadingPanel() {
        initComponents();

        // The percentage panel starts hidden; it becomes visible only through
        // setComPorcentagem(true).
        comPorcentagem = false;
        valorMax = 1;
        valorMin = 0;
        valorAtual = 0;
        // Fade step period of 5 ms; a full fade out and back in is about 510 steps, roughly 2.5
        // seconds.
        intervalo = 5L;
        taxaAtualizacao = 500;
        panelPorcentagem.setVisible(comPorcentagem);
    }

    /**
     * Para a thread responsável pelo andamento das operações.
     * <p>
     */
    public void stopProgress() {
        // Both checks are needed because neither the timer nor the progress object exists before
        // initProgresso or setProgress.
        if (timerProgresso != null) {
            timerProgresso.parar();
        }

        if (processoAcao != null) {
            processoAcao.stopAcao();
        }
    }

    /**
     * Retorna o progresso da execução.
     *
     * @return Objeto que armazena o progresso da execução.
     */
    public LoadingProgress getProgress() {
        return processoAcao;
    }

    /**
     * Método responsável por definir o progresso.
     *
     * @param progress Objeto que será definido para a variável processoAcao.
     */
    public void setProgress(LoadingProgress progress) {
        this.processoAcao = progress;
    }

    /**
     * Retorna a a taxa de atualização.
     *
     * @return int.
     */
    public int getTaxaAtualizacao() {
        return taxaAtualizacao;
    }

    /**
     * Método responsável pela taxa de atualização.
     *
     * @param taxaAtualizacao taxaAtualicacao.
     */
    public void setTaxaAtualizacao(int taxaAtualizacao) {
        this.taxaAtualizacao = taxaAtualizacao;
    }

    /**
     * Método responsável pelo controle do progresso da execução.
     *
     * @see SigaTimer
     */
    public void initProgresso() {

        // Clears the progress values first so a restarted run does not begin from the previous
        // run's figures.
        if (processoAcao != null) {
            processoAcao.clearValores();
        }

        // Stops any earlier polling timer so two timers never update the labels at the same time.
        if (timerProgresso != null) {
            timerProgresso.parar();
        }

        timerProgresso = new SigaTimer() {
            @Override
            public void acao() {
                if (isComPorcentagem() && processoAcao != null) {
                    // A percentage above 100 is treated as the end of the process: the percentage
                    // display is hidden and this polling timer stops itself.
                    if (processoAcao.percentCarregado() <= 100) {
                        // The maximum and minimum are applied before the current value, so the
                        // percentage shown on each tick is computed against this tick's range.
                        setValorMax(processoAcao.valorMax());
                        setValorMin(processoAcao.valorMin());
                        setValorAtual(processoAcao.valorAtual());
                    } else {
                        setComPorcentagem(false);
                        this.parar();
                    }
                }
            }
        };

        // taxaAtualizacao is the polling period in milliseconds (500 by default), so changing it
        // later only affects the next call to this method.
        timerProgresso.start(taxaAtualizacao);

    }

    /**
     * Verifica se o componente possui uma animação para demonstração de uma
     * porcentagem.
     *
     * @return boolean.
     */
    public boolean isComPorcentagem() {
        return comPorcentagem;
    }

    /**
     * Método para definir se o componente possuirá uma animação para
     * demonstração da porcentagem.
     *
     * @param comPorcentagem comPorcentagem.
     */
    public void setComPorcentagem(boolean comPorcentagem) {
        this.comPorcentagem = comPorcentagem;
        panelPorcentagem.setVisible(comPorcentagem);

        // Any change stops the running fade animation. Hiding keeps the timer object, so
        // setIntervalo still reaches it.
        if (timerFade != null) {
            timerFade.parar();
        }
        if (comPorcentagem) {
            // A fresh fade timer is created on every activation, so each one starts again at full
            // opacity.
            timerFade = createTimer();
            timerFade.start(intervalo);
        }
    }

    /**
     * Método para retornar o valor atual do componente.
     *
     * @return double.
     */
    public double getValorAtual() {
        return valorAtual;
    }

    /**
     * Método responsavel por guardar o valor atual e guardar a porcentagem para
     * exibição.
     *
     * @param valorAtual ValorAtual.
     */
    public void setValorAtual(double valorAtual) {
        this.valorAtual = valorAtual;

        double dividendo = valorMax - valorMin;
        // Percentage of the span between the minimum and maximum, e.g. min 0, max 200, current 50
        // gives 25.0. If max equals min the division yields infinity or NaN, which fails the range
        // check below, so the label keeps its previous text.
        double porcentagem = ((valorAtual - valorMin) * 100) / dividendo;
        // Pattern "0.0" always prints one decimal place, so 25 is shown as "25.0%".
        DecimalFormat df = new DecimalFormat("0.0");

        // Values outside 0..100 leave the label unchanged instead of showing a negative or
        // over-full percentage.
        if (porcentagem >= 0 && porcentagem <= 100) {
            labelPorcentagem.setText(df.format(porcentagem) + "%");
        }
    }

    /**
     * Método que retorna o valor Maximo setado para o componente..
     *
     * @return double.
     */
    public double getValorMax() {
        return valorMax;
    }

    /**
     * Método responsável por guardar o valor Maximo setado para o componente.
     *
     * @param valorMax ValorMax.
     */
    public void setValorMax(double valorMax) {
        this.valorMax = valorMax;
    }

    /**
     * Método que retorna o valor mínimo do componente.,
     *
     * @return double.
     */
    public double getValorMin() {
        return valorMin;
    }

    /**
     * Método responsável por guardar o valor mínimo do componente.
     *
     * @param valorMin ValorMin.
     */
    public void setValorMin(double valorMin) {
        this.valorMin = valorMin;
    }

    /**
     * Método que retorna o intervalo definido para a animação do componente
     * atual.
     *
     * @return long.
     */
    public long getIntervalo() {
        return intervalo;
    }

    /**
     * Método que define o intervalo para a animação do componente.
     *
     * @param intervalo Intervalo.
     */
    public void setIntervalo(long intervalo) {
        this.intervalo = intervalo;
        // Also changes the period of the fade timer that is running now, not only of later ones.
        if (timerFade != null) {
            timerFade.setTemp(intervalo);
        }
    }

    /**
     * Método para incrementar o valor passado como parâmetro para o valor atual
     * do componente.
     *
     * @param valor Valor a ser incrementado.
     */
    public void incrementar(double valor) {
        // Goes through setValorAtual so the percentage label is refreshed for the new value.
        setValorAtual(valorAtual + valor);
    }

    /**
     * Método responsável por controlar a troca de cores do label responsável
     * pela porcentagem. Ele funciona semelhante ao efeito Fade.
     *
     * @return SigaTimer.
     */
    private SigaTimer createTimer() {
        return new SigaTimer() {

            private int alpha = 255;
            private int inc = -1;

            @Override
            public void acao() {
                // The colour is applied before alpha changes, so the label steps through every
                // value 255, 254, ... 0 and back, one step per tick.
                labelPorcentagem.setForeground(new Color(0, 0, 0, alpha));
                alpha += inc;

                // Clamping and reversing the step makes alpha bounce between 0 and 255 without
                // leaving the valid range for Color.
                if (alpha <= 0) {
                    alpha = 0;
                    inc = 1;
                } else if (alpha >= 255) {
                    alpha = 255;
                    inc = -1;
                }
            }
        };
    }

    /**
     * Método utilizado para iniciar todos os componentes..
     */
    private void initComponents() {
        panelIcone = new javax.swing.JPanel();
        labelIconCarre = new javax.swing.JLabel();
        labelCarregando = new javax.swing.JLabel();
        panelPorcentagem = new javax.swing.JPanel();
        labelPorcentagem = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setName("Form");
        setLayout(new java.awt.GridBagLayout());

        panelIcone.setName("panelIcone");
        panelIcone.setOpaque(false);
        panelIcone.setLayout(new java.awt.GridBagLayout());

        labelIconCarre.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/ufrn/siga/component/resources/br-loader.gif")));
        labelIconCarre.setName("labelIconCarre");
        panelIcone.add(labelIconCarre, new java.awt.GridBagConstraints());

        labelCarregando.setForeground(new java.awt.Color(51, 51, 51));
        labelCarregando.setText("Carregando...");
        labelCarregando.setName("labelCarregando");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        panelIcone.add(labelCarregando, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(panelIcone, gridBagConstraints);

        panelPorcentagem.setName("panelPorcentagem");
        panelPorcentagem.setOpaque(false);

        labelPorcentagem.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelPorcentagem.setText("100%");
        labelPorcentagem.setName("labelPorcentagem");

        javax.swing.GroupLayout panelPorcentagemLayout = new javax.swing.GroupLayout(panelPorcentagem);
        panelPorcentagem.setLayout(panelPorcentagemLayout);
        panelPorcentagemLayout.setHorizontalGroup(
            panelPorcentagemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPorcentagemLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelPorcentagem)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelPorcentagemLayout.setVerticalGroup(
            panelPorcentagemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPorcentagemLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelPorcentagem)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(panelPorcentagem, gridBagConstraints);
    }
}
