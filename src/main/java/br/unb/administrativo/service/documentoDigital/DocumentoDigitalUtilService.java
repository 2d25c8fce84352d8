/*
 * Creates and stores verifiable PDF documents. geraDocumento inserts a placeholder record to get
 * its id, builds a validation code from it, renders the Jasper report with that code and a
 * validation address, then updates the same record with the PDF bytes. The other methods read the
 * request filter, format the requester's CPF/CNPJ text, encode and decode validation codes, and
 * measure a document's age in days.
 */
package br.unb.administrativo.service.documentoDigital;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.documentoDigital.DocumentoDigital;
import br.unb.administrativo.model.documentoDigital.TipoDocumento;
import br.unb.util.GenericoVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DocumentoDigitalUtilService {
	
	/**
	 * Needs chaveDocumentoDigital, idBusca, nomeRelatorio and a numeric idTipoDocumento in the
	 * map. A missing key or non-numeric type id throws before the try block, so that exception is
	 * not wrapped in EmsValidationException.
	 */
	public byte[] geraDocumento(GenericoVO objRelatorio) {

		DocumentoDigital documentoDigital = new DocumentoDigital();
		List<GenericoVO> objOcorrencias = new ArrayList<GenericoVO>();
		String semente = "";
		String codValidacao = "";
		String enderecoServidor = "";
		boolean constaOcorrecia = false;
		List<Object> listaOcorrencias = new ArrayList<Object>();
		String chaveDocumentoDigital = objRelatorio.getObjGenerico().get("chaveDocumentoDigital").toString().trim();
		String idBusca = objRelatorio.getObjGenerico().get("idBusca").toString().trim();
		String nomeRelatorio = objRelatorio.getObjGenerico().get("nomeRelatorio").toString().trim();
		int idTipoDocumento = Integer.parseInt(objRelatorio.getObjGenerico().get("idTipoDocumento").toString().trim());
		
		try {
			// The report gets a data source only when "ocorrencias" is a non-empty list. Each
			// GenericoVO is unwrapped to its inner map so the report can read its fields.
			if (objRelatorio.getObjGenerico().get("ocorrencias") != null) {
				objOcorrencias = (List<GenericoVO>) objRelatorio.getObjGenerico().get("ocorrencias");
				if (!objOcorrencias.isEmpty()) {
					constaOcorrecia = true;
					if (objOcorrencias != null) {
						//passa para o relatório apenas os mapas de cada ocorrência
						for (int i = 0; i < objOcorrencias.size(); i++) {			
							listaOcorrencias.add(objOcorrencias.get(i).getObjGenerico());				
						}
					}
				}
			}			
			TipoDocumento tipoDocumento = new TipoDocumento();
			tipoDocumento.setId(idTipoDocumento);
			tipoDocumento = tipoDocumento.findByIdTipoDocumentoDigital();
			//injeta valores para o insert comum na tbl documento(_digital)
			codValidacao = "Aguardando encode";		
			documentoDigital.setDataHoraSolicitacao(new Date());
			documentoDigital.setSolicitante(idBusca);
			documentoDigital.setVersao(0);
			documentoDigital.setHashValidacao(codValidacao);	
			documentoDigital.setArquivo(new byte[0]);
			documentoDigital.setTipoDocumento(tipoDocumento);
			documentoDigital.setRevogado(false);
			
			//cria registro em documento_digital
			int idDocumentoDigital = documentoDigital.insertDocumentoDigital().getId();
			//cria o código de validação em base64 a partir dos segundos, versão e id do registro
			semente = dataHoraServidor("ss") + documentoDigital.getVersao() + ";" + idDocumentoDigital;
			codValidacao = enCode(semente);
			// A set ems_environment other than "desenv" selects the production validation address.
			// An unset or "desenv" value selects the development one.
			if (!System.getProperty("ems_environment", "").isEmpty() && !System.getProperty("ems_environment", "").equals("desenv")) {
				enderecoServidor = "https://servicos.example/dados/administrativo/documentodigital/validarleitorqrcode?filter={%27codigo%27:%27" + codValidacao + "%27}";
			} else {
				enderecoServidor = "http://desenvservicos.example/dados/administrativo/documentodigital/validarleitorqrcode?filter={%27codigo%27:%27" + codValidacao + "%27}";
			}
			documentoDigital.setHashValidacao(codValidacao);
			
			objRelatorio.getObjGenerico().put("setorCertidao", chaveDocumentoDigital);
			objRelatorio.getObjGenerico().put("codValidacao", codValidacao);
			objRelatorio.getObjGenerico().put("enderecoServidor", enderecoServidor);
			
			//gera o pdf e registra em binário na tabela documento
			byte[] pdf;
			if (constaOcorrecia) {
				// Both branches use the same layout from /relatorios/documentosDigitais/. They
				// differ only in whether the occurrence list is passed.
				pdf = EmsUtil.printPdf(objRelatorio.getObjGenerico(), listaOcorrencias,"/relatorios/documentosDigitais/" + nomeRelatorio, this);
			} else {
				pdf = EmsUtil.printPdf(objRelatorio.getObjGenerico(), null,"/relatorios/documentosDigitais/" + nomeRelatorio, this);
				
			}
			// The second write replaces the placeholder file and hash on the record inserted
			// earlier.
			documentoDigital.setArquivo(pdf);
			//atualizar o registro do bd agora com o array de bytes
			documentoDigital.updateDocumentoDigital();
			return pdf;
		}
		catch (Exception e) {
			throw new EmsValidationException("Problema ao gerar certidão com QR Code." + e.getMessage());
		}
	}		
		
	/**
	 * An empty idBusca returns "". Otherwise the text is a "CONSTA" or "NADA CONSTA" sentence
	 * built around the formatted identifier.
	 */
	public String resolveTextoCertidao(String idBusca, boolean consta) {
		String retorno = "";
		if (!idBusca.equals("")) {
			retorno = resolveCPFCNPJ(idBusca);
			if (consta) {
				retorno = "CONSTA pendência(s) no " + retorno + ". Confira a(s) pendência(s) na página seguinte.";						
			} else {
				retorno = "NADA CONSTA no " + retorno;
			}
		}
		return retorno;
	}
	
	/**
	 * An 11-digit value is masked as a CPF and a 14-digit value as a CNPJ. Any other length is
	 * shown as given. If masking throws, only the prefix with an empty number is returned.
	 */
	private String resolveCPFCNPJ(String idBusca) {
		String retorno = "";
		if (idBusca.length() == 11) {
			try {
				retorno = EmsUtil.formatarString(idBusca, "###.###.###-##");
			} catch (Exception e) {
				e.printStackTrace();
			}
			retorno = "CPF nº: " + retorno;
		} else if (idBusca.length() == 14) {
			try {
				retorno = EmsUtil.formatarString(idBusca, "##.###.###/####-##");
			} catch (Exception e) {
				e.printStackTrace();
			}
			retorno = "CNPJ nº: " + retorno;
		} else {
			retorno = "nº: " + idBusca;
		}
		
		return retorno;
	}
		
	public String dataHoraServidor(String formato) {
		Date data = new Date();
		SimpleDateFormat spd = new SimpleDateFormat(formato);
		return spd.format(data);
	}
	
	/**
	 * Padding '=' is removed. On failure an empty string is returned.
	 */
	private String enCode(String texto) {
		String strEncode = "";
		try {
			strEncode = EmsUtil.encode64(texto).replace("=", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strEncode;
	}	
	
	/**
	 * On failure an empty string is returned.
	 */
	public String deCode(String texto) {
		String strDecode = "";
		try {
			strDecode = EmsUtil.decode64(texto);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strDecode;
	}
	
	public int diferencaDataEmDias(Date dtInicio, Date dtFim) {
		int idadeDocumentoDias = 0;
		try {
			SimpleDateFormat formatador = new SimpleDateFormat("dd/mm/yyyy");
			formatador.format(dtInicio);
			formatador.format(dtFim);
			// Positive when dtFim is earlier than dtInicio. The integer division truncates, so 47
			// hours counts as 1 day.
			long differenceMilliSeconds = dtInicio.getTime()- dtFim.getTime();
			idadeDocumentoDias = (int) (differenceMilliSeconds / 1000 / 60 / 60 / 24);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return idadeDocumentoDias;
	}
	
	public Map<String, Object> getObjFiltro(IEmsRequest request) {	
		String filter = request.getQuery("filter");
		Map<String, Object> objFiltro = null;	
		// The "filter" query parameter is parsed as a JSON object into a HashMap.
		objFiltro = (Map) EmsUtil.fromJson(filter, HashMap.class);
		return objFiltro;		
	}
	
}
