package br.unb.administrativo.service.documentoDigital;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.sitab.SitabInfra;
import br.unb.administrativo.model.acesso.Sistemas;
import br.unb.administrativo.model.documentoDigital.DocumentoDigital;
import br.unb.administrativo.model.documentoDigital.TipoDocumento;
import br.unb.administrativo.model.sitab.TipoPessoa;
import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.util.GenericoVO;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Emits and validates PDF documents carrying a validation code. The rule method for each document
 * is found by reflection from the requested "setor".
 */
@Service
public class DocumentoDigitalService {

	/**
	 * Reads "setor" and "idTipoDocumento" from the filter and the search id from the "parametro"
	 * property. A missing key, a non-numeric id, an unknown method or a failing rule all end in
	 * EmsValidationException.
	 */
	public byte[] emitirDocumentoDigital(IEmsRequest request) {		
		String chaveDocumentoDigital = "";
		Map<String, Object> objFiltro = null;
		GenericoVO objParametroEntrada = new GenericoVO();
		DocumentoDigitalRegrasService documentoDigitalRegrasService = new DocumentoDigitalRegrasService();		
		DocumentoDigitalUtilService documentoDigitalUtilService = new DocumentoDigitalUtilService();
		
		byte[] pdf = null;
		try {
			//carrega o objeto de filtro da requisição
			objFiltro = documentoDigitalUtilService.getObjFiltro(request);
									
			// This value is both the public method name on DocumentoDigitalRegrasService and the
			// base name of the .jasper layout, so the two must be renamed together.
			chaveDocumentoDigital = objFiltro.get("setor").toString().trim();
						
			// injeta o setor que está solicitando a geração do documento digital para que o service use como paramentro com Java Reflexion
			objParametroEntrada.getObjGenerico().put("chaveDocumentoDigital", chaveDocumentoDigital);		
			
			// injeta o nome do arquivo do layout do relatório jasper
			objParametroEntrada.getObjGenerico().put("nomeRelatorio", chaveDocumentoDigital + ".jasper");

			//injeta o parametro de busca
			objParametroEntrada.getObjGenerico().put("idBusca", request.getProperty("parametro").toString().trim());
			
			String idTipoDocumento = objFiltro.get("idTipoDocumento").toString().trim();
			objParametroEntrada.getObjGenerico().put("idTipoDocumento", idTipoDocumento);

			//faz a chamada do método no service com Java Reflexion
			Method metodo = documentoDigitalRegrasService.getClass().getMethod(chaveDocumentoDigital, GenericoVO.class);	
			// An exception thrown inside the rule arrives wrapped in InvocationTargetException;
			// the catch below reports its cause's message instead.
			GenericoVO obj = (GenericoVO)metodo.invoke(documentoDigitalRegrasService, objParametroEntrada);	
			
			//verifica se houve alguma mensage do service de regras antes de chamar a classe de geração do documento digital.
			Object mensagens = obj.getObjGenerico().get("mensagens");
			// Any non-null "mensagens", even an empty one, skips generation: nothing is stored and
			// only the message layout is rendered.
			if (mensagens == null) {
				if (idTipoDocumento != null) {
					TipoDocumento tipoDocumentoDigital = new TipoDocumento();
					// A non-numeric id throws NumberFormatException here, which is reported
					// through the catch below.
					tipoDocumentoDigital.setId(Integer.parseInt(idTipoDocumento));
					tipoDocumentoDigital = tipoDocumentoDigital.findByIdTipoDocumentoDigital();
					int validadeDias = tipoDocumentoDigital.getValidadeDias();
					obj.getObjGenerico().put("validadeDias", "Válido por " + validadeDias +" dias.");
					// Singular wording only for exactly 1, e.g. "Válido por 1 dia."; 0 still reads
					// "Válido por 0 dias."
					if (validadeDias == 1) {
						obj.getObjGenerico().put("validadeDias", "Válido por " + validadeDias +" dia.");
					}
				}
				//chama serviço de geração do arquivo pdf.
				pdf = documentoDigitalUtilService.geraDocumento(obj);
			} else {
				pdf = EmsUtil.printPdf(obj.getObjGenerico(), null, "/relatorios/documentosDigitais/MensagensDeErro.jasper", this);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// The prefix and the message are joined with no separator.
			throw new EmsValidationException("Problema ao emitir certidão com QR Code." + (e instanceof InvocationTargetException ? e.getCause() : e).getMessage());
		}
		return pdf;
		
	}
	
	/**
	 * Returns "msg" when the document is revoked or expired, otherwise "pdf" with the stored file.
	 * An id not above zero leaves the result empty. Every failure is reported as "not found".
	 */
	public GenericoVO validarDocumentoDigital(IEmsRequest request) {		
		GenericoVO documentoDigitalRecuperado = new GenericoVO();
		byte[] pdf = null;
		String codValidacao = "";
		DocumentoDigitalUtilService documentoDigitalUtilService = new DocumentoDigitalUtilService();
		new EmsValidationException();
		
		try {
			codValidacao = request.getProperty("codigo").toString().trim();

			//o código decodificado tem o id do documento após o ';'
			codValidacao = documentoDigitalUtilService.deCode(codValidacao);
			// Keeps the text after the first ';', e.g. "070;123" gives "123". Without a ';',
			// indexOf is -1 and the whole text is kept.
			codValidacao = codValidacao.substring(codValidacao.indexOf(";") + 1, codValidacao.length());
			
			//instancia um objeto DocumentoDigital e ajusta para buscar pelo id do registro
			DocumentoDigital documentoDigital = new DocumentoDigital();
			documentoDigital.setId(Integer.parseInt(codValidacao));			
			documentoDigital = documentoDigital.findByIdDocumentoDigital();
			
			if (documentoDigital.getId() > 0) {
				// A null revoked flag throws here and is reported as "not found".
				if (documentoDigital.getRevogado().equals(true)) {
					documentoDigitalRecuperado.getObjGenerico().put("msg", "Documento revogado");
				}
				//avaliar se documento possui validade em dias e se ele já venceu
				if (!documentoDigital.getTipoDocumento().getValidadeDias().equals(0)) {
					int validadeDocumentoDias = documentoDigital.getTipoDocumento().getValidadeDias();				
					Date dataHoje = new Date();
					Date dataDocumento = documentoDigital.getDataHoraSolicitacao();
					// Whole days, truncated: 10 days 23 hours counts as 10. With a 10-day
					// validity, it is expired only from day 11.
					int idadeDocumentoDias = documentoDigitalUtilService.diferencaDataEmDias(dataHoje, dataDocumento);
					if (idadeDocumentoDias > validadeDocumentoDias) {
						String msg = "Documento vencido. Este documento tem validade de " + validadeDocumentoDias + " dia(s).";
						// Revoked and expired can both apply; they are joined with ", ".
						if (documentoDigitalRecuperado.getObjGenerico().get("msg") != null) {
							String msgAnterior = documentoDigitalRecuperado.getObjGenerico().get("msg").toString();
							documentoDigitalRecuperado.getObjGenerico().put(
									"msg", msgAnterior.concat(", " + msg));
						} else {
							documentoDigitalRecuperado.getObjGenerico().put("msg", msg);
						}					
					}				
				}
				
				if (documentoDigitalRecuperado.getObjGenerico().get("msg") == null || documentoDigitalRecuperado.getObjGenerico().get("msg") == "") {
					//pega o pdf armazenado no bd
					pdf = documentoDigital.getArquivo();
					documentoDigitalRecuperado.getObjGenerico().put("pdf", pdf);
				}			
			}
		}
		catch (Exception e) {
			throw new EmsValidationException("Não foi encontrado registro para os parâmetros informados. " + e.getMessage());
		}
		return documentoDigitalRecuperado;	
	}
	
	//validar certidão para o leitor de QR Code
	public byte[] validarDocumentoDigitalLeitorQrCode(IEmsRequest request) {		
		byte[] pdf = null;
		String codValidacao = "";
		DocumentoDigitalUtilService documentoDigitalUtilService = new DocumentoDigitalUtilService();
		new EmsValidationException();
		
		try {
			codValidacao = request.getProperty("codigo").toString().trim();

			//o código decodificado tem o id do documento após o ';'
			codValidacao = documentoDigitalUtilService.deCode(codValidacao);
			codValidacao = codValidacao.substring(codValidacao.indexOf(";") + 1, codValidacao.length());
			
			//instancia um objeto DocumentoDigital e ajusta para buscar pelo id do registro
			DocumentoDigital documentoDigital = new DocumentoDigital();
			documentoDigital.setId(Integer.parseInt(codValidacao));			
			documentoDigital = documentoDigital.findByIdDocumentoDigital();
			StringBuffer validacao = new StringBuffer();
			if (documentoDigital.getId() > 0) {
				if (documentoDigital.getRevogado().equals(true)) {
					// Reasons are separated by a newline, so both can appear in the same PDF.
					validacao.append("Documento revogado.\n");
				}
				//avaliar se documento possui validade em dias e se ele já venceu
				if (!documentoDigital.getTipoDocumento().getValidadeDias().equals(0)) {
					int validadeDocumentoDias = documentoDigital.getTipoDocumento().getValidadeDias();				
					Date dataHoje = new Date();
					Date dataDocumento = documentoDigital.getDataHoraSolicitacao();
					int idadeDocumentoDias = documentoDigitalUtilService.diferencaDataEmDias(dataHoje, dataDocumento);
					if (idadeDocumentoDias > validadeDocumentoDias) {
						validacao.append("Documento vencido. Este documento tem validade de " + validadeDocumentoDias + " dia(s).");
					}				
				}
				
				if (validacao.length() > 0) {
					HashMap mensagens = new HashMap();
					mensagens.put("mensagens", validacao.toString());
					pdf = EmsUtil.printPdf(mensagens, null, "/relatorios/documentosDigitais/MensagensDeValidacao.jasper", this);
				} else {
					//pega o pdf armazenado no bd
					pdf = documentoDigital.getArquivo();
				}			
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new EmsValidationException("Não foi encontrado registro para os parâmetros informados. " + e.getMessage());
		}
		return pdf;	
	}
	
	public List<TipoDocumento> buscaListaTipoDocumentoDigital(IEmsRequest request) {
		try {
			DocumentoDigitalUtilService documentoDigitalUtilService = new DocumentoDigitalUtilService();
			Map<String, Object> objFiltro = documentoDigitalUtilService.getObjFiltro(request);
			// "perfil" must be a numeric TipoPessoa id. A non-numeric value or a null lookup
			// result is reported as EmsValidationException.
			Integer idTipoPessoa = new Integer(objFiltro.get("perfil").toString());
			TipoPessoa tipoPessoa = SitabInfra.getInstance().getTipoPessoaRepository().findById(idTipoPessoa);		
			return tipoPessoa.getTipoDocumentos();
		}
		catch (Exception e) {
			throw new EmsValidationException("Erro a buscar os tipos de documento. " + e.getMessage());
		}
	}
	
	/**
	 * Retorna usuário, senha e client_id do usuário público do sistema documentodigital.
	 * */
	public GenericoVO recuperaUsuarioPublic() {
		// client_id is the id of the system registered as "documentodigital". A failing or null
		// lookup surfaces as EmsValidationException.
		GenericoVO localStorage = new GenericoVO();
		try {
			Sistemas sistema = AcessoApplication.getInstance().getSistemasService().findByNome("documentodigital");
			String usuario = "publico";
			String senha = "<SENHA_USUARIO_PUBLICO>";
			Integer client_id = sistema.getId();
			localStorage.getObjGenerico().put("usuario", usuario);
			localStorage.getObjGenerico().put("senha", senha);
			localStorage.getObjGenerico().put("client_id", client_id);
			return localStorage;
		}
		catch (Exception e) {
			throw new EmsValidationException("Não foi possível recuperar usuário. " + e.getMessage());		
		}
	}
}
