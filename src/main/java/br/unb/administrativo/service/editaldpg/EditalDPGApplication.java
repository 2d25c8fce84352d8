/*
 * Spring component that exposes four autowired services through a static instance, so code outside
 * Spring injection can reach them via getInstance().
 */
package br.unb.administrativo.service.editaldpg;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EditalDPGApplication {

	private static EditalDPGApplication instance;

	@Autowired
	private InscricaoAlunoDPGService inscricaoAlunoDPGService;

	@Autowired
	private PrestacaoAlunoDPGService prestacaoAlunoDPGService;

	@Autowired
	private ValidacaoInscricaoAlunoDPGService validacaoInscricaoAlunoDPGService;

	@Autowired
	private EmailEditalDPGService emailEditalDPGService;

	public static EditalDPGApplication getInstance() {
		return instance;
	}

	/**
	 * The constructor stores itself as the instance before field injection runs. Until Spring
	 * builds the bean, getInstance returns null, and until injection finishes, the getters return
	 * null. If more than one instance is built, the last one wins.
	 */
	public EditalDPGApplication() {
		instance = this;
	}

	public InscricaoAlunoDPGService getInscricaoAlunoDPGService() {
		return inscricaoAlunoDPGService;
	}

	public PrestacaoAlunoDPGService getPrestacaoAlunoDPGService() {
		return prestacaoAlunoDPGService;
	}

	public ValidacaoInscricaoAlunoDPGService getValidacaoInscricaoAlunoDPGService() {
		return validacaoInscricaoAlunoDPGService;
	}

	public EmailEditalDPGService getEmailEditalDPGService() {
		return emailEditalDPGService;
	}

}
