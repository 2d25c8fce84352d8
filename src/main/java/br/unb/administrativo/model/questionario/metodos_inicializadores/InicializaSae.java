/*
 * Builds an unsaved Resposta prefilled from a student record for a socioeconomic questionnaire, in
 * the same flow as InicializaAlunoDPG. The parameter is parsed as the registration number, the
 * student is loaded, and each question is matched by its trimmed unique name. Text questions
 * receive a descricao. Choice questions load the question's Opcao list and store the id of the
 * option whose trimmed, lowercased description equals a derived value, putting that id in both
 * opcao and opcaoValor. The derived values are the age measured against today, the course level,
 * the entry quota, probable graduation, and the family size taken from the latest socioeconomic
 * study's preliminary answer.
 */
package br.unb.administrativo.model.questionario.metodos_inicializadores;

import br.unb.academico.model.Aluno;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;
import br.unb.administrativo.model.sitab.CotaIngresso;
import br.unb.administrativo.model.sitab.FormaIngresso;
import br.unb.administrativo.service.questionario.QuestionarioApplication;
import br.unb.administrativo.service.sae.SaeApplication;
import br.unb.administrativo.service.sitab.SitabApplication;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class InicializaSae {
	
	public Resposta inicializa_socioEconomico(Questionario questionario, String parametro) {
		
		// Accepts only a non-null, non-empty parameter; text that is not an integer makes parseInt
		// throw NumberFormatException.
		if (parametro != null && !(parametro == null || parametro.equals(""))) {
			// pega id do aluno
			Integer matricula = Integer.parseInt(parametro);

			Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findById(matricula);

			Resposta resposta = new Resposta();
			List<RespostaItem> listaItens = new LinkedList<RespostaItem>();

			// carrega as perguntas do questionário
			List<Pergunta> perguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromQuestionario(questionario.getId());
			// At most one branch runs per question; unrecognized unique names add nothing.
			for (Pergunta pergunta : perguntas) {
				// QUESTÕES DE ITEM DE RESPOSTA -> MATRÍCULA  
				if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_nome_unico")){  
					RespostaItem item = new RespostaItem();
					item.setDescricao(aluno.getNome().trim());
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				} 
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_nome_social")){ 
					String nomeSocial = "";
					// A null or empty social name still yields an item, with an empty description.
					if(aluno.getNomeSocial() != null && !aluno.getNomeSocial().equals("") ){
						nomeSocial = aluno.getNomeSocial().trim();
					}
				
					RespostaItem item = new RespostaItem();
					item.setDescricao(nomeSocial);
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				} 
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_aluno_email")){  
					// A missing email also yields an item with an empty description, unlike the
					// CPF and birth-date questions, which are skipped when the data is missing.
					String email = "";
					if(aluno.getEmail() != null ){
						email = aluno.getEmail().trim();
					}
				
					RespostaItem item = new RespostaItem();
					item.setDescricao(email);
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				} 
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_aluno_campus")){
					// The campus text comes from the student service and is trimmed before it is
					// stored.
					String campus = AcademicoApplication.getInstance().getAlunoService().getCampus(aluno);
					
					RespostaItem item = new RespostaItem();
					item.setDescricao(campus.trim());
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				}
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_data_nascimento")){  
					if(aluno.getDataNascimento() != null ){
						
						// Day, month and four-digit year, each zero-padded and separated by
						// slashes.
						SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");  
						String dataFormatada = formato.format(aluno.getDataNascimento());  
						
						RespostaItem item = new RespostaItem();
						item.setDescricao(dataFormatada);
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				} 
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_maior_18")){  
					
					if(aluno.getDataNascimento() != null ){
						
						// Period.between counts only completed years, so a student one day short
						// of an 18th birthday counts 17 and maps to the 'não' option. The birth
						// date is converted to the system default time zone.
						LocalDate today = LocalDate.now();
						LocalDate dateToCheck = aluno.getDataNascimento().toInstant()
								.atZone(ZoneId.systemDefault())
								.toLocalDate();

						Period p = Period.between(dateToCheck, today);

						int yearCount = p.getYears();
						boolean maior18 = false;
						if (yearCount >= 18) {
							maior18 = true;
						}
						
						List<Opcao> listaOpcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId()); 
						// Every option whose description matches adds an item, so duplicate
						// matching options give duplicate items and no match gives none.
						for (Opcao opcao : listaOpcoes) {
							if (maior18 == true) {
								if (opcao.getDescricao().toLowerCase().trim().equals("sim")) {
									
									RespostaItem item = new RespostaItem();
									item.setOpcao(opcao.getId());
									item.setOpcaoValor(opcao.getId());
									item.setPergunta(pergunta.getId());
									listaItens.add(item);
								}
							}else {
								if (opcao.getDescricao().toLowerCase().trim().equals("não")) {
									
									RespostaItem item = new RespostaItem();
									item.setOpcao(opcao.getId());
									item.setOpcaoValor(opcao.getId());
									item.setPergunta(pergunta.getId());
									listaItens.add(item);
								}
							}
						}
						
						
					}
				}
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_aluno_cpf")){
					
					// The raw CPF is passed without trimming here, so surrounding spaces count
					// toward the 11 characters.
					if(aluno.getCpf() != null && !aluno.getCpf().equals("")){
						RespostaItem item = new RespostaItem();
						item.setDescricao(this.getCpfFormatado(aluno.getCpf()));		
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				}
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_aluno_nivel")){
					List<Opcao> listaOpcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId()); 
					Opcao opcao = null;
					if(aluno.getNivel() != null){
						// The Graduation code picks the option described as 'graduação', and any
						// other non-null level picks 'pós-graduação'. get(0) throws
						// IndexOutOfBoundsException when no option has that description.
						if(aluno.getNivel() == NivelCursoEnum.Graduacao.getCodigo())
							opcao = listaOpcoes.stream().filter(result -> "graduação".equals(result.getDescricao().toLowerCase().trim())).collect(Collectors.toList()).get(0);
						else
							opcao = listaOpcoes.stream().filter(result -> "pós-graduação".equals(result.getDescricao().toLowerCase().trim())).collect(Collectors.toList()).get(0);
						
						RespostaItem item = new RespostaItem();
						item.setOpcao(opcao.getId());
						item.setOpcaoValor(opcao.getId());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
					
				}
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_aluno_formaingresso")){
					
					if(aluno.getAluforingunb() != null ){
						// An entry-form id that is set but not found still produces an item with a
						// fixed message.
						FormaIngresso formaIngresso = SitabApplication.getInstance().getFormaIngressoService().findById(aluno.getAluforingunb());
						
						RespostaItem item = new RespostaItem();
						if(formaIngresso != null){
							item.setDescricao(formaIngresso.getDenominacao());
						}
						else{
							item.setDescricao("Forma de Ingresso não Identificada.");
						}
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				}
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_aluno_cota")){
					
					if(aluno.getAlucotid() != null){
						
						// The quota is matched to an option by comparing both descriptions trimmed
						// and lowercased; the break after the first match limits the result to one
						// item.
						CotaIngresso cota = SitabApplication.getInstance().getCotaIngressoService().findById(aluno.getAlucotid());
						
						if(cota != null){
							List<Opcao> listaOpcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId()); 
							for (Opcao opcao : listaOpcoes) {
								if (opcao.getDescricao().toLowerCase().trim().equals(cota.getDenominacao().toLowerCase().trim())) {
									
									RespostaItem item = new RespostaItem();
									item.setOpcao(opcao.getId());
									item.setOpcaoValor(opcao.getId());
									item.setPergunta(pergunta.getId());
									listaItens.add(item);
									break;
								}
							}
							
							
						}
					}
				}
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("sae_aluno_provavelformando")){
					String provavelFormando = null;
					if(aluno.getDataSaida() != null){
						// A dataSaida of exactly 99999, or a null one, maps to 'não'; any other
						// value maps to 'sim'.
						if(aluno.getDataSaida() == 99999 ){
							provavelFormando = "não";
						}else{
							provavelFormando = "sim";
						}
					}else {
						provavelFormando = "não";
					}
					List<Opcao> listaOpcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId()); 
					for(Opcao opcao: listaOpcoes){
						if(opcao.getDescricao().toLowerCase().trim().equals(provavelFormando)){
							
							RespostaItem item = new RespostaItem();
							item.setOpcao(opcao.getId());
							item.setOpcaoValor(opcao.getId());
							item.setPergunta(pergunta.getId());
							listaItens.add(item);
						}
					}
					
				}else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("socioeconomico_qtd_membros")){
						// A probe study holding only the student id is the search filter. When
						// several studies come back, the last one in the list is used; when none
						// come back, the probe itself is checked below.
						EstudoSocioEconomico estudo = new EstudoSocioEconomico();
						estudo.setAluno(aluno.getId());
						List<EstudoSocioEconomico> lista = SaeApplication.getInstance().getEstudoSocioEconomicoService().findByEstudo(estudo);
						if(lista != null && lista.size()>0){
							estudo = lista.get(lista.size()-1);
						}
						if(estudo.getRespostaQuestionarioPreliminar() != null){
							// The value stored for that unique name in the preliminary answer must
							// be integer text; parseInt throws NumberFormatException on null or
							// non-numeric text.
							String respostaQtdMembros = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("preliminar_qtd_integrantes_grupo_familiar", estudo.getRespostaQuestionarioPreliminar(), null);
							Integer respostaQtdMembrosInt = Integer.parseInt(respostaQtdMembros);
							// desconta o próprio aluno e limita a 10
							respostaQtdMembrosInt = (respostaQtdMembrosInt - 1);
							if(respostaQtdMembrosInt > 10){
								respostaQtdMembrosInt = 10;
							}
							List<Opcao> listaOpcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId());
							for (Opcao opcao : listaOpcoes) {
								// The option description must be exactly the decimal text of the
								// count, such as '10'.
								if (opcao.getDescricao().toLowerCase().trim().equals(respostaQtdMembrosInt.toString())) {
									
									RespostaItem item = new RespostaItem();
									item.setOpcao(opcao.getId());
									item.setOpcaoValor(opcao.getId());
									item.setPergunta(pergunta.getId());
									listaItens.add(item);
								}
							}
							
						}
						
						
				}
			}
			// Nothing is persisted here; the items carry no id or answer code.
			resposta.setListaRespostaItem(listaItens);
			return resposta;
		}else {
			return null;
		}

	}
	
	/**
	 * Same padding and layout as InicializaAlunoDPG.getCpfFormatado. For example, the 10-character
	 * '1234567890' becomes '01234567890' and returns '012.345.678-90'.
	 */
	public String getCpfFormatado(String cpf){
		   // '12345678909' => '123.456.789-09'; completa com zeros à esquerda se tiver menos de 11 dígitos
         if (cpf != null) {
	          if (cpf.length() >= 11) {
	        	    String bloco1 = cpf.substring(0, 3);
	                String bloco2 = cpf.substring(3, 6);
	                String bloco3 = cpf.substring(6, 9);
	                String bloco4 = cpf.substring(9, 11);
	                
	                cpf = bloco1+"."+bloco2+"."+bloco3+"-"+bloco4;
	                return cpf;
	          }else if (cpf.length() < 11){
	        	  
	        	 cpf = "0" + cpf;
	        	 return getCpfFormatado(cpf);
	          }
	           
         }
         // Reached only for null input, because the length branches cover every other string.
         return null;
	}
	
}
