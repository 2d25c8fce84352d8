package br.unb.administrativo.model.cpd;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.AdministrativoInfra;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe Reserva
 * Mapeada (usado annotation e não arquivo XML) para a tabela TB_Reserva.
 *
 */

@Entity
@Table(name = "BDReuniao.dbo.TB_Reserva")
public class Reserva implements Serializable {

	private static final long serialVersionUID = 5812368749541345195L;

	/**
	 * Chave gerada para a tabela.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ResCodigo", unique = true, nullable = false)
	private Integer id;

	/**
	 * Data e Hora de Inicio da reservar.
	 */
	@Column(name = "ResDataHoraInicio", nullable = true, insertable = true, updatable = true)
	private Date dataHoraInicio;

	/**
	 * Data e Hora de Fim da reservar
	 */
	@Column(name = "ResDataHoraFim", nullable = true, insertable = true, updatable = true)
	private Date dataHoraFim;

	/**
	 * Motivo da Reserva.
	 */
	@Column(name = "ResMotivo", nullable = false, insertable = true, updatable = true)
	private String motivo;

	/**
	 * Responsavel pela Reserva
	 */
	@Column(name = "ResPessoaResponsavel", nullable = false, insertable = true, updatable = true)
	private String responsavel;
	
	/**
	 * Codigo da Sala para ser reservada.
	 */
	@Column(name = "ResLocalCodigo", nullable = false, insertable = true, updatable = true)
	private Integer codigoSala;
	
	/**
	 * Esta classe é acessada por serviços e clientes, sendo assim é necessário um construtor
	 * padrão para usar processamento Reflexivo.
	 */
	public Reserva() {		
		
	}

	/** 
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the dataHoraInicio
	 */
	public Date getDataHoraInicio() {
		return dataHoraInicio;
	}

	/**
	 * @param dataHoraInicio the dataHoraInicio to set
	 */
	public void setDataHoraInicio(Date dataHoraInicio) {
		this.dataHoraInicio = dataHoraInicio;
	}

	/**
	 * @return the dataHoraFim
	 */
	public Date getDataHoraFim() {
		return dataHoraFim;
	}

	/**
	 * @param dataHoraFim the dataHoraFim to set
	 */
	public void setDataHoraFim(Date dataHoraFim) {
		this.dataHoraFim = dataHoraFim;
	}

	/**
	 * @return the motivo
	 */
	public String getMotivo() {
		return motivo;
	}

	/**
	 * @param motivo the motivo to set
	 */
	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	/**
	 * @return the responsavel
	 */
	public String getResponsavel() {
		return responsavel;
	}

	/**
	 * @param responsavel the responsavel to set
	 */
	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
	}

	/**
	 * @return the codigoSala
	 */
	public Integer getCodigoSala() {
		return codigoSala;
	}

	/**
	 * @param codigoSala the codigoSala to set
	 */
	public void setCodigoSala(Integer codigoSala) {
		this.codigoSala = codigoSala;
	}

	/**
	 * Método para listar as reservas existentes no período informado.
	 */
	public List<Reserva> listarReservaHorario(Date dataHoraInicio, Date dataHoraFim, Integer codigoSala) {
		return AdministrativoInfra.getInstance().getReservaRepository().listarReserva(dataHoraInicio, dataHoraFim, codigoSala);
	}
	
	/**
	 * Returns true only when the start is strictly after the current instant. A start equal to now
	 * or earlier gives false. The argument must not be null, because Date.before dereferences it.
	 */
	public Boolean verificaReservaComDataPassada (Date dataHoraInicio) {
		Date datatHoraAtual = new Date();
		if(datatHoraAtual.before(dataHoraInicio)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Método para validar a Reserva.
	 */
	public void validar() {
		// Every check adds its message to this one exception, so the caller gets all problems
		// together. It is thrown only when at least one message was added.
		final EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isDateValid(dataHoraInicio)) {
			erro.addError("Informe a Data e Hora de Início do período para a reserva da Sala.");
		}

		if (!EmsUtil.isDateValid(dataHoraFim)) {
			erro.addError("Informe a Data e Hora de Fim do período para a reserva da Sala.");
		}
		
		if (!EmsUtil.isFieldStrValid(motivo)) {
			erro.addError("Informe o Motivo para a reserva da Sala.");
		}
		
		if (!EmsUtil.isFieldStrValid(responsavel)) {
			erro.addError("Informe o Nome do Responsável para a reserva da Sala.");
		}
		
		if (!EmsUtil.isFieldObjectValid(codigoSala)) {
			erro.addError("Informe o Local para a reserva da Sala.");
		}
		
		if (!EmsUtil.isDateFinalAfterDateInitial(dataHoraInicio, dataHoraFim)) {
			erro.addError("A Data e Hora do Fim do período para a reserva da Sala deve ser maior que a a Data e Hora de início.");
		}
		
		// Any reservation found for the same room in the period counts as a conflict unless it is
		// this one. This lets an update keep its own slot. For a new reservation the id is null,
		// so every match conflicts.
		if(listarReservaHorario(dataHoraInicio, dataHoraFim, codigoSala).stream().anyMatch(r -> !r.getId().equals(id))) {
			erro.addError("Neste período já existe Reserva para Sala.");
		}
		
		// A start in the past is rejected only for new reservations (id null); edits of existing
		// ones pass. The isDateValid test runs first so a missing start never reaches
		// verificaReservaComDataPassada.
		if (EmsUtil.isDateValid(dataHoraInicio) && !verificaReservaComDataPassada(dataHoraInicio) && id == null) {
			erro.addError("Não é possível a reservar da sala com horário anterior aos já existentes.");
		}
		
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
	}
}
