/*
 * Spring component that hands its seven injected services to code outside the container through a
 * static accessor. The constructor stores the newest instance in a static field. getInstance()
 * returns null until Spring has built the bean, and each getter returns null until field injection
 * has run, which happens after construction.
 */
package br.unb.administrativo.service.sae;

import br.unb.academico.service.AlunoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SaeApplication {

	/**
	 * Shared by every caller of getInstance(). Each construction overwrites it, so the last
	 * instance built is the one returned.
	 */
	private static SaeApplication instance;

	@Autowired
	private EstudoSocioEconomicoService estudoSocioEconomicoService;

	@Autowired
	private GrupoFamiliarService grupoFamiliarService;

	@Autowired
	private PontuacaoService pontuacaoService;

	@Autowired
	private PontuacaoBeneficioService pontuacaoBeneficioService;

	@Autowired
	private ValidacaoService validacaoService;

	@Autowired
	private EmailSaeService emailSaeService;

	@Autowired
	private AlunoService alunoService;

	public static SaeApplication getInstance() {
		return instance;
	}

	public SaeApplication() {
		// This is published before Spring injects the fields, so the services are still null at
		// this point.
		instance = this;
	}

	public EstudoSocioEconomicoService getEstudoSocioEconomicoService() {
		return estudoSocioEconomicoService;
	}

	public GrupoFamiliarService getGrupoFamiliarService() {
		return grupoFamiliarService;
	}

	public PontuacaoService getPontuacaoService() {
		return pontuacaoService;
	}

	public PontuacaoBeneficioService getPontuacaoBeneficioService() {
		return pontuacaoBeneficioService;
	}

	public ValidacaoService getValidacaoService() {
		return validacaoService;
	}

	public EmailSaeService getEmailSaeService() {
		return emailSaeService;
	}

	public AlunoService getAlunoService() {
		return alunoService;
	}

}
