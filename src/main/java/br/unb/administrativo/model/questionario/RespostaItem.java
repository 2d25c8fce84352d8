/*
 * Stores one answer value for one question of a stored answer, as a JPA entity on TB_RespostaItem.
 * The id comes from the database identity column, and each kind of value (chosen option, option
 * value, free text, number, timestamp, file code) has its own nullable column. The owning answer
 * and the question are kept as plain integer codes. Four transient fields hold working data that
 * is never written to the table. In this document the initializers build items with the
 * no-argument constructor and set only the question code and one value field.
 */
package br.unb.administrativo.model.questionario;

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
@Table(name="BDQuestionario.dbo.TB_RespostaItem")
public class RespostaItem implements Serializable{

	private static final long serialVersionUID = -4847041645546345570L;

	/**
	 * Stays null until the row is inserted, because IDENTITY generation has the database assign
	 * the value.
	 */
	@Id
	@Column(name="RItCodRespostaItem", nullable=false, insertable=true, updatable=true)
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Integer id;    
	
	/**
	 * The initializers in this document fill it with the same option id they put in opcao.
	 */
	@Column(name="RItOpcaoValor", nullable=true, insertable=true, updatable=true)
	private Integer opcaoValor;
	
	/**
	 * Plain integer code of the chosen option rather than a mapped relation, so loading an item
	 * loads no Opcao.
	 */
	@Column(name="RItOpcCodigo", nullable=true, insertable=true, updatable=true)
	private Integer opcao;
	
	@Column(name="RItDescricao", nullable=true, insertable=true, updatable=true)
	private String descricao;
	
	@Column(name="RItNumero", nullable=true, insertable=true, updatable=true)
	private Double numero;
	
	@Column(name="RItData", nullable=true, insertable=true, updatable=true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date data;
	
	/**
	 * Integer code of the attached file record; the transient arquivo field holds the loaded
	 * object, and this class does not keep the two in step.
	 */
	@Column(name="RItRIACodigo", nullable=true, insertable=true, updatable=true)
	private Integer itemRespostaArquivo;
	
	/**
	 * The answer and question codes have non-null columns, yet the initializers in this document
	 * set only pergunta.
	 */
	@Column(name="RItResCodigo", nullable=false, insertable=true, updatable=true)
	private Integer resposta;
	
	@Column(name="RItPerCodigo", nullable=false, insertable=true, updatable=true)
	private Integer pergunta;
	
	// propriedade usada para armazenar que coluna do banco está armazenando os valores
	@Transient
	private String coluna;
	
	// propriedade usada para armazenar os valores das colunas do item de resposta
	@Transient
	private String colunaDados;
	
	//propriedade temporária com o objeto da pergunta do item de resposta
	@Transient
	private Pergunta perguntaObjeto;
	
	//Guarda o objeto referente ao arquivo de resposta item
	@Transient
	private RespostaItemArquivo arquivo;
	
	public RespostaItem() {
		
	}
	
	/**
	 * Builds a numeric answer item; id, the option fields, text, date and file code all stay null.
	 */
	public RespostaItem(Double numero, Integer resposta, Integer pergunta) {
		this.numero = numero;
		this.resposta = resposta;
		this.pergunta = pergunta;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}			

	public Integer getOpcao() {
		return opcao;
	}

	public void setOpcao(Integer opcao) {
		this.opcao = opcao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Double getNumero() {
		return numero;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}
	

	public void setNumero(Double numero) {
		this.numero = numero;
	}

	public Integer getPergunta() {
		return pergunta;
	}

	public void setPergunta(Integer pergunta) {
		this.pergunta = pergunta;
	}
	
	public Integer getResposta() {
		return resposta;
	}

	public void setResposta(Integer resposta) {
		this.resposta = resposta;
	}

	
	/**
	 * Retorna que coluna do banco de dados esta sendo usada para guardar os dados.
	 */
	public String getColuna() {
		return coluna;
	}

	public void setColuna(String coluna) {
		this.coluna = coluna;
	}

	public String getColunaDados() {
		return colunaDados;
	}

	public void setColunaDados(String colunaDados) {
		this.colunaDados = colunaDados;
	}

	/**
	 * Because it is transient, it is null on any instance read from the database until code sets
	 * it.
	 */
	public Pergunta getPerguntaObjeto() {
		return perguntaObjeto;
	}

	public void setPerguntaObjeto(Pergunta perguntaObjeto) {
		this.perguntaObjeto = perguntaObjeto;
	}

	public Integer getOpcaoValor() {
		return opcaoValor;
	}

	public void setOpcaoValor(Integer opcaoValor) {
		this.opcaoValor = opcaoValor;
	}

	public RespostaItemArquivo getArquivo() {
		return arquivo;
	}

	public void setArquivo(RespostaItemArquivo arquivo) {
		this.arquivo = arquivo;
	}

	public Integer getItemRespostaArquivo() {
		return itemRespostaArquivo;
	}

	public void setItemRespostaArquivo(Integer itemRespostaArquivo) {
		this.itemRespostaArquivo = itemRespostaArquivo;
	}

	
}
