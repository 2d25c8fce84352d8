/*
 * Spring component that exposes four sitab repositories and publishes itself through a static
 * instance, so code outside Spring injection can reach them. The constructor stores the instance
 * first, and Spring injects the fields afterwards. getInstance therefore gives usable repositories
 * only after both steps have finished.
 */
package br.unb.administrativo.infra.sitab;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Classe SitabInfra 
 * disponibiliza todos os repositórios para serem autowired
 */

@Component
public class SitabInfra {

    /**
     * Each construction overwrites this field, so if more than one SitabInfra is created, the
     * latest one wins; it is null before the first.
     */
    private static SitabInfra instance;

    // Disponibiliza as infras e repositórios do sitab para serem autowired em outros pontos da aplicação
    public static SitabInfra getInstance() {
        return instance;
    }

    @Autowired
    private FormaIngressoRepository formaIngressoRepository;

    @Autowired
    private CotaIngressoRepository cotaIngressoRepository;
    
    @Autowired
    private NivelAcademicoRepository nivelAcademicoRepository;
    
    @Autowired
    private TipoPessoaRepository tipoPessoaRepository;
    

    /**
     * Injected from the same service_context unit the repositories use, but no getter exposes it,
     * so only code inside this class can reach it.
     */
    @PersistenceContext(unitName="service_context")
    private EntityManager sitabContext;    
    
    
	public TipoPessoaRepository getTipoPessoaRepository() {
		return tipoPessoaRepository;
	}

	/**
	 * Setters overwrite the autowired repositories; because getInstance returns this same object,
	 * callers that go through it also see the replacement.
	 */
	public void setTipoPessoaRepository(TipoPessoaRepository tipoPessoaRepository) {
		this.tipoPessoaRepository = tipoPessoaRepository;
	}

	public SitabInfra() {
        instance = this;
    }

   
    public FormaIngressoRepository getFormaIngressoRepository() {
		return formaIngressoRepository;
	}

	public void setFormaIngressoRepository(FormaIngressoRepository formaIngressoRepository) {
		this.formaIngressoRepository = formaIngressoRepository;
	}

	public CotaIngressoRepository getCotaIngressoRepository() {
		return cotaIngressoRepository;
	}

	public void setCotaIngressoRepository(CotaIngressoRepository cotaIngressoRepository) {
		this.cotaIngressoRepository = cotaIngressoRepository;
	}

	public NivelAcademicoRepository getNivelAcademicoRepository() {
		return nivelAcademicoRepository;
	}

	public void setNivelAcademicoRepository(NivelAcademicoRepository nivelAcademicoRepository) {
		this.nivelAcademicoRepository = nivelAcademicoRepository;
	}

}
