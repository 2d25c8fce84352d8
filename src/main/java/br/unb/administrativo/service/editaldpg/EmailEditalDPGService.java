/*
 * Spring service that builds plain-text notices for DPG edital students and sends them through
 * EmsUtil. Both public methods compose a message and pass it to enviarEmailAluno. That method
 * looks the student up by registration and sends only when an email address exists.
 */
package br.unb.administrativo.service.editaldpg;

import br.erlangms.EmsUtil;
import br.unb.academico.model.Aluno;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.model.editaldpg.InscricaoAlunoDPG;
import br.unb.administrativo.model.editaldpg.PrestacaoAlunoDPG;
import br.unb.administrativo.model.editaldpg.SituacaoInscricaoDPGEnum;

import org.springframework.stereotype.Service;

@Service
public class EmailEditalDPGService {

	public void enviarEmailInscricao(InscricaoAlunoDPG inscricao) {
		String mensagem = " Confirmamos sua inscrição no Edital DPG do período " + inscricao.getPeriodo() + ". \n";
		enviarEmailAluno(inscricao.getAluno(), "[EditalDPG] Confirmação de Inscrição", mensagem);
	}

	public void enviaEmailPrestacaoAluno(PrestacaoAlunoDPG prestacao, InscricaoAlunoDPG inscricao) {
		// The status label comes from looking up the inscription's situation code in
		// SituacaoInscricaoDPGEnum.
		String mensagem = " Sua prestação de contas do Edital DPG do período " + inscricao.getPeriodo() + " foi analisada. \n"
				+ " Situação: " + SituacaoInscricaoDPGEnum.valorPorCodigo(inscricao.getSituacao()).getDenominacao() + ". \n";
		// The reason line is added only when a reason exists and the status is anything other than
		// 1.
		if (prestacao.getMotivoReprovacao() != null && prestacao.getStatus() != 1) {
			mensagem += " Motivo: " + prestacao.getMotivoReprovacao() + " \n";
		}
		enviarEmailAluno(inscricao.getAluno(), "[EditalDPG] Prestação de Contas", mensagem);
	}

	private void enviarEmailAluno(Integer matricula, String assunto, String mensagem) {
		Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findById(matricula);
		// A missing student, a null email or an empty email skips sending without raising an
		// error.
		if (aluno != null && aluno.getEmail() != null && !aluno.getEmail().equals("")) {
			EmsUtil.sendTextMail(aluno.getEmail(), assunto, "Prezado(a) Aluno(a), \n \n" + mensagem
					+ "\n Decanato de Pós-Graduação (DPG) \n Por favor, não responda este e-mail.", null);
		}
	}

}
