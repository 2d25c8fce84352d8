/*
 * Spring component that gathers the academic module's repositories and its "service_context"
 * EntityManager behind one object. Code that Spring does not build, such as the Professor entity,
 * reaches them through the static getInstance. The constructor stores the new object in a static
 * field before Spring fills the injected fields. So getInstance returns null until the bean
 * exists, and each getter returns null until injection finishes. The getters only hand out the
 * injected references; every query lives in the repositories themselves.
 */
package br.unb.academico.infra;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Fachada de acesso aos repositórios do acadêmico
 *
 */
@Component
public class AcademicoInfra {

	/**
	 * Written only by the constructor, so it holds the most recently constructed instance.
	 */
	private static AcademicoInfra instance;

	public static AcademicoInfra getInstance() {
		return instance;
	}

	/**
	 * Public and also returned by getServiceContext; the questionnaire repositories use the same
	 * persistence unit name.
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Autowired
	private AlunoRepository alunoRepository;

	@Autowired
	private CoordenadorExtensaoRepository coordenadorExtensaoRepository;

	@Autowired
	private CursoRepository cursoRepository;

	@Autowired
	private DadosOpcaoRepository dadosOpcaoRepository;

	@Autowired
	private DeclaracaoAlunoRegularRepository declaracaoAlunoRegularRepository;

	@Autowired
	private DepartamentoRepository departamentoRepository;

	@Autowired
	private DiplomaRepository diplomaRepository;

	@Autowired
	private DisciplinaRepository disciplinaRepository;

	/**
	 * The field name differs from its type, and getMonitorRepository is the getter that returns
	 * it.
	 */
	@Autowired
	private DisciplinaMonitorRepository monitorRepository;

	@Autowired
	private DisciplinaOfertadaRepository disciplinaOfertadaRepository;

	@Autowired
	private EntradaLoteDiplomaRepository entradaLoteDiplomaRepository;

	@Autowired
	private HEscolarRepository hEscolarRepository;

	@Autowired
	private HPeriodoRepository hPeriodoRepository;

	@Autowired
	private HistoricoVORepository historicoVORepository;

	@Autowired
	private LoteDiplomaRepository loteDiplomaRepository;

	@Autowired
	private OpcaoSiacRepository opcaoSiacRepository;

	@Autowired
	private OrientacaoRepository orientacaoRepository;

	@Autowired
	private PasseLivreRepository passeLivreRepository;

	@Autowired
	private PeriodoRepository periodoRepository;

	@Autowired
	private ProfessorRepository professorRepository;

	@Autowired
	private RegistroLivroRepository registroLivroRepository;

	@Autowired
	private ResultadoAvaliacaoDocenteRepository resultadoAvaliacaoDocenteRepository;

	@Autowired
	private SignatarioRepository signatarioRepository;

	@Autowired
	private TrancamentoRepository trancamentoRepository;

	/**
	 * The object is published before injection, so code that runs during context start-up can see
	 * it with null fields.
	 */
	public AcademicoInfra() {
		instance = this;
	}

	public EntityManager getServiceContext() {
		return serviceContext;
	}

	public AlunoRepository getAlunoRepository() {
		return alunoRepository;
	}

	public CoordenadorExtensaoRepository getCoordenadorExtensaoRepository() {
		return coordenadorExtensaoRepository;
	}

	public CursoRepository getCursoRepository() {
		return cursoRepository;
	}

	public DadosOpcaoRepository getDadosOpcaoRepository() {
		return dadosOpcaoRepository;
	}

	public DeclaracaoAlunoRegularRepository getDeclaracaoAlunoRegularRepository() {
		return declaracaoAlunoRegularRepository;
	}

	public DepartamentoRepository getDepartamentoRepository() {
		return departamentoRepository;
	}

	public DiplomaRepository getDiplomaRepository() {
		return diplomaRepository;
	}

	public DisciplinaRepository getDisciplinaRepository() {
		return disciplinaRepository;
	}

	public DisciplinaMonitorRepository getMonitorRepository() {
		return monitorRepository;
	}

	public DisciplinaOfertadaRepository getDisciplinaOfertadaRepository() {
		return disciplinaOfertadaRepository;
	}

	public EntradaLoteDiplomaRepository getEntradaLoteDiplomaRepository() {
		return entradaLoteDiplomaRepository;
	}

	public HEscolarRepository getHEscolarRepository() {
		return hEscolarRepository;
	}

	/**
	 * The lower-case h in this getter follows the field name hPeriodoRepository, and callers must
	 * use this exact spelling.
	 */
	public HPeriodoRepository gethPeriodoRepository() {
		return hPeriodoRepository;
	}

	public HistoricoVORepository getHistoricoVORepository() {
		return historicoVORepository;
	}

	public LoteDiplomaRepository getLoteDiplomaRepository() {
		return loteDiplomaRepository;
	}

	public OpcaoSiacRepository getOpcaoSiacRepository() {
		return opcaoSiacRepository;
	}

	public OrientacaoRepository getOrientacaoRepository() {
		return orientacaoRepository;
	}

	public PasseLivreRepository getPasseLivreRepository() {
		return passeLivreRepository;
	}

	public PeriodoRepository getPeriodoRepository() {
		return periodoRepository;
	}

	public ProfessorRepository getProfessorRepository() {
		return professorRepository;
	}

	public RegistroLivroRepository getRegistroLivroRepository() {
		return registroLivroRepository;
	}

	public ResultadoAvaliacaoDocenteRepository getResultadoAvaliacaoDocenteRepository() {
		return resultadoAvaliacaoDocenteRepository;
	}

	public SignatarioRepository getSignatarioRepository() {
		return signatarioRepository;
	}

	public TrancamentoRepository getTrancamentoRepository() {
		return trancamentoRepository;
	}

}
