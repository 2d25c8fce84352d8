/*
 * Builds an unsaved Resposta prefilled with one student's data. The parameter is parsed as the
 * student's registration number, and the student is loaded once. Then each question of the
 * questionnaire is matched by its trimmed unique name, and each recognized question gets one
 * RespostaItem carrying the question id and a text or numeric value. Questions with other names
 * get no item, and neither do email or CPF questions when the student lacks that field. A null or
 * empty parameter returns null.
 */
package br.unb.administrativo.model.questionario.metodos_inicializadores;

import br.unb.academico.model.Aluno;
import br.unb.academico.model.Curso;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.LinkedList;
import java.util.List;

public class InicializaAlunoDPG {

	public Resposta inicializa_alunoDPG(Questionario questionario, String parametro){
		
		//dados necessários para o dpg
		
		if (parametro != null && !(parametro == null || parametro.equals(""))) {
			//pega id do aluno
			Integer matricula = Integer.parseInt(parametro);

			// Loaded once and reused by every branch below.
			Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findById(matricula);

			Resposta resposta = new Resposta();
			List<RespostaItem> listaItens = new LinkedList<RespostaItem>();

			// carrega as perguntas do questionário
			List<Pergunta> perguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromQuestionario(questionario.getId());

			// The branches are exclusive, so each question produces at most one item, from the
			// first unique name it matches.
			for (Pergunta pergunta : perguntas) {
				// QUESTÕES DE ITEM DE RESPOSTA -> MATRÍCULA  
				if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("dpg_aluno_nome")){
					RespostaItem item = new RespostaItem();
					item.setDescricao(aluno.getNome().trim());
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				}                       
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("dpg_aluno_ra")){
					RespostaItem item = new RespostaItem();
					item.setDescricao(aluno.getRegistroAcademico());
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				}

				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("dpg_aluno_curso")){ 
						// The current course is looked up by the same registration number; when
						// none is found, the item still gets a fixed message instead of being
						// skipped.
						Curso curso = AcademicoApplication.getInstance().getCursoService().getCursoAtualByMatricula(matricula);
					String cursoDenominacao = "";
					if (curso != null) {
						cursoDenominacao = curso.getDenominacao();
					}else
						cursoDenominacao = "Curso não encontrado.";
				
					RespostaItem item = new RespostaItem();
					item.setDescricao(cursoDenominacao);
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				} 
								
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("dpg_aluno_nivel")){
					String nivel = "";
					if(aluno.getNivel() != null){
						// A level that is neither the Doctorate nor the Master code, or a missing
						// level, still produces an item whose text is an explanatory message.
						if(aluno.getNivel() == NivelCursoEnum.Doutorado.getCodigo())
							nivel = NivelCursoEnum.Doutorado.getDenominacao();
						else if (aluno.getNivel() == NivelCursoEnum.Mestrado.getCodigo())
							nivel = NivelCursoEnum.Mestrado.getDenominacao();
						else
							nivel = "Nível aluno não é Doutorado nem Mestrado";
					}else
						nivel = "Erro ao carregar nível";
					
					RespostaItem item = new RespostaItem();
					item.setDescricao(nivel.trim());
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				}
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("dpg_total_auxilio")){
					RespostaItem item = new RespostaItem();
					// Stored in numero rather than descricao; this is the only numeric item the
					// method creates.
					item.setNumero(0.1);
					item.setPergunta(pergunta.getId());
					listaItens.add(item);
				}

				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("dpg_aluno_email")){
					// Without an email the question gets no prefilled item at all.
					if(aluno.getEmail() != null ){
						RespostaItem item = new RespostaItem();
						item.setDescricao(aluno.getEmail().trim());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				}else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("dpg_aluno_cpf")){
					if(aluno.getCpf() != null ){
						RespostaItem item = new RespostaItem();
						// The CPF is trimmed first, so surrounding spaces do not count toward the
						// 11 characters.
						item.setDescricao(this.getCpfFormatado(aluno.getCpf().trim()));
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
					}
				}
				
				else if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().trim().equals("dpg_identificador_aluno")){
						RespostaItem item = new RespostaItem();
						// The student's id written as decimal text.
						item.setDescricao(aluno.getId().toString());
						item.setPergunta(pergunta.getId());
						listaItens.add(item);
				}

			}
			// Nothing is persisted here; the items carry no id or answer code.
			resposta.setListaRespostaItem(listaItens);
			return resposta;
		}else
			return null;
	}
	
	/**
	 * Pads one zero per recursive call. For example, '123' becomes '00000000123', which returns
	 * '000.000.001-23'. An empty string ends as '000.000.000-00', and input longer than 11
	 * characters keeps only its first 11.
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
          // Reached only for null input, because the two length branches cover every non-null
          // string.
          return null;
	}
	
	
}
