/*
 * Maps discipline requests onto the discipline service obtained through
 * AcademicoApplication.getInstance(). Each handler reads path parameters, query options or a
 * payload object and returns the service result as is. Besides find, insert, update and delete, it
 * manages monitors nested under a discipline. Monitors are addressed by the discipline id and, for
 * removal, by a second id.
 */
package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Disciplina;
import br.unb.academico.model.Monitor;
import br.unb.academico.service.AcademicoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class DisciplinaFacade extends EmsServiceFacade {

	public Disciplina findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getDisciplinaService().findById(id);
	}

	public List<Disciplina> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AcademicoApplication.getInstance().getDisciplinaService().find(filter, fields, limit, offset, sort);
	}

	public Disciplina insert(IEmsRequest request) {
		Disciplina disciplina = request.getObject(Disciplina.class);
		return AcademicoApplication.getInstance().getDisciplinaService().insert(disciplina);
	}

	public Monitor insertMonitorDisciplina(IEmsRequest request) {
		int idDisciplina = request.getParamAsInt("id");
		Monitor monitor = request.getObject(Monitor.class);
		return AcademicoApplication.getInstance().getDisciplinaService().insertMonitorDisciplina(idDisciplina, monitor);
	}

	public List<Monitor> listarMonitoresDisciplina(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		// Takes the same filter, fields, limit, offset and sort options as find, plus the
		// discipline id from the path, which scopes the listing to that discipline's monitors.
		int idDisciplina = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getDisciplinaService().listarMonitoresDisciplina(idDisciplina,
				filter, fields, limit, offset, sort);
	}

	public boolean deleteMonitorDisciplina(IEmsRequest request) {
		int idDisciplina = request.getParamAsInt("id");
		// id_2 names the monitor, and id names the discipline it is detached from.
		int idMonitor = request.getParamAsInt("id_2");
		return AcademicoApplication.getInstance().getDisciplinaService().deleteMonitorDisciplina(idDisciplina,
				idMonitor);
	}

	public Disciplina update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		AcademicoApplication app = AcademicoApplication.getInstance();
		// The stored discipline is loaded and the payload is merged into it before update, so the
		// update starts from the persisted state with the sent fields applied.
		Disciplina disciplina = app.getDisciplinaService().findById(id);
		request.mergeObjectFromPayload(disciplina);
		return app.getDisciplinaService().update(disciplina);
	}

	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getDisciplinaService().delete(id);
	}
}
