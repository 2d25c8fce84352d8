/*
 * Offers student operations as a stateless Spring service: each method either forwards directly to
 * the student repository obtained through AcademicoInfra.getInstance(), or loads the Aluno with
 * findById and lets the entity do the work. Writes run the entity's own validation first, and the
 * declaration methods build the document from the loaded student, one returning the object and the
 * other a PDF.
 */
package br.unb.academico.service;

import br.erlangms.EmsUtil;
import br.erlangms.IEmsRequest;
import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.DeclaracaoAlunoRegular;
import br.unb.academico.model.Orientacao;
import br.unb.academico.vo.HistoricoVO;
import br.unb.academico.vo.OpcaoHabilitacaoVO;
import br.unb.util.GenericoVO;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AlunoService {

	/**
	 * 
	 * Método: findById Descricao: Search the student by identificator
	 * 
	 * @return Tipo: Aluno
	 */
	public Aluno findById(Integer id) {
		return AcademicoInfra.getInstance().getAlunoRepository().findById(id);
	}

	public List<Aluno> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getAlunoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public List<Aluno> find(IEmsRequest request) {
		return AcademicoInfra.getInstance().getAlunoRepository().find(request);
	}

	public Aluno update(Aluno aluno) {
		// Validation runs before the repository call so the data is checked before it is
		// persisted; insert follows the same order.
		aluno.validar();
		return AcademicoInfra.getInstance().getAlunoRepository().update(aluno);
	}

	public Aluno insert(Aluno aluno) {
		aluno.validar();
		return AcademicoInfra.getInstance().getAlunoRepository().insert(aluno);
	}

	public boolean delete(Integer id) {
		return AcademicoInfra.getInstance().getAlunoRepository().delete(id);
	}

	public DeclaracaoAlunoRegular geraDeclaracaoAlunoRegular(final Integer id) {
		Aluno aluno = findById(id);
		return aluno.geraDeclaracaoAlunoRegular();
	}

	/**
	 * Builds the same declaration object as geraDeclaracaoAlunoRegular and renders it through
	 * EmsUtil.printPdf with the compiled JasperReports template at the given classpath path,
	 * returning the PDF bytes.
	 */
	public byte[] geraDeclaracaoAlunoRegularPdf(int id) {
		Aluno aluno = findById(id);
		DeclaracaoAlunoRegular declaracaoObj = aluno.geraDeclaracaoAlunoRegular();		
		return EmsUtil.printPdf(declaracaoObj, null, "/relatorios/DeclaracaoAlunoRegular.jasper", this);		
	}
		

	/**
	 * The history comes from the loaded entity, not from a repository call made here.
	 */
	public HistoricoVO getHistorico(Integer id) {
		Aluno aluno = findById(id);
		return aluno.getHistorico();
	}

	/**
	 * 
	 * Método: insertOrientador Descricao: Vincula um novo orientador de um aluno
	 * 
	 * @return Tipo: Orientacao
	 */

	public Orientacao insertOrientador(int idAluno, Orientacao orientador) {
		// The link is created through the loaded Aluno, so the student found by idAluno owns the
		// new Orientacao.
		Aluno aluno = findById(idAluno);
		return aluno .insertOrientador(orientador);
	}


	/**
	 * 
	 * Método: deleteOrientacao Descricao: deleta o orientador de um aluno
	 * 
	 * @return Tipo: boolean
	 */
	public boolean deleteOrientacao(int idAluno, int idOrientacao) {
		// Loads the student and asks it to remove the orientation with idOrientacao; the boolean
		// is whatever the entity returns.
		return findById(idAluno).deleteOrientador(idOrientacao);
	}

	/**
	 * 
	 * Método: buscaFotoAluno Descricao:Retorna a foto do aluno
	 * 
	 * @return Tipo: byte[]
	 */

	public byte[] buscaFotoAluno(int id) {
		return AcademicoInfra.getInstance().getAlunoRepository().buscaFotoAluno(id);
	}
	
	public List<GenericoVO> getAlunosMatCIC(IEmsRequest request){
		return AcademicoInfra.getInstance().getAlunoRepository().getAlunosMatCIC(request);
	}
	
	public List<GenericoVO> getCursosAlunosCIC(IEmsRequest request){
		return AcademicoInfra.getInstance().getAlunoRepository().getCursosAlunosCIC(request);
	}
	
	 /**
     * Retorna a habilitação do aluno, caso exista
     * @param request
     * @return
     */
    public List<OpcaoHabilitacaoVO> getHabilitacaoAluno(IEmsRequest request){
        // Unlike the other methods, this reads from the history VO repository rather than the
        // student repository.
        return AcademicoInfra.getInstance().getHistoricoVORepository().getOpcaoHabilitacao(request);
    }
    
    public Aluno findByMatricula(String registroAcademico) {
    	return AcademicoInfra.getInstance().getAlunoRepository().findByMatricula(registroAcademico);
    }

	public String getCampus(Aluno aluno) {
		return AcademicoInfra.getInstance().getAlunoRepository().getCampus(aluno);
	}

	public List<GenericoVO> getAlunoSIPIC(int aluRa) {
		return AcademicoInfra.getInstance().getAlunoRepository().getAlunoSIPIC(aluRa);
	}
	
}
