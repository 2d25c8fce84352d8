package br.unb.administrativo.model.cpd;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.AdministrativoInfra;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe Local
 * Mapeada (usado annotation e não arquivo XML) para a tabela TB_Local.
 *
 */
@Entity
@Table(name = "BDTabelaApoio.dbo.TB_Local")
public class Local implements Serializable {	
	
	
	private static final long serialVersionUID = 2418285205618479243L;

	/**
	 * Chave gerada para a tabela.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LocCodigo", unique = true, nullable = false)
	private Integer id;
	
	/**
	 * Sigla do local.
	 */
	@Column(name = "LocSigla", nullable = true, insertable = true, updatable = true)
	private String sigla;
	
	/**
	 * Denominação do local.
	 */
	@Column(name = "LocDenominacao", nullable = true, insertable = true, updatable = true)
	private String denominacao;
	
	/**
	 * Interno ou Externo
	 */
	@Column(name = "LocInternoExterno", nullable = false, insertable = true, updatable = true)
	private String internoExterno;
	
	/**
	 * Sala de Aula
	 */
	@Column(name = "LocSalaAula", nullable = false, insertable = true, updatable = true)
	private Boolean salaAula;

	/**
	 * Capacidade de pessoas
	 */
	@Column(name = "LocCapacidadePessoas", nullable = false, insertable = true, updatable = true)
	private Integer capacidade;

	/**
	 * Área total
	 */
	@Column(name = "LocAreaTotal", nullable = false, insertable = true, updatable = true)
	private Float areaTotal;

	/**
	 * Valor
	 */
	@Column(name = "LocValor", nullable = false, insertable = true, updatable = true)
	private Float valor;

	/**
	 * Extinto
	 */
	@Column(name = "LocExtinto", nullable = false, insertable = true, updatable = true)
	private Boolean extinto;

	/**
	 * Código do responsável pelo local
	 */
	@Column(name = "LocOInCodigoRespLocal", nullable = false, insertable = true, updatable = true)
	private String codigoRespLocal;

	/**
	 * Código do responsável pelo patrimônio
	 */
	@Column(name = "LocOInCodigoRespPatrinomio", nullable = false, insertable = true, updatable = true)
	private String codigoRespPatrinomio;

	/**
	 * Código da projeção
	 */
	@Column(name = "LocProCodigo", nullable = false, insertable = true, updatable = true)
	private Integer projecaoCodigo;

	/**
	 * Código do tipo de local
	 */
	@Column(name = "LocTLoCodigo", nullable = false, insertable = true, updatable = true)
	private Integer tipoLocalCodigo;

	/**
	 * Código da localização geográfica
	 */
	@Column(name = "LocLGeCodigo", nullable = false, insertable = true, updatable = true)
	private Integer localizacaoGeograficaCodigo;

	/**
	 * Esta classe é acessada por serviços e clientes, sendo assim é necessário um construtor 
	 * padrão para usar processamento Reflexivo.
	 */
	public Local() {
	}

	/**
	 * Getter e Setters
	 */	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the sigla
	 */
	public String getSigla() {
		return sigla;
	}

	/**
	 * @param sigla the sigla to set
	 */
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * @return the denominacao
	 */
	public String getDenominacao() {
		return denominacao;
	}

	/**
	 * @param denominacao the denominacao to set
	 */
	public void setDenominacao(String denominacao) {
		this.denominacao = denominacao;
	}

	/**
	 * @return the internoExterno
	 */
	public String getInternoExterno() {
		return internoExterno;
	}

	/**
	 * @param internoExterno the internoExterno to set
	 */
	public void setInternoExterno(String internoExterno) {
		this.internoExterno = internoExterno;
	}

	/**
	 * @return the salaAula
	 */
	public Boolean getSalaAula() {
		return salaAula;
	}

	/**
	 * @param salaAula the salaAula to set
	 */
	public void setSalaAula(Boolean salaAula) {
		this.salaAula = salaAula;
	}

	public Integer getCapacidade() {
		return capacidade;
	}

	public void setCapacidade(Integer capacidade) {
		this.capacidade = capacidade;
	}

	public Float getAreaTotal() {
		return areaTotal;
	}

	public void setAreaTotal(Float areaTotal) {
		this.areaTotal = areaTotal;
	}

	public Float getValor() {
		return valor;
	}

	public void setValor(Float valor) {
		this.valor = valor;
	}

	public Boolean getExtinto() {
		return extinto;
	}

	public void setExtinto(Boolean extinto) {
		this.extinto = extinto;
	}

	public String getCodigoRespLocal() {
		return codigoRespLocal;
	}

	public void setCodigoRespLocal(String codigoRespLocal) {
		this.codigoRespLocal = codigoRespLocal;
	}

	public String getCodigoRespPatrinomio() {
		return codigoRespPatrinomio;
	}

	public void setCodigoRespPatrinomio(String codigoRespPatrinomio) {
		this.codigoRespPatrinomio = codigoRespPatrinomio;
	}

	public Integer getProjecaoCodigo() {
		return projecaoCodigo;
	}

	public void setProjecaoCodigo(Integer projecaoCodigo) {
		this.projecaoCodigo = projecaoCodigo;
	}

	public Integer getTipoLocalCodigo() {
		return tipoLocalCodigo;
	}

	public void setTipoLocalCodigo(Integer tipoLocalCodigo) {
		this.tipoLocalCodigo = tipoLocalCodigo;
	}

	public Integer getLocalizacaoGeograficaCodigo() {
		return localizacaoGeograficaCodigo;
	}

	public void setLocalizacaoGeograficaCodigo(Integer localizacaoGeograficaCodigo) {
		this.localizacaoGeograficaCodigo = localizacaoGeograficaCodigo;
	}

	/**
	 * Verifica se já existe um Local com as mesmas informações.
	 */
	public Boolean buscaLocalRepetido(Local local) {
		return AdministrativoInfra.getInstance().getLocalRepository().buscaLocalRepetido(local);
	}

	/**
	 * Método para validar o Local
	 */
	public void validar() {
		final EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isFieldStrValid(sigla)) {
			erro.addError("Informe a Sigla do Local.");
		}
		
		if (!EmsUtil.isFieldStrValid(denominacao)) {
			erro.addError("Informe a Denominacao do Local.");
		}
		
		if (!EmsUtil.isFieldStrValid(internoExterno)) {
			erro.addError("Informe se o Local e Interno 'I' ou Externo 'E'.");
		}
		
		if (!EmsUtil.isFieldObjectValid(salaAula)) {
			erro.addError("Informe se o Local pode ser utilizado como Sala de Aula.");
		}
		
		if (!EmsUtil.isFieldObjectValid(extinto)) {
			erro.addError("Informe se o Local está Extinto.");
		}
		
		if (!EmsUtil.isFieldObjectValid(projecaoCodigo)) {
			erro.addError("Informe a Projeção do Local.");
		}
		
		if (!EmsUtil.isFieldObjectValid(tipoLocalCodigo)) {
			erro.addError("Informe o Tipo do Local.");
		}
		
		if (!buscaLocalRepetido(this)) {
			erro.addError("Já existe um Local com essas informações.");
		}
		
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
	}


}
