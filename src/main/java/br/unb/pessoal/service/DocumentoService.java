/*
 * Spring service that sends document lookups, queries, inserts and updates to repositories taken
 * from the PessoalInfra singleton. It also turns a document's stored Base64 text back into PDF
 * bytes.
 */
package br.unb.pessoal.service;

import br.erlangms.IEmsRequest;
import br.unb.pessoal.infra.PessoalInfra;
import br.unb.pessoal.model.Documento;
import br.unb.pessoal.model.DocumentoExigido;

import java.util.Base64;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DocumentoService {

	public Documento findById(Integer id) {
		return PessoalInfra.getInstance().getDocumentoRepository().findById(id);
	}

	public List<Documento> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return PessoalInfra.getInstance().getDocumentoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	};
	
	/**
	 * Reads filter, fields, limit, offset and sort from the request query string and passes them
	 * straight to the required-document repository.
	 */
	public List<DocumentoExigido> findAllTiposDocumento(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return PessoalInfra.getInstance().getDocumentoExigidoRepository().find(filter, fields, limit, offset, sort);
	};
	
	public Documento insert(Documento documento) {
		// If validar throws, the repository insert is never reached.
		documento.validar();
		return PessoalInfra.getInstance().getDocumentoRepository().insert(documento);
	}
	
	public Documento update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		Documento documento = this.findById(id);
		Documento documentoPlayload = request.getObject(Documento.class);
		// The stored record loaded by the id path parameter is the merge target, so fields from
		// the request payload overwrite it, and that merged entity is what gets updated.
		request.mergeObjectFromPayload(documento);
		return PessoalInfra.getInstance().getDocumentoRepository().update(documento);
	}
	
	/**
	 * Loads the document by id and decodes its arquivo text as Base64 into raw PDF bytes.
	 */
	public byte[] returnPdfFromIdDcomuento(int id) {
		return convertFromClob(this.findById(id).getArquivo());
		
	}
	
	public byte[] convertFromClob(String c) {
	    try {
	        return Base64.getDecoder().decode(c);
	    }catch(Exception e){
	        // Any exception from decoding, such as input that is not valid Base64, surfaces as a
	        // RuntimeException with a fixed message.
	        throw new RuntimeException("Erro de decodificar o clob");
	    }
	}
	
	
}
