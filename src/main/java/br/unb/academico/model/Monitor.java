/*
 * JPA entity for a student's monitoring assignment in a discipline and term, with validar checking
 * it before it is stored. validar first throws at once if the student's id is set but the student
 * repository does not find it, or if the monitor repository already holds a record for the same
 * student and discipline. It then collects every field problem into one EmsValidationException and
 * throws it only at the end, so callers see all field errors together. Both lookups go through the
 * AcademicoInfra singleton's repositories.
 */
package br.unb.academico.model;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.AcademicoInfra;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidade para representar um monitor
 * 
 */

@Entity
@Table(name = "BDSiac.dbo.Monitoria")
public class Monitor implements Serializable {

	private static final long serialVersionUID = -271285417785772006L;

	@Id
	@Column(name = "MonIdMonitoria", unique = true, nullable = false, insertable = true, updatable = false)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

	@Column(name = "MonCategoria", nullable = false, insertable = true, updatable = true)
	private Boolean categoria;

	@Column(name = "MonAvaliado", nullable = false, insertable = true, updatable = true)
	private Boolean avaliado = false;

	@Column(name = "MonCumpriu", nullable = false, insertable = true, updatable = true)
	private Boolean cumpriu = false;

	@Column(name = "MonPerPeriodo", nullable = false, insertable = true, updatable = true)
	private Integer periodo;

	/**
	 * Holds one character; validar accepts only "M" or "T".
	 */
	@Column(name = "MonTipo", nullable = false, insertable = true, updatable = true, length = 1)
	private String tipoMonitoria;

	@Column(name = "MonAluMatricula", nullable = false, insertable = true, updatable = true)
	private Integer idAluno;

	@Column(name = "MonDisDisciplina", nullable = false, insertable = true, updatable = true)
	private Integer idDisciplina;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Boolean getCategoria() {
		return categoria;
	}

	public void setCategoria(Boolean categoria) {
		this.categoria = categoria;
	}

	public Boolean getAvaliado() {
		return avaliado;
	}

	public void setAvaliado(Boolean avaliado) {
		this.avaliado = avaliado;
	}

	public Boolean getCumpriu() {
		return cumpriu;
	}

	public void setCumpriu(Boolean cumpriu) {
		this.cumpriu = cumpriu;
	}

	public String getTipoMonitoria() {
		return tipoMonitoria;
	}

	public void setTipoMonitoria(String tipoMonitoria) {
		this.tipoMonitoria = tipoMonitoria;
	}

	public Integer getIdAluno() {
		return idAluno;
	}

	public void setIdAluno(Integer idAluno) {
		this.idAluno = idAluno;
	}

	public Integer getIdDisciplina() {
		return idDisciplina;
	}

	public void setIdDisciplina(Integer idDisciplina) {
		this.idDisciplina = idDisciplina;
	}

	public Integer getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Integer periodo) {
		this.periodo = periodo;
	}

	public void validar() {
		EmsValidationException erro = new EmsValidationException();

		// A null idAluno skips this lookup; that case becomes a collected error further down
		// rather than an immediate throw.
		boolean verificaAluno = this.getIdAluno() == null || AcademicoInfra.getInstance().getAlunoRepository().exists(this.getIdAluno());
		if (!verificaAluno) {
			throw new EmsValidationException("Aluno não encontrado!");
		}

		Map<String, Object> filter_map = new HashMap<>();
		filter_map.put("idAluno", this.getIdAluno());
		filter_map.put("idDisciplina", this.getIdDisciplina());
		// The filter keys are the field names idAluno and idDisciplina, and idDisciplina goes into
		// the filter even when it is null. Any record with the same pair counts as a duplicate.
		boolean verificaMonitorExiste = this.getIdAluno() != null && AcademicoInfra.getInstance().getMonitorRepository().exists(filter_map);

		if (this.getIdAluno() == null) {
			erro.addError("Informe a matrícula do aluno.");
		} else if (verificaMonitorExiste) {
			throw new EmsValidationException("Monitor já cadastrado!");
		}
		if (this.getCategoria() == null) {
			erro.addError("Informe o indicador de remuneração.");
		}
		if (this.getPeriodo() == null) {
			erro.addError("Informe o período de início da monitoria.");
		} else {
			// Expects year followed by a semester digit, for example 20231. Values of any other
			// digit count still go through the range checks below.
			if ((String.valueOf(this.getPeriodo()).length()) != 5) {
				erro.addError("Período informado fora do padrão.");
			}
			Calendar calendar = Calendar.getInstance(); 
			// Calendar.MONTH is zero-based, so July gives (6+1)/6.0 = 1.17, which rounds up to
			// semester 2, and June gives 1.0, so semester 1.
			double semestreAtual = Math.ceil( (calendar.get(Calendar.MONTH)+1 )  / 6.0);
			int anoAtual = calendar.get(Calendar.YEAR);
			// 20242 splits into year 2024 and semester 2; checked in March 2024 the current
			// semester is 1, so it is rejected as a future term.
			int anoPeriodo = this.getPeriodo() / 10;
			int semestrePeriodo = this.getPeriodo() % 10;
			if(anoPeriodo > anoAtual || (anoPeriodo == anoAtual && semestrePeriodo > semestreAtual)) {
				erro.addError("Período informado não pode ser maior que o ano e/ou semestre vigente.");
			}
			// A semester digit of 0 or 3 to 9 is rejected even when the period is not in the
			// future.
			if(semestrePeriodo > 2 || semestrePeriodo == 0) {
				erro.addError("Semestre informado é inválido.");
			}
		}
		if (this.getTipoMonitoria() == null) {
			erro.addError("Informe o tipo de monitoria.");
		} else {
			if (!this.getTipoMonitoria().equals("M") && !this.getTipoMonitoria().equals("T")) {
				erro.addError("Informe o tipo correto de monitoria. " + "'M' para Monitoria ou 'T' para Tutoria.");
			}
		}
		
		// Throws only if at least one check added an error; otherwise validar returns normally.
		if (erro.getErrors().size() > 0) {
			throw erro;
		}

	}

}
