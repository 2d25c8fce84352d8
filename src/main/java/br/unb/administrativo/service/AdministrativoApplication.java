/*
 * Spring component that gathers the injected service objects of several areas and hands them out
 * through getters, while a static accessor lets code that Spring does not wire reach the same
 * object. The constructor records itself as the shared instance before Spring fills the fields, so
 * getInstance returns a usable object only once injection has finished. Before construction it
 * returns null.
 */
package br.unb.administrativo.service;

import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.administrativo.service.cpd.InformacoesContatoService;
import br.unb.administrativo.service.cpd.LocalService;
import br.unb.administrativo.service.cpd.ReservaService;
import br.unb.administrativo.service.documentoDigital.DocumentoDigitalService;
import br.unb.administrativo.service.questionario.QuestionarioApplication;
import br.unb.administrativo.service.ru.ConsumoService;
import br.unb.administrativo.service.ru.PessoaRUService;
import br.unb.administrativo.service.sae.SaeApplication;
import br.unb.administrativo.service.sgi.InquilinoService;
import br.unb.administrativo.service.sgi.SgiApplication;
import br.unb.administrativo.service.sitab.SitabApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdministrativoApplication {
	/**
	 * Static and reassigned by every construction, so it holds the most recently built instance.
	 */
	private static AdministrativoApplication instance; 
	
	/**
	 * Spring fills each field by type after construction, and the getters return the injected
	 * objects unchanged.
	 */
	@Autowired
	private ReservaService reservaService;
	
	@Autowired
	private LocalService localService;
	
	@Autowired
	private InformacoesContatoService informacoesContatoService;
	
	@Autowired
	private PessoaRUService pessoaRUService;
	
	@Autowired
	private ConsumoService consumoService;
	
	@Autowired
	private SaeApplication saeApplication;
	
	@Autowired 
	private QuestionarioApplication questionarioApplication;
	
	@Autowired
	private AcessoApplication acessoApplication;
	
	@Autowired
	private InquilinoService inquilinoService;
	
	@Autowired
	private SgiApplication sgiApplication;
	
	@Autowired
	private DocumentoDigitalService documentoDigitalService;
	
	@Autowired
	private SitabApplication sitabApplication;
		
	public static AdministrativoApplication getInstance() {
		return instance;
	}

	public AdministrativoApplication() {
		instance = this;
	}

	public ReservaService getReservaService() {
		return reservaService;
	}

	public LocalService getLocalService() {
		return localService;
	}

	public InformacoesContatoService getInformacoesContatoService() {
		return informacoesContatoService;
	}

	public PessoaRUService getPessoaRUService() {
		return pessoaRUService;
	}

	public ConsumoService getConsumoService() {
		return consumoService;
	}
	
	public AcessoApplication getAcessoApplication() {
		return acessoApplication;
	}

	public InquilinoService getInquilinoService() {
		return inquilinoService;
	}

	public SgiApplication getSgiApplication() {
		return sgiApplication;
	}
	
	public DocumentoDigitalService getDocumentoDigitalService() {
		return documentoDigitalService;
	}

}
