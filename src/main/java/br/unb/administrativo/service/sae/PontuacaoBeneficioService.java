/*
 * Validates, stores and enriches the benefit entries attached to a score (Pontuacao).
 * montaBeneficioPayload turns a request map into a PontuacaoBeneficio, and insert validates it
 * before handing it to the repository. The carrega methods fetch a score's benefits by its id and
 * fill each one with the unique name and description of the questionnaire option it refers to.
 */
package br.unb.administrativo.service.sae;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.sae.SaeInfra;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.sae.Pontuacao;
import br.unb.administrativo.model.sae.PontuacaoBeneficio;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class PontuacaoBeneficioService {

	public PontuacaoBeneficio insert(PontuacaoBeneficio pontuacaoBeneficio) {
		validar(pontuacaoBeneficio);
		return SaeInfra.getInstance().getPontuacaoBeneficioRepository().insert(pontuacaoBeneficio);
	}

	/**
	 * The checks run in the order negado, beneficio, codigoPontuacao, then justification, and each
	 * throws on its first failure. A denial (negado true) needs a non-empty justificativaNegacao,
	 * while an accepted benefit needs none.
	 */
	public void validar(PontuacaoBeneficio pontuacaoBeneficio){
		EmsValidationException erro = new EmsValidationException();

		if(!(pontuacaoBeneficio.getNegado() != null)){
			erro.addError("Você deve marcar se o benefício foi aceitou ou negado.");
			throw erro;
		}

		if(!(pontuacaoBeneficio.getBeneficio() != null)){
			erro.addError("Erro carregar código do benefício. ");
			throw erro;
		}

		if(!(pontuacaoBeneficio.getCodigoPontuacao() != null)){
			erro.addError("Erro carregar o código da pontuação ");
			throw erro;
		}

		if(pontuacaoBeneficio.getNegado() && (pontuacaoBeneficio.getJustificativaNegacao() == null
				|| (pontuacaoBeneficio.getJustificativaNegacao() != null && pontuacaoBeneficio.getJustificativaNegacao().equals("")))){
			erro.addError("Você deve justificar o motivo da negação do benefício.");
			throw erro;
		}
	}

	public List<PontuacaoBeneficio> findByPontuacaoBeneficio(PontuacaoBeneficio filtro){
		return SaeInfra.getInstance().getPontuacaoBeneficioRepository().findByPontuacaoBeneficio(filtro);
	}


	 public PontuacaoBeneficio montaBeneficioPayload(Map<String, Object> item){

			// The benefit id is read as a Double and truncated by intValue, so 12.0 becomes 12.
			// Absent keys leave their fields unset, and codigoPontuacao is never set here, so
			// validar rejects the result until that code is filled in.
			Double	idOpcaoBeneficio = (Double) item.get("beneficio");
			Boolean negado = (Boolean) item.get("negado");
			Boolean solicitado = (Boolean) item.get("solicitado");
			String justificativaNegacao = (String) item.get("justificativaNegacao");

		 PontuacaoBeneficio beneficio = new PontuacaoBeneficio();

		 if(idOpcaoBeneficio != null){
			 beneficio.setBeneficio(idOpcaoBeneficio.intValue());
		 }
			
		 if(negado != null){
			 beneficio.setNegado(negado);
			}

		 if(justificativaNegacao != null){
			 beneficio.setJustificativaNegacao(justificativaNegacao);
		 }

		 if(solicitado != null){
			 beneficio.setSolicitado(solicitado);
		 }

		return beneficio;
	}

	 public List<Pontuacao> carregaBeneficiosFromListaPontuacao(List<Pontuacao> lista){
			for(Pontuacao pontuacao : lista){
				pontuacao.setBeneficios(carregaBeneficiosFromPontuacao(pontuacao));
			}		
			 
			return lista;
	 }
	 
	 /**
	  * The filter carries only the score id. The benefits are stored on the score, then fetched
	  * again from the repository for the returned list. carregaBeneficiosFromListaPontuacao then
	  * sets that returned list on the score.
	  */
	 public List<PontuacaoBeneficio> carregaBeneficiosFromPontuacao(Pontuacao pontuacao) {
			PontuacaoBeneficio filtro = new PontuacaoBeneficio();
			filtro.setCodigoPontuacao(pontuacao.getId());
			// Adiciona a lista de beneficios para ser setados novamente na pontuação
			pontuacao.setBeneficios(SaeApplication.getInstance().getPontuacaoBeneficioService().findByPontuacaoBeneficio(filtro));
			return carregaVariaveisTransientListaBeneficios(SaeInfra.getInstance().getPontuacaoBeneficioRepository().findByPontuacaoBeneficio(filtro));
		}
		
		public List<PontuacaoBeneficio> carregaVariaveisTransientListaBeneficios(List<PontuacaoBeneficio> beneficios){
			for(PontuacaoBeneficio beneficio : beneficios){
				// Reassigning the loop variable leaves the list as it is. The entries still change
				// because carregaVariaveisTransient sets fields on the very object it returns.
				beneficio = carregaVariaveisTransient(beneficio);
			}		
			 
			return beneficios;
		}
		
		public PontuacaoBeneficio carregaVariaveisTransient(PontuacaoBeneficio beneficio){
			// beneficio holds the questionnaire option id, so each entry costs one option lookup
			// to copy its unique name and description.
			Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(beneficio.getBeneficio());
			beneficio.setNomeUnicoOpcao(opcao.getNomeUnico());
			beneficio.setDescricaoOpcao(opcao.getDescricao());
				
			return beneficio;
			
		}
}
