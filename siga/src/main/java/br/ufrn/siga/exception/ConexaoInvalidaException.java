/*
 * Shows a connection failure dialog naming the database group, under the same arm, pending and
 * disarm rule as BancoNuloException.
 */
package br.ufrn.siga.exception;

import br.ufrn.siga.util.ConstantesShared;

import javax.swing.JOptionPane;

public class ConexaoInvalidaException extends SigaException {
    private static final long serialVersionUID = 1L;

    @Override
    public void exibir() {

        if (isExibir()) {
            String banco = "";

            ConstantesShared.EnumGruposDeBancos enumGruposDeBancos = this.getEnumGruposDeBancos();
            if(enumGruposDeBancos != null){

                // Other groups keep banco empty, so the message ends at "de ".
                switch (enumGruposDeBancos) {
                case GRUPO_RACIONALIZACAO:
                    banco = "racionalização.";
                    break;
                case GRUPO_ESTATISTICAS:
                    banco = "estatísticas.";

                    break;
                }

                // GRUPO_ESTATISTICAS gives "Não foi possível conectar à base de dados de
                // estatísticas."
                JOptionPane.showMessageDialog(null, "Não foi possível conectar à base de dados de " + banco, "Falha de conexão",
                        JOptionPane.ERROR_MESSAGE);
                
            }
            setPediuParaExibir(false);
        } else {
            setPediuParaExibir(true);
        }
        setExibir(false);

    }
}
