/*
 * Stores the accounting statements (prestação) that students file for DPG inscriptions. Each write
 * also moves the linked inscription's situation through updateSimples, which does not recompute
 * the score. A student's insert or update marks the inscription as PrestacaoContas.
 * validarPrestacao records the approval decision as Finalizada or PrestacaoNaoAprovada, sends an
 * email, and then saves the prestação.
 */
package br.unb.administrativo.service.editaldpg;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.editaldpg.EditalDPGInfra;
import br.unb.administrativo.model.editaldpg.InscricaoAlunoDPG;
import br.unb.administrativo.model.editaldpg.PrestacaoAlunoDPG;
import br.unb.administrativo.model.editaldpg.SituacaoInscricaoDPGEnum;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PrestacaoAlunoDPGService {

	public PrestacaoAlunoDPGService() {

	}

	public PrestacaoAlunoDPG findById(int id) {
		return EditalDPGInfra.getInstance().getPrestacaoAlunoDPGRepository()
				.findById(id);
	}

	public List<PrestacaoAlunoDPG> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return EditalDPGInfra.getInstance().getPrestacaoAlunoDPGRepository().find(filtro, fields, limit_ini, limit_fim,
				sort);
	}

	/**
	 * The inscription is loaded first and must exist. A student's edit sends every inscription
	 * that is not yet Finalizada back to PrestacaoContas, including one marked
	 * PrestacaoNaoAprovada. A call with ehAluno false saves only the prestação.
	 */
	public PrestacaoAlunoDPG update(PrestacaoAlunoDPG prestacaoAlunoDPG, boolean ehAluno) {
		// Gravar registro na Inscrição

		InscricaoAlunoDPG inscricao = EditalDPGApplication.getInstance().getInscricaoAlunoDPGService()
				.findById(prestacaoAlunoDPG.getCodigoInscricaoAluno());

		if (ehAluno && (inscricao.getSituacao() == null || inscricao.getSituacao() != SituacaoInscricaoDPGEnum.Finalizada.getCodigo())) {
			inscricao.setSituacao(SituacaoInscricaoDPGEnum.PrestacaoContas.getCodigo());
			EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().updateSimples(inscricao);
		}
		return EditalDPGInfra.getInstance().getPrestacaoAlunoDPGRepository()
				.update(prestacaoAlunoDPG);
	}

	public PrestacaoAlunoDPG insert(PrestacaoAlunoDPG prestacaoAlunoDPG) {

		// Gravar registro na Inscrição
		InscricaoAlunoDPG inscricao = EditalDPGApplication.getInstance().getInscricaoAlunoDPGService()
				.findById(prestacaoAlunoDPG.getCodigoInscricaoAluno());

		// Only an inscription in Deferido moves to PrestacaoContas on the first filing. In any
		// other situation the prestação is stored and the situation is left as it is.
		if (inscricao.getSituacao() != null && inscricao.getSituacao() == SituacaoInscricaoDPGEnum.Deferido.getCodigo()) {
			inscricao.setSituacao(SituacaoInscricaoDPGEnum.PrestacaoContas.getCodigo());
			EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().updateSimples(inscricao);
		}

		return EditalDPGInfra.getInstance().getPrestacaoAlunoDPGRepository()
				.insert(prestacaoAlunoDPG);
	}

	/**
	 * A null status fails before anything changes. Status 1 finalises the inscription. Any other
	 * status needs a non-empty reason and marks the inscription PrestacaoNaoAprovada.
	 */
	public PrestacaoAlunoDPG validarPrestacao(PrestacaoAlunoDPG prestacao) {

		InscricaoAlunoDPG inscricao = EditalDPGApplication.getInstance().getInscricaoAlunoDPGService()
				.findById(prestacao.getCodigoInscricaoAluno());

		// Status 1 = aprovada; demais valores = não aprovada

		if (prestacao.getStatus() == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Status deve ser preenchido.");
			throw erro;
		}

		if (prestacao.getStatus() == 1) {
			inscricao.setSituacao(SituacaoInscricaoDPGEnum.Finalizada.getCodigo());
			EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().updateSimples(inscricao);
		} else {
			// Se não for aprovada exigir o motivo da reprovação
			if (prestacao.getMotivoReprovacao() == null
					|| (prestacao.getMotivoReprovacao() != null && prestacao.getMotivoReprovacao().isEmpty())) {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Digite o motivo da reprovação.");
				throw erro;
			}
			inscricao.setSituacao(SituacaoInscricaoDPGEnum.PrestacaoNaoAprovada.getCodigo());
			EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().updateSimples(inscricao);
		}

		// The email goes out after the inscription's new situation has been saved and before the
		// prestação is saved.
		EditalDPGApplication.getInstance().getEmailEditalDPGService().enviaEmailPrestacaoAluno(prestacao, inscricao);

		// Passing false keeps update from overwriting the situation set above with
		// PrestacaoContas.
		return EditalDPGApplication.getInstance().getPrestacaoAlunoDPGService().update(prestacao, false);
	}

}
