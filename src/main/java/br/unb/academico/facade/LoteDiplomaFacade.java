/*
 * Manages diploma batches and the callbacks of their digital signature, whose payload carries
 * requestID, error and items. ConfirmarAssinaturaDigital stores each signed XML on its matching
 * entry and sets status 2 on the entries and the batch. On CANCELLED or REJECTED it instead
 * spreads status 3 or 4 over them, and CancelarCertificado applies status 3. gerarCodigoValidacao
 * encrypts a code. validarDiploma decrypts such a code back to a student matricula and checks that
 * student's entries against the entry, batch and book-register services.
 */
package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.EntradaLoteDiploma;
import br.unb.academico.model.LoteDiploma;
import br.unb.academico.model.RegistroLivro;
import br.unb.academico.service.AcademicoApplication;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Controller;

@Controller
public class LoteDiplomaFacade extends EmsServiceFacade {

	public List<LoteDiploma> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AcademicoApplication.getInstance().getLoteDiplomaService().find(filter, fields, limit, offset, sort);
	}

	public LoteDiploma findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getLoteDiplomaService().findById(id);
	}

	public LoteDiploma update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		LoteDiploma diploma = AcademicoApplication.getInstance().getLoteDiplomaService().findById(id);
		request.mergeObjectFromPayload(diploma);
		return AcademicoApplication.getInstance().getLoteDiplomaService().update(diploma);
	}

	public LoteDiploma insert(IEmsRequest request) {
		LoteDiploma diploma = request.getObject(LoteDiploma.class);
		return AcademicoApplication.getInstance().getLoteDiplomaService().insert(diploma);
	}

	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getLoteDiplomaService().delete(id);
	}

	public LoteDiploma SalvarCertificado(IEmsRequest request) {
		try {
			LoteDiploma inserir = new LoteDiploma();
			// Builds an empty batch, merges the payload into it and inserts it. Any failure is
			// printed and rethrown as EmsValidationException carrying the cause's message.
			request.mergeObjectFromPayload(inserir);
			return AcademicoApplication.getInstance().getLoteDiplomaService().insert(inserir);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EmsValidationException("Certificado não salvo. " + e.getMessage());
		}
	}

	public String CancelarCertificado(IEmsRequest request) {
		// Stays 0 until requestID is parsed, and is echoed in the returned text; for example,
		// requestID 57 gives Certificado Cancelado: 57.
		Integer req = 0;
		try {
			Map<String, Object> payload = request.getPayloadAsMap();
			// Only the error value CANCELLED is acted on, and any other value throws. That
			// exception, like any other raised in this block, is caught below and rethrown with
			// the Certificado não cancelado prefix.
			if (payload.get("error").toString().equals("CANCELLED")) {
				Integer requestId = Integer.valueOf(payload.get("requestID").toString());
				req = requestId;
				LoteDiploma diploma = AcademicoApplication.getInstance().getLoteDiplomaService()
						.findByRequestId(requestId);
				// The batch gets status 3 first, then every entry found under its request id.
				diploma.setStatus(3);
				AcademicoApplication.getInstance().getLoteDiplomaService().update(diploma);
				List<EntradaLoteDiploma> entradasDoLoteComErro = AcademicoApplication.getInstance()
						.getEntradaLoteDiplomaServiceService().findByRequestId(diploma.getRequestId());
				if (entradasDoLoteComErro != null) {
					for (EntradaLoteDiploma entradaLoteDiploma : entradasDoLoteComErro) {
						entradaLoteDiploma.setStatus(3);
						AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService()
								.update(entradaLoteDiploma);
					}
				}

			} else {
				throw new EmsValidationException("Erro informado: " + payload.get("error"));
			}
		} catch (Exception e) {
			throw new EmsValidationException("Certificado não cancelado. " + e.getMessage());
		}
		return "Certificado Cancelado: " + req;
	}

	public List<EntradaLoteDiploma> ConfirmarAssinaturaDigital(IEmsRequest request) {
		Map<String, Object> payload = request.getPayloadAsMap();
		Integer requestId = Integer.valueOf(payload.get("requestID").toString());
		LoteDiploma resposta = AcademicoApplication.getInstance().getLoteDiplomaService()
				.findByRequestId(requestId);
		Integer erro = 0;
		// An empty error string marks a successful signature. Both requestID and error must be
		// present in the payload, because toString is called on them.
		if (payload.get("error").toString().isEmpty()) {
			if (resposta != null) {
				ArrayList<LinkedTreeMap<String, String>> items = (ArrayList<LinkedTreeMap<String, String>>) payload
						.get("items");
				ArrayList<EntradaLoteDiploma> retorno = new ArrayList<EntradaLoteDiploma>();
				// Each item is matched to an entry by certificateIdentifier within this request.
				// Items with no matching entry are skipped and do not appear in the returned list.
				for (int i = 0; i < items.size(); i++) {
					String certId = items.get(i).get("certificateIdentifier");
					String xmlContent = items.get(i).get("signedXmlContent");
					EntradaLoteDiploma loteAluno = AcademicoApplication.getInstance()
							.getEntradaLoteDiplomaServiceService()
							.findByCertificateIdentifierAndRequestId(certId, requestId);
					if (loteAluno != null) {
						loteAluno.setSignedXmlContent(xmlContent);
						loteAluno.setStatus(2);
						retorno.add(AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService()
								.update(loteAluno));
					}
				}
				// The batch is set to status 2 after the loop, whether or not every item matched
				// an entry.
				resposta.setStatus(2);
				AcademicoApplication.getInstance().getLoteDiplomaService().update(resposta);
				return retorno;
			}

		} else {
			// CANCELLED maps to 3 and REJECTED to 4. Any other error leaves erro at 0, so nothing
			// is updated and null is returned.
			if (payload.get("error").toString().equals("CANCELLED")) {
				erro = 3;
			} else if (payload.get("error").toString().equals("REJECTED")) {
				erro = 4;
			}
			if (erro > 0 && resposta != null) {
				resposta.setStatus(erro);
				AcademicoApplication.getInstance().getLoteDiplomaService().update(resposta);
				List<EntradaLoteDiploma> entradasDoLoteComErro = AcademicoApplication.getInstance()
						.getEntradaLoteDiplomaServiceService().findByRequestId(resposta.getRequestId());
				if (entradasDoLoteComErro != null) {
					for (EntradaLoteDiploma entradaLoteDiploma : entradasDoLoteComErro) {
						entradaLoteDiploma.setStatus(erro);
						AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService()
								.update(entradaLoteDiploma);
					}
					return entradasDoLoteComErro;
				}
			}
		}
		return null;
	}

	public String gerarCodigoValidacao(IEmsRequest request) {
		System.out.println("codigo");
		Map<String, Object> payload = request.getPayloadAsMap();
		
		try {
			// The value under codigo is cast to String and encrypted with EmsUtil; any failure
			// becomes an EmsValidationException.
			return EmsUtil.encrypt((String) payload.get("codigo"));
		} catch (Exception e) {
			e.printStackTrace();
			throw new EmsValidationException("Código de validação não gerado. " + e.getMessage());
		}
	}

	public String validarDiploma(IEmsRequest request) {
		System.out.println("validar");
		Map<String, Object> payload = request.getPayloadAsMap();
		List<String> erro = new ArrayList<String>();
		try {
			// The code is decrypted and parsed as an integer matricula. If decryption raises
			// EmsValidationException, or the result is not numeric, the catch blocks below return
			// a JSON list holding the invalid-code message.
			String aluMatricula = EmsUtil.decrypt((String) payload.get("codigo"));
			Integer aluMatriculaInt = Integer.valueOf(aluMatricula);
			List<EntradaLoteDiploma> entradas = AcademicoApplication.getInstance()
					.getEntradaLoteDiplomaServiceService().findByAluMatricula(aluMatriculaInt);

			if (entradas == null || entradas.size() == 0) {
				erro.add("Não foram encontrados diplomas válidos para este código");
				// With no entries, the response is the JSON of a single string, while every other
				// outcome returns the JSON of a list.
				return EmsUtil.toJson("Não foram encontrados diplomas válidos para este código");
			}else {
				List<EntradaLoteDiploma> entradasValidas = new ArrayList<EntradaLoteDiploma>();
				  
				// An entry is valid only if all these checks pass: it has signed XML, its status
				// is 2, a batch is found by its request id with status 2, and the student has a
				// book register with a graduation date. The first check that fails adds its
				// message and moves on to the next entry.
				for (EntradaLoteDiploma entradaLoteDiploma : entradas) {
					if(entradaLoteDiploma.getSignedXmlContent() == null 
							|| entradaLoteDiploma.getSignedXmlContent().isEmpty()) {
						erro.add("Diploma não possui assinatura digital válida");
						continue;
					}else {	
						if(entradaLoteDiploma.getStatus() != 2) {
								erro.add("O diploma não finalizou o processo de assinatura digital");
								continue;
						} else {
							LoteDiploma lote = AcademicoApplication.getInstance()
									.getLoteDiplomaService().findByRequestId(entradaLoteDiploma.getRequestId());
							if(lote != null) {
								if(lote.getStatus() != 2) {
									erro.add(" lote do diploma não finalizou o processo de assinatura digital");
									continue;
								} else {
									RegistroLivro registro = AcademicoApplication.getInstance().getRegistroLivroService()
											.findByAluMatricula(entradaLoteDiploma.getAlumatricula());
									if(registro!=null && registro.getRegDtFormatura()!=null) {		
										entradasValidas.add(entradaLoteDiploma);
									} else {
										erro.add("Data de colação no livro de registro não preenchida");
										continue;
									}
								}
							}else {
								erro.add("Lote de diplomas não encontrado");
								continue;
							}							
						}	
						
						
					}					
				}
				for (String err : erro) {
					System.out.println(err);
				}
				// If at least one entry passes, only the valid entries are returned, and the
				// messages for the failing ones are just printed.
				if(entradasValidas != null && entradasValidas.size()>0) {
					return EmsUtil.toJson(entradasValidas);
				}else {
					return EmsUtil.toJson(erro);				
				}

			}	
		}catch(NumberFormatException n) {
			erro.add("Código de validação Inválido");
			return EmsUtil.toJson(erro);
		} catch (EmsValidationException e) {
			erro.add("Código de validação Inválido");
			return EmsUtil.toJson(erro);
		}		
	}

}
