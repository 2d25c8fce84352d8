/*
 * Spring service that passes GED document uploads, as the whole request, and lookups by id to the
 * GED repository from the PessoalInfra singleton. The upload returns the repository's Integer
 * result.
 */
package br.unb.pessoal.service.ged;

import br.erlangms.IEmsRequest;
import br.unb.pessoal.infra.PessoalInfra;
import br.unb.pessoal.model.ged.DocumentoGED;

import org.springframework.stereotype.Service;

@Service
public class DocumentoGEDService {

	public Integer uploadDocumento(IEmsRequest request) {
		return PessoalInfra.getInstance().getDocumentoGEDRepository().uploadDocumento(request);
	}

	public DocumentoGED getDocumento(Integer id) {
		return PessoalInfra.getInstance().getDocumentoGEDRepository().findById(id);
	}

}
