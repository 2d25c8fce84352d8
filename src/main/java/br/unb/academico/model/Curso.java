/*
 * Maps a course row of the BDSiac Curso table to a JPA entity whose columns are all writable and
 * are reached through plain getters and setters. Beyond the mapped fields it offers a validation
 * hook that gathers problems into one EmsValidationException, and a lookup that fetches the
 * course's students from the course repository held by the AcademicoInfra singleton, keyed by this
 * entity's id. Because the mapping annotations sit on fields, JPA uses field access and getAlunos
 * is not treated as a persistent property.
 */
package br.unb.academico.model;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.AcademicoInfra;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The three-part table name ties the mapping to the BDSiac database and its dbo schema on the same
 * server connection.
 */
@Entity
@Table(name="BDSiac.dbo.Curso")
public class Curso implements Serializable {
	

	/**
	 * Fixed version tag for Java serialization; changing it makes previously serialized Curso
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4121261049751377228L;

	/**
	 * AUTO leaves the choice of key generation to the persistence provider; the id is also what
	 * getAlunos passes to the repository, so it must be set before that call.
	 */
	@Id
	@Column(name = "curcurso", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;
	
	/**
	 * Wrapper types are used throughout so a new or partly filled instance can hold null in any
	 * field, even though each column is declared nullable=false.
	 */
	@Column(name = "curperini", nullable = false, insertable = true, updatable = true)
	private Integer perini;	

	@Column(name = "curperfim", nullable = false, insertable = true, updatable = true)
	private Integer perfim;
	
	@Column(name = "curanexo", nullable = false, insertable = true, updatable = true)
	private Integer anexo;
	
	@Column(name = "curnomeabrev", nullable = false, insertable = true, updatable = true)
	private String nomeabrev;
	
	@Column(name = "curdenominacao", nullable = false, insertable = true, updatable = true)
	private String denominacao;
		
	@Column(name = "curnomeident", nullable = false, insertable = true, updatable = true)
	private String nomeident;
	
	@Column(name = "curdepto", nullable = false, insertable = true, updatable = true)
	private String depto;		
	
	@Column(name = "curopcaovest", nullable = false, insertable = true, updatable = true)
	private Integer opcaovest;			
	
	@Column(name = "curareaacesso", nullable = false, insertable = true, updatable = true)
	private Integer areaacesso;	
	
	@Column(name = "curareacon", nullable = false, insertable = true, updatable = true)
	private Integer areacon;	
	
	@Column(name = "curnivel", nullable = false, insertable = true, updatable = true)
	private Integer nivel;	
	
	@Column(name = "curduracao", nullable = false, insertable = true, updatable = true)
	private Integer duracao;	
	
	@Column(name = "curturno", nullable = false, insertable = true, updatable = true)
	private Integer turno;	
	
	@Column(name = "curserial", nullable = false, insertable = true, updatable = true)
	private Integer serial;
	
	@Column(name = "curcodigoenade", nullable = false, insertable = true, updatable = true)
	private String codigoenade;	
	
	@Column(name = "curforma", nullable = false, insertable = true, updatable = true)
	private Integer forma;	
	
	@Column(name = "curtipo", nullable = false, insertable = true, updatable = true)
	private String tipo;
	
	@Column(name = "curperiodicidade", nullable = false, insertable = true, updatable = true)
	private String periodicidade;		
	
	@Column(name = "curtraducao", nullable = false, insertable = true, updatable = true)
	private String traducao;	
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getPerini() {
		return perini;
	}

	public void setPerini(Integer perini) {
		this.perini = perini;
	}

	public Integer getPerfim() {
		return perfim;
	}

	public void setPerfim(Integer perfim) {
		this.perfim = perfim;
	}

	public Integer getAnexo() {
		return anexo;
	}

	public void setAnexo(Integer anexo) {
		this.anexo = anexo;
	}

	public String getNomeabrev() {
		return nomeabrev;
	}

	public void setNomeabrev(String nomeabrev) {
		this.nomeabrev = nomeabrev;
	}

	public String getDenominacao() {
		return denominacao;
	}

	public void setDenominacao(String denominacao) {
		this.denominacao = denominacao;
	}

	public String getNomeident() {
		return nomeident;
	}

	public void setNomeident(String nomeident) {
		this.nomeident = nomeident;
	}

	public String getDepto() {
		return depto;
	}

	public void setDepto(String depto) {
		this.depto = depto;
	}

	public Integer getOpcaovest() {
		return opcaovest;
	}

	public void setOpcaovest(Integer opcaovest) {
		this.opcaovest = opcaovest;
	}

	public Integer getAreaacesso() {
		return areaacesso;
	}

	public void setAreaacesso(Integer areaacesso) {
		this.areaacesso = areaacesso;
	}

	public Integer getAreacon() {
		return areacon;
	}

	public void setAreacon(Integer areacon) {
		this.areacon = areacon;
	}

	public Integer getNivel() {
		return nivel;
	}

	public void setNivel(Integer nivel) {
		this.nivel = nivel;
	}

	public Integer getDuracao() {
		return duracao;
	}

	public void setDuracao(Integer duracao) {
		this.duracao = duracao;
	}

	public Integer getTurno() {
		return turno;
	}

	public void setTurno(Integer turno) {
		this.turno = turno;
	}

	public Integer getSerial() {
		return serial;
	}

	public void setSerial(Integer serial) {
		this.serial = serial;
	}

	public String getCodigoenade() {
		return codigoenade;
	}

	public void setCodigoenade(String codigoenade) {
		this.codigoenade = codigoenade;
	}

	public Integer getForma() {
		return forma;
	}

	public void setForma(Integer forma) {
		this.forma = forma;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getPeriodicidade() {
		return periodicidade;
	}

	public void setPeriodicidade(String periodicidade) {
		this.periodicidade = periodicidade;
	}

	public String getTraducao() {
		return traducao;
	}

	public void setTraducao(String traducao) {
		this.traducao = traducao;
	}				

	
	/**
	 * Creates an empty EmsValidationException, lets checks record problems in its error list, and
	 * throws it only when at least one error was recorded, so callers receive every problem in one
	 * exception instead of failing on the first.
	 */
	public void validar() {
		EmsValidationException erro = new EmsValidationException();
		// TODO validar atributos da classe
		if (erro.getErrors().size() > 0)
			throw erro;
	}

	/**
	 * Obtém a lista de alunos de um curso, baseado no id (o código do curso)
	 * @return Lista de Aluno
	 */
	public List<Aluno> getAlunos() {
		// Nothing is held on the entity: every call goes through the AcademicoInfra singleton to
		// getListaAlunos with the current id, so the list reflects whatever the repository returns
		// at that moment.
		return AcademicoInfra.getInstance().getCursoRepository().getListaAlunos(this.getId()); 
	}
	 
	
}
