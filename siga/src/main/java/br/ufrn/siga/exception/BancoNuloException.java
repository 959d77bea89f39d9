/*
 * Shows a warning that no database is selected for a group and, if the user answers Sim, asks the
 * frame to open the database chooser for that group. The dialog appears only when the object is
 * armed; otherwise the call records a pending request. Either way the call disarms the object.
 */
package br.ufrn.siga.exception;

import br.ufrn.siga.util.ConstantesShared;

import javax.swing.JOptionPane;

public class BancoNuloException extends SigaException {
    private static final long serialVersionUID = 1L;

    @Override
    public void exibir() {

        if (isExibir()) {
            String erro = "Nenhuma base de dados selecionada";
            String para = " para ";
            String pergunta = "\nDeseja escolher uma base de dados agora?";

            ConstantesShared.EnumGruposDeBancos enumGruposDeBancos = this.getEnumGruposDeBancos();

            // A null group shows nothing, but it still clears the pending request.
            if (enumGruposDeBancos != null) {

                String banco;
                // For example, GRUPO_ESTATISTICAS gives "Nenhuma base de dados selecionada para
                // análises estatísticas." followed by the question on a new line.
                if (enumGruposDeBancos.equals(ConstantesShared.EnumGruposDeBancos.GRUPO_ESTATISTICAS)) {
                    banco = "análises estatísticas.";
                } else if (enumGruposDeBancos.equals(ConstantesShared.EnumGruposDeBancos.GRUPO_RACIONALIZACAO)) {
                    banco = "racionalização.";
                } else {
                    banco = "";
                    para = "";
                    pergunta = "";
                }

                //Exibe a mensagem composta
                Object[] opcoes = { "Sim", "Não" };
                // Sim is option index 0, which equals YES_OPTION; closing the dialog returns
                // CLOSED_OPTION and opens no chooser.
                int opcao = JOptionPane.showOptionDialog(null, erro + para + banco + pergunta, erro, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, opcoes, opcoes[0]);

                // Deve selecionar um banco de dados
                if (opcao == JOptionPane.YES_OPTION) {
                    getFrame().escolherBancoDialog(enumGruposDeBancos);
                }
            }
            
            setPediuParaExibir(false);
        } else {
            setPediuParaExibir(true);
        }
        setExibir(false);
    }
}
