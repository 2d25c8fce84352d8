/*
 * Gathers the repositories of several modules into one Spring component that code outside Spring
 * can reach through a static accessor. Spring constructs the bean, the constructor publishes it in
 * a static field, and field injection then fills each repository. Callers read repositories
 * through the getters. Nothing here creates or caches repositories itself, so every getter simply
 * returns whatever Spring injected.
 */
package br.unb.administrativo.infra;

import br.unb.administrativo.infra.cpd.InformacoesContatoRepository;
import br.unb.administrativo.infra.cpd.LocalRepository;
import br.unb.administrativo.infra.cpd.ReservaRepository;
import br.unb.administrativo.infra.documentoDigital.DocumentoDigitalRepository;
import br.unb.administrativo.infra.documentoDigital.TipoDocumentoRepository;
import br.unb.administrativo.infra.ru.ConsumoRepository;
import br.unb.administrativo.infra.ru.PessoaRURepository;
import br.unb.administrativo.infra.ru.RefeicaoRepository;
import br.unb.administrativo.infra.sgi.BoletoRepository;
import br.unb.administrativo.infra.sgi.InquilinoRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdministrativoInfra {

	/**
	 * Set by the constructor; stays null until Spring has built this component, and a second
	 * instance would replace the first.
	 */
	private static AdministrativoInfra instance;

	/**
	 * Returns null if called before the container creates the bean.
	 */
	public static AdministrativoInfra getInstance() {
		return instance;
	}

	/**
	 * Publishes this before dependencies are injected, so a caller during startup may see null
	 * repository fields.
	 */
	public AdministrativoInfra() {
		instance = this;
	}

	/**
	 * Injected by type after construction; the getters return null until then.
	 */
	@Autowired
	private ReservaRepository reservaRepository;

	@Autowired
	private LocalRepository localRepository;

	@Autowired
	private InformacoesContatoRepository informacoesContatoRepository;	

	@Autowired
	private PessoaRURepository pessoaRURepository;	

	@Autowired
	private ConsumoRepository consumoRepository;	

	@Autowired
	private RefeicaoRepository refeicaoRepository;	

	@Autowired
	private InquilinoRepository inquilinoRepository;
	
	@Autowired
	private BoletoRepository boletoRepository;	

	@Autowired
	private DocumentoDigitalRepository documentoDigitalRepository;

	@Autowired
	private TipoDocumentoRepository tipoDocumentoRepository;		

	
	public ReservaRepository getReservaRepository() {
		return reservaRepository;
	}

	public LocalRepository getLocalRepository() {
		return localRepository;
	}

	public InformacoesContatoRepository getInformacoesContatoRepository() {
		return informacoesContatoRepository;
	}
	
	public PessoaRURepository getPessoaRURepository() {
		return pessoaRURepository;
	}
	
	public InquilinoRepository getInquilinoRepository() {
		return inquilinoRepository;
	}

	public BoletoRepository getBoletoRepository() {
		return boletoRepository;
	}
	
	public ConsumoRepository getConsumoRepository() {
		return consumoRepository;
	}

	public RefeicaoRepository getRefeicaoRepository() {
		return refeicaoRepository;
	}

	public DocumentoDigitalRepository getDocumentoDigitalRepository() {
		return documentoDigitalRepository;
	}

	public TipoDocumentoRepository getTipoDocumentoRepository() {
		return tipoDocumentoRepository;
	}	
	
}
