package br.unb.academico.service;

import br.erlangms.IEmsRequest;
import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.Curso;
import br.unb.academico.model.DadosOpcao;
import br.unb.academico.model.OpcaoSiac;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CursoService {

	/**
	 * 
	 * Método: findById
	 * Descricao: Realiza uma busca por id do curso
	 */
	public Curso findById(Integer id) {
		return AcademicoInfra.getInstance().getCursoRepository().findById(id);
	}

	
	/**
	 * 
	 * Método: find
	 * Descricao: Realiza uma busca OData no banco de dados
	 */
	public List<Curso> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getCursoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	/**
	 * 
	 * Método: update
	 * Descricao: Valida e atualiza o curso na base de dados
	 */
	public Curso update(Curso curso) {
		// validar() runs before the repository call, so the repository only ever receives a curso
		// that has been through it.
		curso.validar();
		return AcademicoInfra.getInstance().getCursoRepository().update(curso);
	}

	/**
	 * 
	 * Método: insert
	 * Descricao: Valida e salva o curso na base de dados
	 */
	public Curso insert(Curso curso) {
		curso.validar();
		return AcademicoInfra.getInstance().getCursoRepository().insert(curso);
	}

	/**
	 * 
	 * Método: delete
	 * Descricao: deleta um Curso na base de dados
	 */

	public boolean delete(Integer id) {
		return AcademicoInfra.getInstance().getCursoRepository().delete(id);
	}

	/**
	 * 
	 * Método: getAlunos
	 * Descricao: lista de Alunos de um curso
	 */

	public List<Aluno> getAlunos(int id) {
		// The int id is boxed for findById, and its result is dereferenced without a check, so a
		// null there becomes a NullPointerException.
		return findById(id).getAlunos();
	}
	
	/**
	 * Retorna a lista de Alunos de acordo com o request
	 * 
	 * @param request
	 * @return
	 */
	public List<Aluno> getAlunos(IEmsRequest request) { 
		// The request is passed to AlunoService as is. No curso id from this class is applied to
		// it.
		return AcademicoApplication.getInstance().getAlunoService().find(request);
	}
	
	/**
	 * Retorna os cursos com formandos de acordo com o período e o nível de curso
	 * 
	 * @param perPeriodo
	 * @param nacCodigo
	 * @return
	 */
	public List<Curso> getCursosComFormandos(Integer perPeriodo, Integer nacCodigo) { 
		return AcademicoInfra.getInstance().getCursoRepository().getCursosComFormandosNoPeriodoNoNivel(perPeriodo, nacCodigo);
	}

	/**
	 * Retorna o curso de um aluno de acordo com sua matrícula em uma opção ativa
	 * 
	 * @param matricula
	 * @return
	 */
	public Curso getCursoAtualByMatricula(Integer matricula) {
		// Returns null when the matrícula has no current DadosOpcao, or when that DadosOpcao maps
		// to no OpcaoSiac. Otherwise the curso is looked up by getCurCurso().
		DadosOpcao dadosOpcao = AcademicoApplication.getInstance().getDadosOpcaoService().findByMatriculaOpcaoAtual(matricula);
		if (dadosOpcao != null) {
			OpcaoSiac opcao = AcademicoApplication.getInstance().getOpcaoSiacService().findOpcaoByDadosOpcao(dadosOpcao);
			if (opcao != null) 
				return this.findById(opcao.getCurCurso());
			return null;
		} 
		return null;
	}
}
