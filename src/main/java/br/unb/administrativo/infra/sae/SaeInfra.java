/*
 * Spring component that hands out the five repositories of the socioeconomic module and its
 * "service_context" EntityManager through a static instance. The constructor sets that instance
 * before Spring injects the fields. So getInstance is null until the bean is built, and the
 * getters stay null until injection ends.
 */
package br.unb.administrativo.infra.sae;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SaeInfra {

	private static SaeInfra instance;

	public static SaeInfra getInstance() {
		return instance;
	}

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Autowired
	private EstudoSocioEconomicoRepository estudoSocioEconomicoRepository;

	@Autowired
	private GrupoFamiliarRepository grupoFamiliarRepository;

	@Autowired
	private PontuacaoRepository pontuacaoRepository;

	@Autowired
	private PontuacaoBeneficioRepository pontuacaoBeneficioRepository;

	@Autowired
	private ValidacaoRepository validacaoRepository;

	/**
	 * Overwrites the static field on every construction, so getInstance returns the last instance
	 * built.
	 */
	public SaeInfra() {
		instance = this;
	}

	public EntityManager getServiceContext() {
		return serviceContext;
	}

	public EstudoSocioEconomicoRepository getEstudoSocioEconomicoRepository() {
		return estudoSocioEconomicoRepository;
	}

	public GrupoFamiliarRepository getGrupoFamiliarRepository() {
		return grupoFamiliarRepository;
	}

	public PontuacaoRepository getPontuacaoRepository() {
		return pontuacaoRepository;
	}

	public PontuacaoBeneficioRepository getPontuacaoBeneficioRepository() {
		return pontuacaoBeneficioRepository;
	}

	public ValidacaoRepository getValidacaoRepository() {
		return validacaoRepository;
	}

}
