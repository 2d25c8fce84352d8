/*
 * Exposes student operations as request handlers. Each method pulls path parameters, query options
 * or a payload object from the IEmsRequest and passes them to the student service obtained through
 * AcademicoApplication.getInstance(), returning its result unchanged. Updates read the stored
 * record first and merge the payload onto it. Two lookups instead hand the service the whole
 * request, after copying the id into the matAluno property.
 */
package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.DeclaracaoAlunoRegular;
import br.unb.academico.model.Orientacao;
import br.unb.academico.service.AcademicoApplication;
import br.unb.academico.vo.HistoricoVO;
import br.unb.academico.vo.OpcaoHabilitacaoVO;
import br.unb.util.GenericoVO;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class AlunoFacade extends EmsServiceFacade {

	public Aluno findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getAlunoService().findById(id);
	}
	
	public List<GenericoVO> getAlunosMatCIC(IEmsRequest request) {
		// The service receives the whole request rather than the id, so the id is copied into the
		// matAluno property first. The service call depends on this step having run before it.
		request.setProperty("matAluno", request.getParamAsInt("id"));
		return AcademicoApplication.getInstance().getAlunoService().getAlunosMatCIC(request);
	}
	
	public List<Aluno> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// Only limit and offset are parsed, as ints; filter, fields and sort reach the service as
		// the raw query strings.
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AcademicoApplication.getInstance().getAlunoService().find(filter, fields, limit, offset, sort);
	}

	public DeclaracaoAlunoRegular buscaDeclaracaoAlunoRegular(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getAlunoService().geraDeclaracaoAlunoRegular(id);
	}
	
	public byte[] buscaDeclaracaoAlunoRegularPdf(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getAlunoService().geraDeclaracaoAlunoRegularPdf(id);
	}
	
	public HistoricoVO getHistorico(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getAlunoService().getHistorico(id);
	}

	public List<OpcaoHabilitacaoVO> getHabilitacaoAluno(IEmsRequest request) {
		// Follows the same pattern as getAlunosMatCIC: matAluno must be set before the request is
		// handed on.
		request.setProperty("matAluno", request.getParamAsInt("id"));
		return AcademicoApplication.getInstance().getAlunoService().getHabilitacaoAluno(request);
	}

	public Aluno insert(IEmsRequest request) {
		Aluno aluno = request.getObject(Aluno.class);
		return AcademicoApplication.getInstance().getAlunoService().insert(aluno);
	}

	public Aluno update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		AcademicoApplication app = AcademicoApplication.getInstance();
		// The stored record is loaded first and the payload is merged into it, so the service
		// updates the existing entity instead of one built only from the payload.
		Aluno aluno = app.getAlunoService().findById(id);
		request.mergeObjectFromPayload(aluno);
		return app.getAlunoService().update(aluno);
	}	

	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getAlunoService().delete(id);
	}
	
	public Orientacao insertOrientador(IEmsRequest request) {
		int idAluno = request.getParamAsInt("id");
		Orientacao orientador = request.getObject(Orientacao.class);
		return AcademicoApplication.getInstance().getAlunoService().insertOrientador(idAluno, orientador);
	}
	
	public boolean deleteOrientador(IEmsRequest request) {
		int idAluno = request.getParamAsInt("id");
		// The second path parameter, id_2, selects the orientation to remove from the student
		// given by id.
		int idOrientacao = request.getParamAsInt("id_2");
		return AcademicoApplication.getInstance().getAlunoService().deleteOrientacao(idAluno, idOrientacao);
	}
	
	public byte[] buscaFotoAluno(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getAlunoService().buscaFotoAluno(id);
	}
	
	public Aluno buscaPorMatricula(IEmsRequest request) {
		// The matricula is parsed as an int and turned back into text, so a value written 0042
		// reaches findByMatricula as 42.
		int matricula = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getAlunoService().findByMatricula(String.valueOf(matricula));
	}

}
