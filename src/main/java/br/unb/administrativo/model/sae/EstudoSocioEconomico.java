/*
 * JPA entity for a socio-economic study row in BDSae. The stored columns hold plain integer keys
 * for the student, period, situation, answered questionnaires and responsible user, plus an
 * inclusion timestamp. None of these keys is a mapped association, so JPA performs no joins; the
 * transient fields below carry names and scores that a query fetches from other tables.
 * GrupoFamiliar rows refer to a study by copying its id into their own column.
 */
package br.unb.administrativo.model.sae;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "BDSae.dbo.TB_EstudoSocioEconomico")
public class EstudoSocioEconomico implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert: it is null until the entity is persisted and flushed.
	 * Code that needs the key, such as code creating GrupoFamiliar rows, must wait until then.
	 */
	@Id
	@Column(name = "ESECodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id=null;

    /**
     * Stored as an integer, not as an association to a student entity, so alunoNome and alunoRa
     * must be filled separately.
     */
    @Column(name = "ESEAluMatricula", nullable = false)
    private Integer aluno=null;

    @Column(name = "ESEPeriodo", nullable = false, insertable = true, updatable = true, length = 5)
    private Integer periodo = null;

    /**
     * Holds only the integer code; its readable name goes in situacaoDenominacao, which JPA does
     * not fill.
     */
    @Column(name = "ESESituacao", nullable = false, insertable = true, updatable = true)
    private Integer situacao =null;

    /**
     * Mapped as not nullable, and no default is set here, so callers must supply a date before the
     * insert.
     */
    @Column(name = "ESEDataInclusao", nullable = false, insertable = true, updatable = true)
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInclusao;

    /**
     * Required by the mapping, unlike the personal-data answer below, which may stay null.
     */
    @Column(name = "ESEResPreliminar", nullable = false, insertable = true, updatable = true)
    private Integer respostaQuestionarioPreliminar = null;

    @Column(name = "ESEResDadosPessoais", nullable = true, insertable = true, updatable = true)
    private Integer respostaQuestionarioDadosPessoais = null;

    /**
     * Optional; usuarioNome holds the matching name only when a query sets it.
     */
    @Column(name = "ESEIdUsuario", nullable = true, insertable = true, updatable = true)
    private Integer usuarioResponsavel= null;

    //Atributos transientes para auxiliar nas consultas com partes do join.
    @Transient private String situacaoDenominacao;
    /**
     * Scores are kept as strings, so any arithmetic on them needs parsing first.
     */
    @Transient private String pontuacaoMoradia;
    @Transient private String pontuacaoGeral;
    @Transient private String alunoNome;
    @Transient private String alunoRa;
    /**
     * Integer wrapper, so a level that no query supplied is null rather than zero.
     */
    @Transient private Integer alunoNivel;
    @Transient private String usuarioNome;
    /**
     * The campus fields exist only in memory: JPA neither saves nor loads them, and they stay null
     * unless set by hand.
     */
    @Transient private Integer aluCodigoCampus;
    @Transient private String aluNomeCampus;


	public Integer getId() {
		return this.id;
	}

    public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAluno() {
		return aluno;
	}

	public void setAluno(Integer aluno) {
		this.aluno = aluno;
	}

	public Integer getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Integer periodo) {
		this.periodo = periodo;
	}

	public Integer getSituacao() {
		return situacao;
	}

	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}

	public Integer getRespostaQuestionarioPreliminar() {
		return respostaQuestionarioPreliminar;
	}

	public void setRespostaQuestionarioPreliminar(
			Integer respostaQuestionarioPreliminar) {
		this.respostaQuestionarioPreliminar = respostaQuestionarioPreliminar;
	}

	public Integer getRespostaQuestionarioDadosPessoais() {
		return respostaQuestionarioDadosPessoais;
	}

	public void setRespostaQuestionarioDadosPessoais(
			Integer respostaQuestionarioDadosPessoais) {
		this.respostaQuestionarioDadosPessoais = respostaQuestionarioDadosPessoais;
	}

	public String getAlunoNome() {
		return alunoNome;
	}

	public void setAlunoNome(String alunoNome) {
		this.alunoNome = alunoNome;
	}

	public String getAlunoRa() {
		return alunoRa;
	}

	public void setAlunoRa(String alunoRa) {
		this.alunoRa = alunoRa;
	}

	public String getSituacaoDenominacao() {
		return situacaoDenominacao;
	}

	public void setSituacaoDenominacao(String situacaoDenominacao) {
		this.situacaoDenominacao = situacaoDenominacao;
	}

	public Integer getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(Integer usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}

	public String getUsuarioNome() {
		return usuarioNome;
	}

	public void setUsuarioNome(String usuarioNome) {
		this.usuarioNome = usuarioNome;
	}

	public String getPontuacaoMoradia() {
		return pontuacaoMoradia;
	}

	public void setPontuacaoMoradia(String pontuacaoMoradia) {
		this.pontuacaoMoradia = pontuacaoMoradia;
	}

	public String getPontuacaoGeral() {
		return pontuacaoGeral;
	}

	public void setPontuacaoGeral(String pontuacaoGeral) {
		this.pontuacaoGeral = pontuacaoGeral;
	}

	public Integer getAlunoNivel() {
		return alunoNivel;
	}

	public void setAlunoNivel(Integer alunoNivel) {
		this.alunoNivel = alunoNivel;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Integer getAluCodigoCampus() {
		return aluCodigoCampus;
	}

	public void setAluCodigoCampus(Integer aluCodigoCampus) {
		this.aluCodigoCampus = aluCodigoCampus;
	}

	public String getAluNomeCampus() {
		return aluNomeCampus;
	}

	public void setAluNomeCampus(String aluNomeCampus) {
		this.aluNomeCampus = aluNomeCampus;
	}
}
