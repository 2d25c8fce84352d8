/*
 * Lets code outside Spring injection reach the pessoal service beans. Spring builds this
 * component, and its constructor publishes it in a static field. Spring then injects the five
 * services that the getters return.
 */
package br.unb.pessoal.service;

import br.unb.pessoal.service.ged.DocumentoGEDService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PessoalApplication {

	/**
	 * Null until Spring constructs this component; a later construction replaces it with the newer
	 * instance.
	 */
	private static PessoalApplication instance;
	@Autowired private PessoaService pessoaService;
	@Autowired private DocumentoService documentoService;
	@Autowired private DocumentoGEDService documentoGEDService;
	@Autowired private RubricaService rubricaService;
	@Autowired private DirfService dirfService;
	
	public static PessoalApplication getInstance() {
		return instance;
	}
	
	/**
	 * Field injection runs after this constructor, so the getters return null until Spring has
	 * finished wiring.
	 */
	public PessoalApplication() {
		instance = this;
	}
	
	public PessoaService getPessoaService() {
		return pessoaService;
	}

	public DocumentoService getDocumentoService() {
		return documentoService;
	}
	
	public DocumentoGEDService getDocumentoGEDService() {
		return documentoGEDService;
	}
	
	public RubricaService getRubricaService() {
		return rubricaService;
	}
	
	public DirfService getDirfService() {
		return dirfService;
	}
}
