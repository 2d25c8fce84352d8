/*
 * Gathers the three edital repositories behind getters and adds a static handle for code that
 * cannot receive injection.
 */
package br.unb.administrativo.infra.editaldpg;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EditalDPGInfra {
	
	private static EditalDPGInfra instance;
	
	@Autowired
	private InscricaoAlunoDPGRepository inscricaoAlunoDPGRepository;

	@Autowired
	private PrestacaoAlunoDPGRepository prestacaoAlunoDPGRepository;

	@Autowired
	private ValidacaoInscricaoAlunoDPGRepository validacaoInscricaoAlunoDPGRepository;
	
	
	@PersistenceContext(unitName = "service_context")
	public EntityManager editalDPGContext;
		
	public static EditalDPGInfra getInstance() {
		return instance;
	}

	/**
	 * Publishes each new object to the static field before injection fills its repositories, so
	 * getInstance returns null until the container builds this component, and the getters return
	 * null until autowiring has run.
	 */
	public EditalDPGInfra() {
		instance = this;
	}

	
	public InscricaoAlunoDPGRepository getInscricaoAlunoDPGRepository() {
		return inscricaoAlunoDPGRepository;
	}
	
	public ValidacaoInscricaoAlunoDPGRepository getValidacaoInscricaoAlunoDPGRepository() {
		return validacaoInscricaoAlunoDPGRepository;
	}
	
	public PrestacaoAlunoDPGRepository getPrestacaoAlunoDPGRepository() {
		return prestacaoAlunoDPGRepository;
	}
	
	
	
}
