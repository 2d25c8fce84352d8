/*
 * Collects the Sipic repositories into one Spring component so other code can reach them through
 * getters, including code without injection through the static getInstance. The constructor stores
 * each newly built instance in a static field, and Spring fills the autowired repositories only
 * afterwards. getInstance therefore returns null before the component exists, and returns an
 * object whose repository fields are still null until injection finishes. If more than one
 * instance is built, the static field holds the latest one.
 */
package br.unb.academico.infra.sipic;

import br.unb.academico.infra.RegistroLivroRepository;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Fachada de acesso ao repositório do Sipic
 *
 */
@Component
public class SipicInfra {

    private static SipicInfra instance;

    @Autowired
    private InscricaoRepository inscricaoRepository;

    @Autowired
    private PlanoTrabalhoRepository planoTrabalhoRepository;

    @Autowired
    private RegistroLivroRepository registroLivroRepository;

    @Autowired
    private AvaliadorRepository avaliadorRepository;

    @Autowired
    private AtribuicaoRepository atribuicaoRepository;

    @Autowired
    private AvaliacaoRepository avaliacaoRepository;

    @Autowired
    private AtribuicaoRecursoRepository atribuicaoRecursoRepository;

    @Autowired
    private AvaliacaoRecursoRepository avaliacaoRecursoRepository;

    @Autowired
    private PontuacaoDocenteRepository pontuacaoDocenteRepository;

    /**
     * Filled for the same service_context unit as the repositories.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager sipicContext;

    public static SipicInfra getInstance() {
        return instance;
    }

    /**
     * As a default-scoped component it is built once by Spring, and the assignment makes that
     * instance reachable statically.
     */
    public SipicInfra() {
        instance = this;
    }

    public InscricaoRepository getInscricaoRepository() {
        return inscricaoRepository;
    }

    public PlanoTrabalhoRepository getPlanoTrabalhoRepository() {
        return planoTrabalhoRepository;
    }

    /**
     * The getter name differs from the field name, so callers must use
     * getAvaliadorSipicRepository.
     */
    public AvaliadorRepository getAvaliadorSipicRepository() {
        return avaliadorRepository;
    }

    public AtribuicaoRepository getAtribuicaoRepository() {
        return atribuicaoRepository;
    }

    public AvaliacaoRepository getAvaliacaoRepository() {
        return avaliacaoRepository;
    }

    public AtribuicaoRecursoRepository getAtribuicaoRecursoRepository() {
        return atribuicaoRecursoRepository;
    }

    public AvaliacaoRecursoRepository getAvaliacaoRecursoRepository() {
        return avaliacaoRecursoRepository;
    }

    public PontuacaoDocenteRepository getPontuacaoDocenteRepository() {
        return pontuacaoDocenteRepository;
    }

}
