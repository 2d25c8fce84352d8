/*
 * Exposes the academic module's Spring-managed services to code that is not itself a Spring bean.
 * Spring builds the component, its constructor records it in a static field, and the container
 * then injects each service field; callers reach a service through getInstance() followed by the
 * matching getter. getInstance() returns null until the component is constructed, and a getter
 * returns null until injection has run.
 */
package br.unb.academico.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AcademicoApplication {
	/**
	 * Set only by the constructor; if the class were constructed more than once, the latest
	 * instance would replace the earlier one.
	 */
	private static AcademicoApplication instance;
	@Autowired
	private AlunoService alunoService;
	@Autowired
	private ProfessorService professorService;
	@Autowired
	private CursoService cursoService;
	@Autowired
	private DisciplinaService disciplinaService;
	@Autowired
	private MonitorService monitorService;
	@Autowired
	private DepartamentoService departamentoService;
	@Autowired
	private DisciplinaOfertadaService disciplinaOfertadaService;
	@Autowired
	private PeriodoService periodoService;
	@Autowired
	private ResultadoAvaliacaoDocenteService avaliacaoDocenteService;
	@Autowired
	private PasseLivreService passeLivreService;
	@Autowired
	private TrancamentoService trancamentoService;
	@Autowired
	private DiplomaService diplomaService;
	@Autowired
	private LoteDiplomaService loteDiplomaService;
	@Autowired
	private EntradaLoteDiplomaService entradaLoteDiplomaService;
	@Autowired
	private HPeriodoService hPeriodoService;
	@Autowired
	private CoordenadorExtensaoService coordenadorExtensaoService;
	@Autowired
	private DadosOpcaoService dadosOpcaoService;
	@Autowired
	private OpcaoSiacService opcaoSiacService;
	@Autowired
	private HEscolarService hEscolarService;
	@Autowired
	private RegistroLivroService registroLivroService;
	@Autowired
	private SignatarioService signatarioService;

	
	public static AcademicoApplication getInstance() {
		return instance;
	}

	/**
	 * Publishing this before injection means the instance is visible while its service fields are
	 * still null.
	 */
	public AcademicoApplication() {
		instance = this;
	}

	public AlunoService getAlunoService() {
		return alunoService;
	}

	public ProfessorService getProfessorService() {
		return professorService;
	}

	public DisciplinaService getDisciplinaService() {
		return disciplinaService;
	}

	public CursoService getCursoService() {
		return cursoService;
	}

	public MonitorService getMonitorService() {
		return monitorService;
	}

	public DepartamentoService getDepartamentoService() {
		return departamentoService;
	}

	public DisciplinaOfertadaService getDisciplinaOfertadaService() {
		return disciplinaOfertadaService;
	}

	public PeriodoService getPeriodoService() {
		return periodoService;
	}

	/**
	 * retorna o service relacionado ao processamento dos resultados da
	 * avaliação docente
	 */
	public ResultadoAvaliacaoDocenteService getResultadoAvaliacaoDocenteService() {
		// Backed by the field named avaliacaoDocenteService, so the getter and field names differ.
		return avaliacaoDocenteService;
	}

	public PasseLivreService getPasseLivreService() {
		return passeLivreService;
	}

	public TrancamentoService getTrancamentoService() {
		return trancamentoService;
	}

	/**
	 * Replaces the injected service for every caller of getInstance(), since they all share this
	 * one object.
	 */
	public void setTrancamentoService(final TrancamentoService trancamentoService) {
		this.trancamentoService = trancamentoService;
	}

	public DiplomaService getDiplomaService() {
		return diplomaService;
	}

	/**
	 * The getter name repeats Service; callers must use it as spelled.
	 */
	public EntradaLoteDiplomaService getEntradaLoteDiplomaServiceService() {
		return this.entradaLoteDiplomaService;
	}

	public LoteDiplomaService getLoteDiplomaService() {
		return this.loteDiplomaService;
	}

	/**
	 * The getters and setter for hPeriodoService and hEscolarService keep the lowercase h right
	 * after get or set.
	 */
	public HPeriodoService gethPeriodoService() {
		return this.hPeriodoService;
	}

	public CoordenadorExtensaoService getCoordenadorExtensaoService() {
		return this.coordenadorExtensaoService;
	}

	public DadosOpcaoService getDadosOpcaoService() {
		return this.dadosOpcaoService;
	}

	/**
	 * Like the other setters, this overrides what Spring injected, and the change is seen by all
	 * code that goes through getInstance().
	 */
	public void setDadosOpcaoService(final DadosOpcaoService dadosOpcaoService) {
		this.dadosOpcaoService = dadosOpcaoService;
	}

	public OpcaoSiacService getOpcaoSiacService() {
		return this.opcaoSiacService;
	}

	public void setOpcaoSiacService(final OpcaoSiacService opcaoSiacService) {
		this.opcaoSiacService = opcaoSiacService;
	}

	public HEscolarService gethEscolarService() {
		return this.hEscolarService;
	}

	public void sethEscolarService(final HEscolarService hEscolarService) {
		this.hEscolarService = hEscolarService;
	}

	public RegistroLivroService getRegistroLivroService() {
		return this.registroLivroService;
	}

	public SignatarioService getSignatarioService() {
		return signatarioService;
	}

	/**
	 * Only five services have setters: trancamento, dadosOpcao, opcaoSiac, hEscolar and this one;
	 * the rest are set only by injection.
	 */
	public void setSignatarioService(SignatarioService signatarioService) {
		this.signatarioService = signatarioService;
	}

}
