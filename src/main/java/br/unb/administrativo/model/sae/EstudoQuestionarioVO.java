package br.unb.administrativo.model.sae;

import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;

import java.util.List;

/**
 * Groups a Questionario and a Resposta with lists of group answers, group questionnaires and
 * GrupoFamiliar rows, so they travel together in one object. It has no persistence mapping, and
 * every field starts null. Each setter stores the list reference it receives without copying, so
 * later changes to that list show through the getter.
 */
public class EstudoQuestionarioVO {

	private Questionario questionario;
	private Resposta resposta;
	private List<Resposta> listaRespostaGrupo;
	private List<Questionario> listaQuestionarioGrupo;
	private List<GrupoFamiliar> listaGrupo;

	public List<Questionario> getListaQuestionarioGrupo() {
		return listaQuestionarioGrupo;
	}

	public void setListaQuestionarioGrupo(
			List<Questionario> listaQuestionarioGrupo) {
		this.listaQuestionarioGrupo = listaQuestionarioGrupo;
	}

	public Questionario getQuestionario() {
		return questionario;
	}

	public void setQuestionario(Questionario questionario) {
		this.questionario = questionario;
	}

	public Resposta getResposta() {
		return resposta;
	}

	public void setResposta(Resposta resposta) {
		this.resposta = resposta;
	}

	public List<Resposta> getListaRespostaGrupo() {
		return listaRespostaGrupo;
	}

	public void setListaRespostaGrupo(List<Resposta> listaRespostaGrupo) {
		this.listaRespostaGrupo = listaRespostaGrupo;
	}

	public List<GrupoFamiliar> getListaGrupo() {
		return listaGrupo;
	}

	public void setListaGrupo(List<GrupoFamiliar> listaGrupo) {
		this.listaGrupo = listaGrupo;
	}

}
