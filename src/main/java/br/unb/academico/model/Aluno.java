/*
 * JPA entity that maps one student row to fields and adds a few domain operations, each of which
 * fetches a repository from the AcademicoInfra singleton and uses this student's id as the key.
 * The getters and setters only read and write fields. getHistorico builds a HistoricoVO from two
 * repository queries, validar checks the student's own data, and insertOrientador and
 * deleteOrientador manage supervision records. Every method that reads getId needs the id to be
 * set, whether by persistence or by setId, before it is called.
 */
package br.unb.academico.model;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.vo.HistoricoVO;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The table name carries its database and schema prefix inside one string, so the mapping
 * addresses BDSiac.dbo.Aluno directly.
 */
@Entity
@Table(name="BDSiac.dbo.Aluno")
public class Aluno implements Serializable {
	

	private static final long serialVersionUID = -4121261049751377228L;

	/**
	 * The primary key column is alumatricula, and this same value is used as the "matricula"
	 * filter in getHistorico and as the student key passed to every repository call below; AUTO
	 * leaves the generation strategy to the persistence provider.
	 */
	@Id
	@Column(name = "alumatricula", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;
	
	@Column(name = "alunome", nullable = false, insertable = true, updatable = true, length = 60, unique = true)
    private String nome;
   
	@Column(name = "aluemail", nullable = false, insertable = true, updatable = true, length = 60, unique = true)
    private String email;
	
    @Column(name = "alusexo", nullable = false, insertable = true, updatable = true, length = 1)
    private String sexo;      
    
    @Column(name = "aludtnasc", nullable = false, insertable = true, updatable = true)
    private Date dataNascimento; 
    
    @Column(name = "alupai", nullable = false, insertable = true, updatable = true, length = 60)
    private String nomePai;  
    
    @Column(name = "alumae", nullable = false, insertable = true, updatable = true, length = 60)
    private String nomeMae;    

    @Column(name = "AluBloqueado", nullable = false, insertable = true, updatable = true)
    private Boolean alunoBloqueado;    
     
    /**
     * Entry and exit are held as Integer column values, unlike dataNascimento, which is a Date.
     */
    @Column(name = "AluPerIngUnB", nullable = false, insertable = true, updatable = true)
    private Integer dataIngresso;  
    
    @Column(name = "AluPerSaiUnB", nullable = false, insertable = true, updatable = true)
    private Integer dataSaida;       

    /**
     * Holds at most 9 characters; the length and unique flags describe the column to the
     * persistence provider and do not check values in setters.
     */
    @Column(name = "AluRA", nullable = false, insertable = true, updatable = true, length = 9, unique = true)
    private String registroAcademico;    
    
    @Column(name = "alutelefone", nullable = false, insertable = true, updatable = true, length = 20)
    private String telefone;
    
    @Column(name = "alucelular", nullable = false, insertable = true, updatable = true, length = 20, unique = true)
    private String celular;  
    
    @Column(name = "aluendereco", nullable = false, insertable = true, updatable = true, length = 20)
    private String endereco;
    
    @Column(name = "aluendcidade", nullable = false, insertable = true, updatable = true, length = 20)
    private String cidade;
    
    @Column(name = "aluenduf", nullable = false, insertable = true, updatable = true, length = 20)
    private String uf;      
    
    @Column(name = "alunivel", nullable = false, insertable = true, updatable = true)
    private Integer nivel;      

    @Column(name = "aluforingunb", nullable = false, insertable = true, updatable = true)
    private Integer aluforingunb;      

    @Column(name = "alucotid", nullable = false, insertable = true, updatable = true)
    private Integer alucotid;  
  
    /**
     * Mapped to a column whose name carries a pes prefix instead of the alu prefix used by most
     * other columns here.
     */
    @Column(name = "pesnomesocial", nullable = false, insertable = true, updatable = true)
    private String nomeSocial; 
    
    @Column(name = "alucpf", nullable = false, insertable = true, updatable = true)
    private String cpf;      

    @Column(name = "alupescodigopessoa", nullable = false, insertable = true, updatable = true)
    private Integer codigoPessoa;      

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
	
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}
	
	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}	

	public String getNomePai() {
		return nomePai;
	}

	public void setNomePai(String nomePai) {
		this.nomePai = nomePai;
	}	

	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}	

	public Boolean getAlunoBloqueado() {
		return alunoBloqueado;
	}

	public void setAlunoBloqueado(Boolean alunoBloqueado) {
		this.alunoBloqueado = alunoBloqueado;
	}	

	public Integer getDataIngresso() {
		return dataIngresso;
	}

	public void setDataIngresso(Integer dataIngresso) {
		this.dataIngresso = dataIngresso;
	}		

	public Integer getDataSaida() {
		return dataSaida;
	}

	public void setDataSaida(Integer dataSaida) {
		this.dataSaida = dataSaida;
	}	
	
	public String getRegistroAcademico() {
		return registroAcademico;
	}

	public void setRegistroAcademico(String registroAcademico) {
		this.registroAcademico = registroAcademico;
	}	

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}	

	public String getCelular() {
		return celular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}	

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}	

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}	

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}	

	public Integer getNivel() {
		return nivel;
	}

	public void setNivel(Integer nivel) {
		this.nivel = nivel;
	}		

	public Integer getAluforingunb() {
		return aluforingunb;
	}

	public void setAluforingunb(Integer aluforingunb) {
		this.aluforingunb = aluforingunb;
	}	

	public Integer getAlucotid() {
		return alucotid;
	}

	public void setAlucotid(Integer alucotid) {
		this.alucotid = alucotid;
	}		

	public String getNomeSocial() {
		return nomeSocial;
	}

	public void setNomeSocial(String nomeSocial) {
		this.nomeSocial = nomeSocial;
	}		

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}		

	public Integer getCodigoPessoa() {
		return codigoPessoa;
	}

	public void setCodigoPessoa(Integer codigoPessoa) {
		this.codigoPessoa = codigoPessoa;
	}			

	
	/**
	 * Builds nothing itself: the declaration is looked up by this student's id, so it shares the
	 * student's key.
	 */
	public DeclaracaoAlunoRegular geraDeclaracaoAlunoRegular() {
		return AcademicoInfra.getInstance().getDeclaracaoAlunoRegularRepository().findById(getId());
	}

	/**
	 * Fills the id and name from this entity, then adds the school record and the habilitation
	 * option, each from its own repository and each keyed on the same id.
	 */
	public HistoricoVO getHistorico() {
		HistoricoVO historico = new HistoricoVO();
		historico.setId(this.getId());
		historico.setNome(this.getNome());

		// The map key names the filter field, so the query selects records whose matricula equals
		// this student's id.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("matricula", this.getId());
		String fields = null;
		// With max 999, offset 1 and sort "periodo desc", the call asks for up to 999 records with
		// the latest period first; fields is left null and its meaning is up to the repository.
		Integer max = 999;
		Integer offset = 1;
		String sort = "periodo desc";
				
		historico.setHistoricoEscolar(AcademicoInfra.getInstance().getHEscolarRepository().find(map, fields, max, offset, sort)); 
		historico.setOpcaoHabilitacao(AcademicoInfra.getInstance().getHistoricoVORepository().getOpcaoHabilitacao(this.getId())); 
		return historico;
	}

	/**
	 * Collects messages into one exception so that several problems could be reported together;
	 * only nome is checked now.
	 */
	public void validar() {
		EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isFieldStrValid(this.nome))
			erro.addError("Informe o nome do aluno.");
		// The exception is thrown only when at least one message was added, so a valid student
		// returns normally.
		if (erro.getErrors().size() > 0)
			throw erro;
	}

	/**
	 * The student id is written into the Orientacao before validation, replacing any idAluno the
	 * caller set, so validar sees the link; the insert runs only if validar returns without
	 * throwing.
	 */
	public Orientacao insertOrientador(Orientacao orientador) {
		orientador.setIdAluno(this.getId());
		orientador.validar();
		return AcademicoInfra.getInstance().getOrientacaoRepository().insert(orientador);
	}
		
	/**
	 * The row is chosen by idOrientacao alone, and this student's id plays no part; the boolean
	 * result comes straight from the repository.
	 */
	public boolean deleteOrientador(Integer idOrientacao) {
		return AcademicoInfra.getInstance().getOrientacaoRepository().delete(idOrientacao);
	}
	
	
	
}
