/*
 * Serves graduation and postgraduate period lists from the repository held by the AcademicoInfra
 * singleton. getPeriodoPorAluno picks the current period for a student by course level, fetching
 * it through the AcademicoApplication service instance rather than this object.
 */
package br.unb.academico.service;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.academico.model.Periodo;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PeriodoService {
	
	public List<Periodo> getPeriodoGraduacao(){
		return AcademicoInfra.getInstance().getPeriodoRepository().getPeriodoGraduacao();
	}
	public List<Periodo> getPeriodoPos(){
		return AcademicoInfra.getInstance().getPeriodoRepository().getPeriodoPos();
	}

	
	
	public List<Periodo> getPeriodoGraduacaoAtual(){
		return AcademicoInfra.getInstance().getPeriodoRepository().getPeriodoGraduacaoAtual();
	}
	public List<Periodo> getPeriodoPosAtual(){
		return AcademicoInfra.getInstance().getPeriodoRepository().getPeriodoPosAtual();
	}
	
	/*Método que retorna o código do periodo apartir do nível do curso */
	public Integer getPeriodoPorAluno(Aluno aluno ) {
		// Created up front so either branch can fill it with a message and throw it.
		EmsValidationException erro = new EmsValidationException();
		Integer periodo = null;
		// Any level other than the Graduacao code, including unknown ones, takes the postgraduate
		// branch.
		if(aluno.getNivel() == NivelCursoEnum.Graduacao.getCodigo()) {
			List<Periodo> periodos = AcademicoApplication.getInstance().getPeriodoService().getPeriodoGraduacaoAtual();
			// A null or empty list raises the validation error instead of returning a null period.
			if (periodos==null || periodos.size() <= 0) {
				erro.addError("Erro ao carregar o Período Atual.");
				throw erro;
			}
			// Only the first current period is used; any further entries are ignored.
			periodo = periodos.get(0).getPerPeriodo();
		}else {
			List<Periodo> periodos = AcademicoApplication.getInstance().getPeriodoService().getPeriodoPosAtual();
			if (periodos==null || periodos.size() <= 0) {
				erro.addError("Erro ao carregar o Período Atual.");
				throw erro;
			}
			periodo = periodos.get(0).getPerPeriodo();
		}
		return periodo;
	}
	
}
