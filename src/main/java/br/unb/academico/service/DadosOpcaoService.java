package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.DadosOpcao;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DadosOpcaoService {

	/**
	 * 
	 * Method:findById() 
	 * Param:@param id 
	 * Return: DadosOpcao 
	 * Description: Busca a opção do aluno de acordo com o id dos dados opção
	 * 
	 */
	public DadosOpcao findById(final Integer id) {
		return AcademicoInfra.getInstance().getDadosOpcaoRepository().findById(id);
	}

	/**
	 * 
	 * Method:find() 
	 * Param:@param filtro 
	 * Param:@param fields 
	 * Param:@param limit_ini 
	 * Param:@param limit_fim 
	 * Param:@param sort 
	 * Return:List<DadosOpcao> 
	 * Description: Realiza uma busca OData no banco de dados
	 * 
	 */
	public List<DadosOpcao> find(final String filtro, final String fields, final int limit_ini, final int limit_fim,
			final String sort) {
		return AcademicoInfra.getInstance().getDadosOpcaoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	/**
	 * 
	 * Method:findByMatricula() 
	 * Param:@param matricula 
	 * Return:List<DadosOpcao> 
	 * Description: Busca todas as opções do aluno de acordo com a matrícula
	 * 
	 */
	public List<DadosOpcao> findByMatricula(final Integer matricula) {
		return AcademicoInfra.getInstance().getDadosOpcaoRepository().findByMatricula(matricula);
	}

	/**
	 * 
	 * Method:findByMatriculaOpcaoAtual() 
	 * Param:@param matricula 
	 * Return:DadosOpcao 
	 * Description: Retorna a opção atual do aluno
	 * 
	 */
	public DadosOpcao findByMatriculaOpcaoAtual(final Integer matricula) {
		List<DadosOpcao> dadosOpcao = findByMatricula(matricula);
		return dadosOpcao.stream().filter(result -> result.getRegistro() == 1).findAny().orElse(null);
	}
}
