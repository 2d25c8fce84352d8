/*
 * Prefills answers to SIPIC questionnaires from academic records. It fetches the questionnaire's
 * questions, looks up one person by the caller's parameter, and turns that person's fields into
 * answer items. A question is filled by matching its unique name against fixed keys. Missing
 * lookups and missing options raise an EmsValidationException rather than returning a partial
 * answer. Each call builds its own Resposta, and the class keeps no state between calls.
 */
package br.unb.academico.model.sipic;

import br.erlangms.EmsValidationException;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.questionario.QuestionarioApplication;
import br.unb.util.GenericoVO;

import java.util.LinkedList;
import java.util.List;

/**
 * Stateless helper. Each method reads through the QuestionarioApplication and AcademicoApplication
 * singletons and returns a new Resposta that it does not save.
 */
public class InicializaSipic {
	

	/**
	 * Builds the initial answer for the work-plan questionnaire. A non-empty parametro is read as
	 * a student matricula and fills the student's fields. Without one, only the origin question is
	 * answered, with the "other" option.
	 */
	public Resposta inicializa_planoTrabalho(Questionario questionario, String parametro) {
		Resposta resposta = new Resposta();
		List<RespostaItem> listaItens = new LinkedList<RespostaItem>();
		
		// The questions are loaded before the branch because both paths search this list.
		List<Pergunta> perguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromQuestionario(questionario.getId());
		// A null or empty parametro goes to the else branch. Whitespace such as " " counts as
		// present and then fails Integer.parseInt with a NumberFormatException.
		if (parametro != null && (parametro==null || !parametro.equals(""))) {
			Integer matricula = Integer.parseInt(parametro);
			// Each GenericoVO row carries a map keyed by column labels. Only the first row is read
			// below, and any further rows are ignored.
			List<GenericoVO> aluno = AcademicoApplication.getInstance().getAlunoService().getAlunoSIPIC(matricula);
			
			// With no student row, nothing is filled and the request is rejected as not eligible.
			if (aluno != null && !(aluno==null || aluno.size()==0)) {
				// Questions whose unique name matches no key below get no item, so the answer
				// holds only prefilled questions.
				for(Pergunta pergunta : perguntas) {
					// Unique names are trimmed before matching, so stray spaces stored on a
					// question still match.
					if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_aluno_siac")) {
						RespostaItem item = new RespostaItem();
						item.setDescricao(aluno.get(0).getObjGenerico().get("Nome").toString().trim());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_aluno_id_siac")) {
						// An optional field with no value adds no item, leaving that question
						// unanswered instead of writing an empty string.
						if (aluno.get(0).getObjGenerico().get("IdAluno") != null) {
							String aluMatricula = aluno.get(0).getObjGenerico().get("IdAluno").toString().trim();
							RespostaItem item = new RespostaItem();
							item.setDescricao(aluMatricula);
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_email_siac")) {
						String email = "";
						if (aluno.get(0).getObjGenerico().get("e-mail") != null) {
							email = aluno.get(0).getObjGenerico().get("e-mail").toString().trim();
							RespostaItem item = new RespostaItem();
							item.setDescricao(email);
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_origem_aluno")) {
						List<Opcao> listaOpcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId());
						
						Opcao opcao = null;
						// Options are matched by description, case- and space-insensitively: " UnB
						// " and "unb" both match. If several match, findAny may return any of
						// them.
						opcao = listaOpcoes.stream().filter(result -> result.getDescricao() != null && "unb".equals(result.getDescricao().toLowerCase().trim())).findAny().orElse(null);
						// This question is always answered when a student is found, so a missing
						// UnB option stops the whole prefill.
						if (opcao == null) {
							EmsValidationException erro = new EmsValidationException();
							erro.addError("Erro: Opção 'UnB' da pergunta 'sipic_origem_aluno' não encontrada.");
							throw erro;
						}
						
						
						RespostaItem item = new RespostaItem();
						// Choice answers store the option id both as the selected option and as
						// its value.
						item.setOpcao(opcao.getId());
						item.setOpcaoValor(opcao.getId());
						item.setPergunta(pergunta.getId());
						
						listaItens.add(item);
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_matricula_siac")) {
						if (aluno.get(0).getObjGenerico().get("Matrícula") != null) {
							RespostaItem item = new RespostaItem();
							item.setDescricao(aluno.get(0).getObjGenerico().get("Matrícula").toString().trim());
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_cpf_siac")) {
						// The raw CPF is compared with "" before formatting, so an empty value
						// adds no item.
						if (aluno.get(0).getObjGenerico().get("CPF") != null && !aluno.get(0).getObjGenerico().get("CPF").equals("")) {
							RespostaItem item = new RespostaItem();
							// The student CPF is shown in dotted form, for example 12345678901
							// becomes 123.456.789-01.
							item.setDescricao(getCpfFormatado(aluno.get(0).getObjGenerico().get("CPF").toString().trim()));
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_telefone_siac")) {
						if (aluno.get(0).getObjGenerico().get("Telefone") != null) {
							RespostaItem item = new RespostaItem();
							item.setDescricao(aluno.get(0).getObjGenerico().get("Telefone").toString().trim());
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_departamento_siac")) {
						if (aluno.get(0).getObjGenerico().get("Departamento") != null) {
							RespostaItem item = new RespostaItem();
							// The department and the option are joined when both exist. For
							// example, Departamento "X" and Opção "Y" give "X / Y". Without an
							// option the result is just "X".
							item.setDescricao(aluno.get(0).getObjGenerico().get("Departamento").toString().trim() + (aluno.get(0).getObjGenerico().get("Opção") != null ? " / " + aluno.get(0).getObjGenerico().get("Opção").toString().trim() : ""));
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_cota_siac")) {
						if (aluno.get(0).getObjGenerico().get("Cotista") != null) {
							RespostaItem item = new RespostaItem();
							item.setDescricao(aluno.get(0).getObjGenerico().get("Cotista").toString().trim());
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_ira_siac")) {
						if (aluno.get(0).getObjGenerico().get("IRA") != null) {
							RespostaItem item = new RespostaItem();
							// IRA is stored as a number, not text. The map value must be a String
							// holding a decimal, so "3.75" becomes 3.75. Any other type throws
							// ClassCastException.
							item.setNumero(Double.valueOf((String) aluno.get(0).getObjGenerico().get("IRA")));
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
						
					} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_origem_aluno")) {
						List<Opcao> listaOpcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId());
						Opcao opcaoUnb = listaOpcoes.stream().filter(opcao -> opcao.getNomeUnico() != null && opcao.getNomeUnico().equals("sipic_origem_aluno_opcao_unb")).findAny().orElse(null);

						if (opcaoUnb == null) {
							EmsValidationException erro = new EmsValidationException();
							erro.addError("Erro: Opção 'sipic_origem_aluno_opcao_unb' não encontrada.");
							throw erro;
						} else {
							RespostaItem item = new RespostaItem();
							item.setOpcao(opcaoUnb.getId());								
							item.setOpcaoValor(opcaoUnb.getId());
							item.setPergunta(opcaoUnb.getId());
							listaItens.add(item);						
						}
					}
				}
				// The list is attached only after the loop, so an exception thrown in the loop
				// leaves no partial answer.
				resposta.setListaRespostaItem(listaItens);
				return resposta;
			} else {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Aluno não pode ser inscrito na bolsa.");
				throw erro;
			}
		} else {
			// Unlike the loop above, this lookup compares the unique name without trimming.
			Pergunta perguntaOrigem = perguntas.stream().filter(pergunta -> pergunta.getNomeUnico() != null && pergunta.getNomeUnico().equals("sipic_origem_aluno")).findAny().orElse(null);
			
			if (perguntaOrigem == null) {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro: Pergunta 'sipic_origem_aluno' não encontrada.");
				throw erro;
			} else {
			    List<Opcao> listaOpcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(perguntaOrigem.getId());
			    // Here the option is found by its unique name, not by its description as in the
			    // student path.
			    Opcao opcaoOutra = listaOpcoes.stream().filter(opcao -> opcao.getNomeUnico() != null && opcao.getNomeUnico().equals("sipic_origem_aluno_opcao_outra")).findAny().orElse(null);
			    if (opcaoOutra == null) {
					EmsValidationException erro = new EmsValidationException();
					erro.addError("Erro: Opção 'sipic_origem_aluno_opcao_outra' não encontrada.");
					throw erro;
			    } else {
					RespostaItem item = new RespostaItem();						
					item.setOpcao(opcaoOutra.getId());
					item.setOpcaoValor(opcaoOutra.getId());
					item.setPergunta(perguntaOrigem.getId());
					listaItens.add(item);	
					// On success this branch answers exactly one question.
					resposta.setListaRespostaItem(listaItens);					
   			    }
		    }
	    }
		// Only the no-parameter path reaches this return. The student path returns or throws
		// inside its branch.
		return resposta;
	}

	
	/**
	 * Builds the initial answer for the call-for-proposals questionnaire from a teacher record
	 * found by CPF. Returns null, not an empty Resposta, when parametro is null or empty.
	 */
	public Resposta inicializa_edital(Questionario questionario, String parametro) {
		if (parametro != null && (parametro==null || !parametro.equals(""))) {
			String cpf = parametro;
			// The CPF text is passed exactly as received, without trimming or formatting.
			List<GenericoVO> docente = AcademicoApplication.getInstance().getProfessorService().getDocenteSIPIC(cpf);
			// The teacher lookup is checked before any questions are loaded, so an unknown CPF
			// fails without a questionnaire query.
			if (docente == null || docente.size() == 0) {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Docente não encontrado.");
				throw erro;
			}
			Resposta resposta = new Resposta();
			List<RespostaItem> listaItens = new LinkedList<RespostaItem>();

			// Matching works as in the work-plan method: by trimmed unique name, using only the
			// first teacher row.
			List<Pergunta> perguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromQuestionario(questionario.getId());
			for(Pergunta pergunta : perguntas) {
				if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_nome_sipes")) {
					RespostaItem item = new RespostaItem();
					item.setDescricao(docente.get(0).getObjGenerico().get("Nome Servidor").toString().trim());
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
					
				} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_email_sipes")) {
					if (docente.get(0).getObjGenerico().get("e-mail") != null) {
						RespostaItem item = new RespostaItem();
						item.setDescricao(docente.get(0).getObjGenerico().get("e-mail").toString().trim());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_telefone_sipes")) {
					// The keys here differ in case from the student path ("telefone", "Nome
					// Servidor"), so each must match the teacher source's column labels exactly.
					if (docente.get(0).getObjGenerico().get("telefone") != null) {
						RespostaItem item = new RespostaItem();
						item.setDescricao(docente.get(0).getObjGenerico().get("telefone").toString().trim());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
					
				} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_cpf_sipes")) {
					if (docente.get(0).getObjGenerico().get("CPF") != null && !docente.get(0).getObjGenerico().get("CPF").equals("")) {
						RespostaItem item = new RespostaItem();
						// Unlike the student CPF, the teacher CPF is stored as returned, without
						// dots or a dash.
						item.setDescricao(docente.get(0).getObjGenerico().get("CPF").toString().trim());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_matriculasiape_sipes")) {
					if (docente.get(0).getObjGenerico().get("Matricula SIAPE") != null) {
						RespostaItem item = new RespostaItem();
						item.setDescricao(docente.get(0).getObjGenerico().get("Matricula SIAPE").toString().trim());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				} else if (pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sipic_lotacao_sipes")) {
					if (docente.get(0).getObjGenerico().get("Lotação") != null) {
						RespostaItem item = new RespostaItem();
						item.setDescricao(docente.get(0).getObjGenerico().get("Lotação").toString().trim());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				}
			}
			resposta.setListaRespostaItem(listaItens);
			return resposta;
		}	
		// Callers must handle null here, because no Resposta is built without a CPF.
		return null;
	}
	
	/**
	 * Formats a CPF digit string as ddd.ddd.ddd-dd. Null input returns null.
	 */
	public String getCpfFormatado(String cpf) {
		if (cpf != null) {
			// From 11 characters on, only the first 11 are used. For example, "123456789012" gives
			// "123.456.789-01", and the last character is dropped.
			if (cpf.length() >= 11) {
				String bloco1 = cpf.substring(0,3);
				String bloco2 = cpf.substring(3,6);
				String bloco3 = cpf.substring(6,9);
				String bloco4 = cpf.substring(9,11);
				cpf = bloco1 + "." + bloco2 + "." + bloco3 + "-" + bloco4;
				
				return cpf;
			} else if (cpf.length() < 11) {
				// completa com zeros à esquerda até ter 11 dígitos
				cpf = "0" + cpf;
				// Each recursive call adds one leading zero until the length reaches 11. For
				// example, "1234567890" becomes "01234567890", which gives "012.345.678-90". A
				// string of length n recurses 11 − n times.
				return getCpfFormatado(cpf);
			}
			return cpf;
		} else {
			return null;
		}
    }
	
}
