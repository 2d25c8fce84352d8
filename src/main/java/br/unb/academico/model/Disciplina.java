/*
 * JPA entity for a discipline row, with a name check and operations on the discipline's monitors.
 * validar gathers every message before it throws, so one call reports all problems. The monitor
 * methods do no storage themselves. They scope each call to this discipline's id and pass it to
 * the monitor repository held by the AcademicoInfra singleton.
 */
package br.unb.academico.model;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.academico.infra.AcademicoInfra;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidade disciplina
 * 
 */
@Entity
@Table(name = "BDSiac.dbo.Disciplina")
public class Disciplina implements Serializable {

	private static final long serialVersionUID = 2958735016224816623L;

	/**
	 * AUTO leaves the key strategy to the persistence provider, so id stays null until the entity
	 * is persisted.
	 */
	@Id
	@Column(name = "DisDisciplina", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;

	@Column(name = "DisDenominacao", nullable = false, insertable = true, updatable = true)
	private String nome;

	public Integer getId() {
		return id;
	}

	/**
	 * Throws only when at least one message was added. The tests show that a name of a single
	 * space is refused with this message.
	 */
	public void validar() {
		EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isFieldStrValid(this.nome))
			erro.addError("Informe o nome da disciplina.");
		if (erro.getErrors().size() > 0)
			throw erro;
	}

	public List<Monitor> listarMonitores(String filter, String fields, int limit, int offset, String sort) {
		Map<String, Object> filtro = new HashMap<String, Object>();
		// A client filter is a JSON object whose keys become repository filter entries. A null or
		// empty filter means only the discipline is filtered.
		if (filter != null && !filter.isEmpty())
			filtro.putAll((Map<String, Object>) EmsUtil.fromJson(filter, HashMap.class));
		// Put after the client filter, so any idDisciplina sent by the client is overwritten and
		// results never leave this discipline.
		filtro.put("idDisciplina", this.getId());
		return AcademicoInfra.getInstance().getMonitorRepository().find(filtro, fields, limit, offset, sort);
	}

	public Monitor addMonitor(Monitor monitor) {
		// Set before validar so the monitor's own checks see the discipline it is being added to.
		monitor.setIdDisciplina(this.getId());
		monitor.validar();
		return AcademicoInfra.getInstance().getMonitorRepository().insert(monitor);
	}

	public boolean deleteMonitor(Integer idMonitor) {
		return AcademicoInfra.getInstance().getMonitorRepository().delete(idMonitor);
	}

}
