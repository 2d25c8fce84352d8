/*
 * Spring component that stores itself in a static field when constructed, so code outside Spring
 * injection can reach the SIPIC services through getInstance(). Spring injects the service fields
 * after the constructor runs. Until construction, getInstance() returns null, and each getter
 * returns null until injection has finished. Only the e-mail service has a setter, which lets a
 * caller replace the injected instance.
 */
package br.unb.academico.service.sipic;

import br.unb.academico.service.EmailSipicService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SipicApplication {
	
	/**
	 * Holds the most recently constructed instance. If more than one instance is created, the last
	 * one wins.
	 */
	private static SipicApplication instance;
	
	public static SipicApplication getInstance() {
		return instance;
	}
	
	public SipicApplication() {
		// Assigned inside the constructor, so getInstance() can return this object before Spring
		// has injected its fields.
		instance = this;
	}
	
	@Autowired
    private InscricaoService inscricaoService;
	
	@Autowired
    private PlanoTrabalhoService planoTrabalhoService;
	
	@Autowired
	private EmailSipicService emailSipicService;
	
	@Autowired
	private AvaliadorService avaliadorService;
	
	@Autowired
	private AtribuicaoService atribuicaoService;
	
	@Autowired
	private AvaliacaoService avaliacaoService;
	
	@Autowired
	private AtribuicaoRecursoService atribuicaoRecursoService;
	
	@Autowired
	private AvaliacaoRecursoService avaliacaoRecursoService;
	
	@Autowired
	private PontuacaoDocenteService pontuacaoDocenteService;

	public InscricaoService getInscricaoService() {
		return inscricaoService;
	}
	
	public PlanoTrabalhoService getPlanoTrabalhoService() {
		return planoTrabalhoService;
	}
	
	public EmailSipicService getEmailSipicService() {
		return emailSipicService;
	}

	public void setEmailSipicService(EmailSipicService emailSipicService) {
		this.emailSipicService = emailSipicService;
	}
	
	public AvaliadorService getAvaliadorService() {
		return this.avaliadorService;
	}
	
	public AtribuicaoService getAtribuicaoService() {
		return this.atribuicaoService;
	}
	
	public AvaliacaoService getAvaliacaoService() {
		return this.avaliacaoService;
	}
	
	public AtribuicaoRecursoService getAtribuicaoRecursoService() {
		return this.atribuicaoRecursoService;
	}
	
	public AvaliacaoRecursoService getAvaliacaoRecursoService() {
		return this.avaliacaoRecursoService;
	}
	
	public PontuacaoDocenteService getPontuacaoDocenteService() {
		return this.pontuacaoDocenteService;
	}
}
