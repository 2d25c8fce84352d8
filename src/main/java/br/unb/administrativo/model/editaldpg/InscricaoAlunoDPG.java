/*
 * JPA entity for one row of TB_InscricaoAluno: aluno and periodo, a situacao code, a Float
 * pontuacao with its detail text, six nullable count columns and an optional usuarioAtribuido. The
 * database assigns id on insert, and the unique constraint allows at most one row per aluno and
 * periodo pair. Four fields are transient, so the provider never loads or stores them, and code
 * that reads an instance must fill them itself. Each accessor reads or writes its field with no
 * check or conversion.
 */
package br.unb.administrativo.model.editaldpg;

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
import javax.persistence.UniqueConstraint;

/**
 * Because of the unique constraint, a second insert with the same IAlAluMatricula and IAlPeriodo
 * fails in the database when it is flushed, so a row that already exists for that pair has to be
 * updated instead.
 */
@Entity
@Table(name = "BDEditalDPG.dbo.TB_InscricaoAluno", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"IAlAluMatricula", "IAlPeriodo" }) })
public class InscricaoAlunoDPG implements Serializable {

	private static final long serialVersionUID = -4718918305619394372L;

	// Null on a new instance; the identity column assigns the value when the row is inserted, and
	// the provider then writes it back here.
	@Id
	@Column(name = "IAlCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	// Stored as a bare integer, not as an association, so loading never joins another table and
	// nothing here checks the value.
	@Column(name = "IAlAluMatricula", nullable = false)
	private Integer aluno;

	// Keeps both date and time; nothing in this class fills it and the column is declared not
	// null, so it has to be set before saving.
	@Column(name = "IAlDataInclusao", nullable = false, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;

	@Column(name = "IAlRespostaQuestionario", nullable = false, insertable = true, updatable = true)
	private Integer respostaQuestionario;

	// Raw status code; read through SituacaoInscricaoDPGEnum.valorPorCodigo, the codes 1 to 9 give
	// a constant and any other number gives null.
	@Column(name = "IAlSituacao", nullable = false, insertable = true, updatable = true)
	private Integer situacao;

	@Column(name = "IAlPeriodo", nullable = false, insertable = true, updatable = true)
	private String periodo;

	// Float holds about seven significant digits, so a stored score can come back as a close
	// approximation rather than the exact decimal entered.
	@Column(name = "IAlPontuacao", nullable = false, insertable = true, updatable = true)
	private Float pontuacao;

	@Column(name = "IAlDetalhesPontuacao", nullable = false, insertable = true, updatable = true)
	private String detalhesPontuacao;

	// Unlike the columns above, the six count columns accept null, and the Integer type keeps a
	// missing count distinct from zero.
	@Column(name = "IAlQuantidadeSS", nullable = true, insertable = true, updatable = true)
	private Integer quantidadeSS;

	@Column(name = "IAlQuantidadeMS", nullable = true, insertable = true, updatable = true)
	private Integer quantidadeMS;

	@Column(name = "IAlQuantidadeMM", nullable = true, insertable = true, updatable = true)
	private Integer quantidadeMM;

	@Column(name = "IAlQuantidadeCC", nullable = true, insertable = true, updatable = true)
	private Integer quantidadeCC;

	@Column(name = "IAlQuantidadeMI", nullable = true, insertable = true, updatable = true)
	private Integer quantidadeMI;

	@Column(name = "IAlQuantidadeSR", nullable = true, insertable = true, updatable = true)
	private Integer quantidadeSR;

	@Column(name = "IAlUsuarioAtribuido", nullable = true, insertable = true, updatable = true)
	private Integer usuarioAtribuido;

	// Transient fields stay null after a load; situacaoDenominacao is not derived from situacao
	// here, so changing one leaves the other unchanged.
	@Transient
	private String situacaoDenominacao;
	
	@Transient
	private String alunoNome;
	
	@Transient
	private String alunoRa;

	@Transient
	private Integer alunoNivel; 
	
	public Integer getId() {
		return id;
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

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Integer getRespostaQuestionario() {
		return respostaQuestionario;
	}

	public void setRespostaQuestionario(Integer respostaQuestionario) {
		this.respostaQuestionario = respostaQuestionario;
	}

	public Integer getSituacao() {
		return situacao;
	}

	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}

	public String getSituacaoDenominacao() {
		return situacaoDenominacao;
	}

	public void setSituacaoDenominacao(String situacaoDenominacao) {
		this.situacaoDenominacao = situacaoDenominacao;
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

	public Integer getAlunoNivel() {
		return alunoNivel;
	}

	public void setAlunoNivel(Integer alunoNivel) {
		this.alunoNivel = alunoNivel;
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public Float getPontuacao() {
		return pontuacao;
	}

	public void setPontuacao(Float pontuacao) {
		this.pontuacao = pontuacao;
	}

	public String getDetalhesPontuacao() {
		return detalhesPontuacao;
	}

	public void setDetalhesPontuacao(String detalhesPontuacao) {
		this.detalhesPontuacao = detalhesPontuacao;
	}

	public Integer getQuantidadeSS() {
		return quantidadeSS;
	}

	public void setQuantidadeSS(Integer quantidadeSS) {
		this.quantidadeSS = quantidadeSS;
	}

	public Integer getQuantidadeMS() {
		return quantidadeMS;
	}

	public void setQuantidadeMS(Integer quantidadeMS) {
		this.quantidadeMS = quantidadeMS;
	}

	public Integer getQuantidadeMM() {
		return quantidadeMM;
	}

	public void setQuantidadeMM(Integer quantidadeMM) {
		this.quantidadeMM = quantidadeMM;
	}

	public Integer getQuantidadeCC() {
		return quantidadeCC;
	}

	public void setQuantidadeCC(Integer quantidadeCC) {
		this.quantidadeCC = quantidadeCC;
	}

	public Integer getQuantidadeMI() {
		return quantidadeMI;
	}

	public void setQuantidadeMI(Integer quantidadeMI) {
		this.quantidadeMI = quantidadeMI;
	}

	public Integer getQuantidadeSR() {
		return quantidadeSR;
	}

	public void setQuantidadeSR(Integer quantidadeSR) {
		this.quantidadeSR = quantidadeSR;
	}

	public Integer getUsuarioAtribuido() {
		return usuarioAtribuido;
	}

	public void setUsuarioAtribuido(Integer usuarioAtribuido) {
		this.usuarioAtribuido = usuarioAtribuido;
	}

}
