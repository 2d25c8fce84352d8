package br.unb.administrativo.service.sae;

import br.erlangms.EmsValidationException;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.infra.sae.SaeInfra;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.questionario.TipoOpcaoEnum;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;
import br.unb.administrativo.model.sae.GrupoFamiliar;
import br.unb.administrativo.model.sae.Pontuacao;
import br.unb.administrativo.model.sae.PontuacaoBeneficio;
import br.unb.administrativo.model.sae.SituacaoEstudoEnum;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Service for a study's score: it computes the score from the questionnaire answers and family
 * income, saves the score with its requested benefits, closes it, and lists the open results for a
 * student.
 */
@Service
public class PontuacaoService {	
	
		public Pontuacao findById(int id) {
	    	return SaeInfra.getInstance().getPontuacaoRepository().findById(id);
	    }
	    
	    public List<Pontuacao> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
	    	List<Pontuacao> lista = SaeInfra.getInstance().getPontuacaoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
			// Each returned score gets its benefit list loaded, so callers see the benefits as
			// well as the score fields.
			lista = SaeApplication.getInstance().getPontuacaoBeneficioService().carregaBeneficiosFromListaPontuacao(lista);
			return lista;
	    }
	    
		public Pontuacao update(Pontuacao pontuacao){
			validar(pontuacao);
	    	return SaeInfra.getInstance().getPontuacaoRepository().update(pontuacao);
		}
		
		public Pontuacao insert(Pontuacao pontuacao) {
			validar(pontuacao);
			// The score is inserted first because the loop below reads pontuacao.getId() as each
			// benefit's codigoPontuacao.
			SaeInfra.getInstance().getPontuacaoRepository().insert(pontuacao);
			for(PontuacaoBeneficio beneficio:pontuacao.getBeneficios()){
				// Only benefits marked as requested are saved. A null solicitado counts as not
				// requested.
				if(beneficio.getSolicitado()!=null && beneficio.getSolicitado()){
					beneficio.setCodigoPontuacao(pontuacao.getId());
					SaeApplication.getInstance().getPontuacaoBeneficioService().insert(beneficio);
				}
			}
			return pontuacao;
		}
		
		public List<Pontuacao> buscarListaPorIdEstudo(Integer id_estudo_socio_economico){
			return SaeInfra.getInstance().getPontuacaoRepository().buscarPorIdEstudo(id_estudo_socio_economico);
		}

		public void validar(Pontuacao pontuacao) {
		}
		
	    public void validaExclusao(Pontuacao pontuacao) {
	    }
	
	    /**
	     * The order is fixed. The questionnaire sum and the per capita percentage must exist
	     * before the weighted scores, and rounding runs before the detail texts so they show the
	     * rounded values. Example: percentual 0.6667 and questionário 5.0 give geral 0.5*0.6667 +
	     * 0.5*5.0 = 2.83335, stored as 2.8334.
	     */
	    public Pontuacao calcular(EstudoSocioEconomico estudo, Pontuacao pontuacao){
	    	//O calculo do percentual da renda usa duas casas decimais
	    	DecimalFormat df = new DecimalFormat("####0.00");
	    	
			//buscar resposta do questionario dados pessoais
	    	Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(estudo.getRespostaQuestionarioDadosPessoais());
	    	//buscar lista de grupo familiar do aluno
	    	List<GrupoFamiliar> listaGrupoFamiliar = SaeApplication.getInstance().getGrupoFamiliarService().buscarPorIdEstudo(estudo.getId());
			
	    	//Calcular pontuação questionario - AQUI SERÁ UTILIZADO 4 CASAS DECIMAIS
	    	pontuacao = calcularPontuacaoQuestionario(resposta, listaGrupoFamiliar, pontuacao);
	    	//Calcular percentual da renda per capta do aluno - AQUI SERÁ UTILIZADO 4 CASAS DECIMAIS
	    	pontuacao = calculaRendaPerCaptaAluno(estudo,resposta, listaGrupoFamiliar, pontuacao);
	    	
	    	//Verificar se o aluno solicitou moradia
	    	boolean solicitouMoradia = SaeApplication.getInstance().getEstudoSocioEconomicoService().solicitouMoradia(estudo, resposta);
	    	//Calcular as pontuações
	    	pontuacao.setPontuacaoGeral((0.5*pontuacao.getPercentualPerCapta()) + (0.5*pontuacao.getPontuacaoQuestionario()));
	    	// The housing score is set only when housing was requested. Otherwise it keeps
	    	// whatever the incoming object held, and its detail text depends on that value not
	    	// being null.
	    	if(solicitouMoradia){
	        	pontuacao.setPontuacaoMoradia((0.3*pontuacao.getPercentualPerCapta()) + (0.7*pontuacao.getPontuacaoQuestionario()));
	    	}
	    	
	    	// The stored values keep four decimals, but the detail texts use df with two. A text
	    	// can therefore show 0.67 while the field holds 0.6667.
	    	pontuacao = arredondaPontuacao(pontuacao); //arredonda para 4 casas decimais
	    	
	    	//Mensagem detalhes Pontuação Geral
	    	pontuacao.setDetalhesPontuacaoGeral("0,5 * ("+df.format(pontuacao.getPercentualPerCapta())+") + 0,5 * ("+df.format(pontuacao.getPontuacaoQuestionario())+")");
	    	//Mensagem detalhes Pontuação Moradia
	    	if (pontuacao.getPontuacaoMoradia()!=null){
	    		pontuacao.setDetalhesMoradia("0,3 * ("+df.format(pontuacao.getPercentualPerCapta())+") + 0,7 * ("+df.format(pontuacao.getPontuacaoQuestionario())+")");
	    	}
	    	//Carregar a lista de beneficios solicitados
			pontuacao.setBeneficios(carregaBeneficiosSolicitados(resposta, estudo));
	    				
	    	return pontuacao;
	    }
	    
	    
		private Pontuacao arredondaPontuacao(Pontuacao pontuacao){
	    	// Multiplying by 10000 before Math.round keeps four decimals. Example: 0.666666 *
	    	// 10000 = 6666.66, which rounds to 6667 and gives 0.6667.
	    	pontuacao.setPontuacaoGeral(Math.round(pontuacao.getPontuacaoGeral()*10000.0)/10000.0);
	    	if(pontuacao.getPontuacaoMoradia()!=null){
	    		pontuacao.setPontuacaoMoradia(Math.round(pontuacao.getPontuacaoMoradia()*10000.0)/10000.0);
	    	}
			pontuacao.setRendaPerCapta(Math.round(pontuacao.getRendaPerCapta()*10000.0)/10000.0);
			pontuacao.setPontuacaoQuestionario(Math.round(pontuacao.getPontuacaoQuestionario()*10000.0)/10000.0);
			pontuacao.setPercentualPerCapta(Math.round(pontuacao.getPercentualPerCapta()*10000.0)/10000.0);
			return pontuacao;
		}

		/**
		 * Esta metodo faz o seguinte:
		 * - Soma o valor de cada item de resposta do tipo entrada, DESDE QUE NÃO SEJA UMA PERGUNTA DE NATUREZA DE RENDA OU MORADIA
		 * - Para a pergunta de natureza de renda pegar o menor valor resposta, e somar no calculo
		 * - Para a pergunta de moradia, pegar a media dos valores respostas, e somar no calculo
		 * - Para a pergunta natureza de renda_grupofamiliar , menor valor resposta, e somar no calculo
		 * - Para a pergunta sae_situacao_saude_grupo, maior valor da resposta, e somar no calculo
		 * @param respostaDadosPessoais resposta do questionario de dados pessoais
		 * @param listaGrupoFamiliar membros do grupo familiar do aluno
		 * @return pontuacao
		 */
		private Pontuacao calcularPontuacaoQuestionario(Resposta respostaDadosPessoais, List<GrupoFamiliar> listaGrupoFamiliar, Pontuacao pontuacao){
			//Obter a pergunta que represente a natureza de renda de dados pessoais
			Pergunta perguntaNaturezaRenda = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("natureza_renda_dadospessoais");
			//Obter perguntas de moradia dados pessoais e moradia grupo
			Pergunta perguntaMoradiaAluno = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("sae_situacao_moradia_estudante");
			Pergunta perguntaMoradiaGrupo = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("sae_situacao_moradia_grupo");
			
			// A single exception object is shared by the three checks. Each check throws at once,
			// so only the first missing question is reported.
			EmsValidationException erro = new EmsValidationException();
			if(perguntaNaturezaRenda==null){
				erro.addError("Erro ao carregar pergunta: natureza_renda_dadospessoais");
				throw erro; //Não deve continuar
			}
			if(perguntaMoradiaAluno==null){
				erro.addError("Erro ao carregar pergunta: sae_situacao_moradia_estudante");
				throw erro;
			}
			if(perguntaMoradiaGrupo==null){
				erro.addError("Erro ao carregar pergunta: sae_situacao_moradia_grupo");
				throw erro;
			}
			
			
			//Calculo da pontuacao
			pontuacao.setPontuacaoQuestionario((double) 0);
			pontuacao.setDetalhesPontuacaoQuestionario("");
			//somatório da pontuação provinda das opções de entrada (opcoes que representam numeros)
			for(RespostaItem res:respostaDadosPessoais.getListaRespostaItem()){
				if(res.getOpcaoValor()!=null){
					Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(res.getOpcaoValor());
					Pergunta perguntaOpcao = QuestionarioApplication.getInstance().getPerguntaService().findById(res.getPergunta());
					// Only options of type Entrada add to the plain sum. The three excluded
					// questions are added separately below: lowest value for income nature, and
					// the average or single value for housing.
					if (opcao.getTipoOpcao() == TipoOpcaoEnum.Entrada.getCodigo()){
						if(opcao.getValorResposta()!=null){
							//porém é necessário não somar o valor de perguntas de natureza de renda e moradia, esse calculo deve ser feito em outro momento
							if((perguntaNaturezaRenda.getId().intValue() != opcao.getPergunta().intValue()) && (perguntaMoradiaAluno.getId().intValue() != opcao.getPergunta().intValue()) && (perguntaMoradiaGrupo.getId().intValue() != opcao.getPergunta().intValue())){
								// getValorResposta is a Float, so each value is added to the sum
								// as a float.
								pontuacao.setPontuacaoQuestionario(pontuacao.getPontuacaoQuestionario() + (float)opcao.getValorResposta());
								pontuacao.setDetalhesPontuacaoQuestionario(pontuacao.getDetalhesPontuacaoQuestionario()+perguntaOpcao.getEnunciado() + " " + opcao.getDescricao() + " ("+opcao.getValorResposta()+") ; ");
							}
						}
					}
				}
			}
			
			//************* NATUREZA DA RENDA **************
			Float menorNatureza = null;
			// Only the lowest value among the chosen options counts. A null value is kept only
			// until a later item supplies a number. Example: options chosen with values 3, 1 and 2
			// add 1.
			for(RespostaItem item:respostaDadosPessoais.getListaRespostaItem()){
				//Opções de respostas que represente a natureza da renda.
				if(item.getPergunta().intValue() == perguntaNaturezaRenda.getId().intValue()){
					Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(item.getOpcaoValor());
					if(menorNatureza==null){
						menorNatureza = opcao.getValorResposta();
					}else if (opcao.getValorResposta()!=null && opcao.getValorResposta()<menorNatureza){
						menorNatureza = opcao.getValorResposta();
					}
				}
			}
			//somar a natureza ao valor total
			if(menorNatureza!=null){
				pontuacao.setPontuacaoQuestionario(pontuacao.getPontuacaoQuestionario()+menorNatureza);
				pontuacao.setDetalhesPontuacaoQuestionario(pontuacao.getDetalhesPontuacaoQuestionario()+"Menor valor da pergunta: "+perguntaNaturezaRenda.getEnunciado()+" ("+menorNatureza+");");
			}
			//******** MENOR NATUREZA DA RENDA DO GRUPO FAMILIAR *********/
			Float menorNaturezaRenda = null;
			Float maiorValorDoenca = null;
			
			Pergunta perguntaGrupoNatureza = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("natureza_renda_grupofamiliar");
			Pergunta perguntaGrupoDoenca = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("sae_situacao_saude_grupo");
			
			// The income nature and health questions come from each family member's answers, and
			// they are compared across all members together. The lowest income nature value and
			// the highest health value are each added once, not once per member.
			for(GrupoFamiliar membro:listaGrupoFamiliar){
				Resposta respostaMembro = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(membro.getRespostaQuestionarioGrupoFamiliar());
				for(RespostaItem item:respostaMembro.getListaRespostaItem()){
					//Opcoes de respostas que represente a natureza da renda do grupo familiar.
					if(item.getPergunta().intValue() == perguntaGrupoNatureza.getId().intValue()){
						Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(item.getOpcaoValor());
						if(menorNaturezaRenda==null){
							menorNaturezaRenda = opcao.getValorResposta();
						}else if(opcao.getValorResposta()!=null && opcao.getValorResposta()<menorNaturezaRenda){
							menorNaturezaRenda = opcao.getValorResposta();
						}
					}
					//Opcoes de respostas que represente a situação de saúde do grupo familiar (maior valor)
					if(item.getPergunta().intValue() == perguntaGrupoDoenca.getId().intValue()){
						Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(item.getOpcaoValor());
						if(maiorValorDoenca==null){
							maiorValorDoenca = opcao.getValorResposta();
						}else if(opcao.getValorResposta()!=null && opcao.getValorResposta()>maiorValorDoenca){
							maiorValorDoenca = opcao.getValorResposta();
						}
					}
				}
			}
			
			// When no member answered, or every matching option has a null value, nothing is added
			// for that question.
			if(menorNaturezaRenda!=null){
				pontuacao.setPontuacaoQuestionario(pontuacao.getPontuacaoQuestionario()+menorNaturezaRenda);
				pontuacao.setDetalhesPontuacaoQuestionario(pontuacao.getDetalhesPontuacaoQuestionario()+"Menor valor da pergunta (grupo): "+perguntaGrupoNatureza.getEnunciado()+" ("+menorNaturezaRenda+");");
			}
			if(maiorValorDoenca!=null){
				pontuacao.setPontuacaoQuestionario(pontuacao.getPontuacaoQuestionario()+maiorValorDoenca);
				pontuacao.setDetalhesPontuacaoQuestionario(pontuacao.getDetalhesPontuacaoQuestionario()+"Maior valor da pergunta (grupo): "+perguntaGrupoDoenca.getEnunciado()+"  ("+maiorValorDoenca+");");
			}
			
			//**************************** MORADIA ************ //
			Float pontuacaoMoradiaAluno = null;
			Float pontuacaoMoradiaGrupo = null;
			// If a housing question appears more than once, the last item read wins.
			for(RespostaItem item:respostaDadosPessoais.getListaRespostaItem()){
				if(item.getPergunta().intValue() == perguntaMoradiaAluno.getId().intValue()){
					Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(item.getOpcaoValor());
					pontuacaoMoradiaAluno = opcao.getValorResposta();
				}
				if(item.getPergunta().intValue() == perguntaMoradiaGrupo.getId().intValue()){
					Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(item.getOpcaoValor());
					pontuacaoMoradiaGrupo = opcao.getValorResposta();
				}
			}
			// When both housing answers exist, their average is added. Example: 4 and 2 add 3.
			// When only one exists, that value is added as it is. When neither exists, nothing is
			// added.
			if(pontuacaoMoradiaGrupo!=null && pontuacaoMoradiaAluno!=null){
				Float media = ((pontuacaoMoradiaAluno + pontuacaoMoradiaGrupo)/2);
				pontuacao.setPontuacaoQuestionario(pontuacao.getPontuacaoQuestionario() + media);
				pontuacao.setDetalhesPontuacaoQuestionario(pontuacao.getDetalhesPontuacaoQuestionario() +" Média da "+perguntaMoradiaAluno.getEnunciado()+" e "+perguntaMoradiaGrupo.getEnunciado()+"  ("+media+")  *"+pontuacaoMoradiaAluno+" + "+pontuacaoMoradiaGrupo+" /2 ;");
			}else if(pontuacaoMoradiaAluno!=null){
				pontuacao.setPontuacaoQuestionario(pontuacao.getPontuacaoQuestionario() + pontuacaoMoradiaAluno);
				pontuacao.setDetalhesPontuacaoQuestionario(pontuacao.getDetalhesPontuacaoQuestionario()+perguntaMoradiaAluno.getEnunciado()+"  ("+pontuacaoMoradiaAluno+");");
			}else if (pontuacaoMoradiaGrupo!=null){
				pontuacao.setPontuacaoQuestionario(pontuacao.getPontuacaoQuestionario() + pontuacaoMoradiaGrupo);
				pontuacao.setDetalhesPontuacaoQuestionario(pontuacao.getDetalhesPontuacaoQuestionario()+perguntaMoradiaGrupo.getEnunciado()+"  ("+pontuacaoMoradiaGrupo+");");
			}
			
			return pontuacao;
		}
		
		/**
		 *	Este método faz o seguinte:
		 * - A somatória da renda bruta mensal do aluno e sua família dividida pelo numero de familiares (1+grupo)
		 * - Divide o resultado pelo valor de um salario minimo do ano
		 * @param estudo
		 * @param resposta
		 * @param listaGrupoFamiliar
		 * @return pontuacao
		 */
		private Pontuacao calculaRendaPerCaptaAluno(EstudoSocioEconomico estudo,Resposta resposta, List<GrupoFamiliar> listaGrupoFamiliar, Pontuacao pontuacao){
			/**O calculo do percentual da renda usa duas casas decimais*/
	    	DecimalFormat df = new DecimalFormat("####0.00");
	    	
			//a renda per capita do aluno
			//  passo 1: somar a renda do aluno e membros do grupo familiar
			// passo 2: dividir o resultado pelo numero de pessoas do grupo familiar
			
			//Passo 1.1: recuperar a rendaTotalAluno
			String rendaTotalAlunoString = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("renda_total_dadospessoais", estudo.getRespostaQuestionarioDadosPessoais(), resposta);
			// An empty or missing income counts as zero, so a student without a declared income
			// still gets a per capita value.
			if(rendaTotalAlunoString==null || rendaTotalAlunoString.equals("")){
				rendaTotalAlunoString = "0.0"; //Se estiver null ou vazia assumir 0 renda.
			}
			Double rendaAluno = converteStringParaDouble(rendaTotalAlunoString);
			pontuacao.setDetalhesRendaPerCapta("(Aluno= "+df.format(rendaAluno));
			
			//Passo 1.2: Recuperar as rendas de cada membro do grupo familiar
			Double rendaMembro = 0.0;
			// The count starts at 1 for the student, and each family member adds one even when
			// that member declared no income.
			Integer qtdMembros = 1;//Conta o aluno tambem
			for(GrupoFamiliar membro:listaGrupoFamiliar){
				String rendaTotalMembroString = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("renda_total_grupofamiliar", membro.getRespostaQuestionarioGrupoFamiliar(), null);
				if(rendaTotalMembroString==null || rendaTotalMembroString.equals("")){
					rendaTotalMembroString = "0.0"; //Assumir renda zero
				}
				rendaMembro = rendaMembro + converteStringParaDouble(rendaTotalMembroString);
				String nomeMembro = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("nome_membro_grupofamiliar", membro.getRespostaQuestionarioGrupoFamiliar(), null);
				nomeMembro = recuperaPrimeiroNome(nomeMembro);
				pontuacao.setDetalhesRendaPerCapta(pontuacao.getDetalhesRendaPerCapta() + " + "+nomeMembro+"="+df.format(converteStringParaDouble(rendaTotalMembroString)));
				qtdMembros++;
			}
			//Passo2: dividir o resultado pelo numero de pessoas do gr familiar
			pontuacao.setDetalhesRendaPerCapta(pontuacao.getDetalhesRendaPerCapta()+" ) / "+qtdMembros+")");
						
			//Passo3: dividir pelo valor de um salario minimo
			Double salarioMinimo = recuperaSalarioMinimo(estudo.getPeriodo());
			// Example: student 1000, members 500 and 0, minimum wage 1000. That gives (1500 / 3) /
			// 1000 = 0.5 minimum wages per person.
			pontuacao.setRendaPerCapta( ( (rendaAluno + rendaMembro) / qtdMembros ) / salarioMinimo);
			pontuacao.setDetalhesRendaPerCapta(pontuacao.getDetalhesRendaPerCapta()+"/ "+ salarioMinimo+")");
			
			//calcula o percentual provindo da renda
			pontuacao.setPercentualPerCapta(1 - (pontuacao.getRendaPerCapta()/1.5));
			pontuacao.setDetalhesPontuacaoPerCapta("1 - ("+df.format(pontuacao.getRendaPerCapta())+" /1.5)");
			
			return pontuacao;
		}
		
		/**
		 * Este método faz o seguinte:
		 * - Ler a pergunta de benefício, carregar as opções de benefícios
		 * - Ler a resposta do questionário de dados pessoais
		 * @return lista de benefícios solicitados pelo aluno
		 */
		private List<PontuacaoBeneficio> carregaBeneficiosSolicitados(Resposta resposta, EstudoSocioEconomico estudo){
			Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findById(estudo.getAluno());
			List<PontuacaoBeneficio> beneficios = new ArrayList<PontuacaoBeneficio>();
			
			
			//Ler a pergunta de benefício, carregar as opções de benefícios
			Pergunta pergunta = null; 
			// Graduação students are asked a different benefit question from every other level.
			// The two questions list different options.
			if(aluno.getNivel()==NivelCursoEnum.Graduacao.getCodigo()){
				pergunta = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("motivo_estudo_dadospessoais");
			}else{
				pergunta = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("motivo_estudo_dadospessoais_posgraduacao");
			}
			
			if(pergunta==null){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro encontrar a pergunta motivo_estudo. Por favor, verifique se o nome único da pergunta foi alterado. ");
				throw erro;
			}
			//As opções da pergunta são os benefícios solicitados pelo aluno.
			pergunta.setOpcoes(QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId()));
			// One entry is built for every option of the question, and solicitado becomes true
			// only when the student's answer picked that option. The list therefore also holds the
			// benefits that were not requested.
			for(Opcao opcao:pergunta.getOpcoes()){
				PontuacaoBeneficio beneficio = new PontuacaoBeneficio();
				beneficio.setBeneficio(opcao.getId());
				beneficio.setDescricaoOpcao(opcao.getDescricao());
				beneficio.setNomeUnicoOpcao(opcao.getNomeUnico());
				beneficio.setSolicitado(false);
				for(RespostaItem item:resposta.getListaRespostaItem()){
					if(item.getPergunta().intValue() == pergunta.getId().intValue() && item.getOpcao().intValue() == opcao.getId().intValue()){
						beneficio.setSolicitado(true);
					}
				}
				beneficios.add(beneficio);
			}
			// An empty list means the question has no options. That is treated as an error rather
			// than as a student with no benefits.
			if(beneficios.size()==0){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro ao carregar lista de benefícios do aluno.");
				throw erro;
			}
			
			return beneficios;
		}
		
		private String recuperaPrimeiroNome(String nomeMembro){
			// A null name, or one that is blank after trim, gives "Não identificado". Otherwise
			// the text before the first space is returned.
			String[] primeiroNome = nomeMembro!=null ? nomeMembro.trim().split(" ") : null;
			if(primeiroNome!=null && primeiroNome[0].length()>0){
				return primeiroNome[0];
			}else{
				return "Não identificado";
			}
		}
		
		/**
		 * Null or empty input returns null, and text that cannot be parsed raises a validation
		 * error. Double.parseDouble accepts only a dot as the decimal separator, so a value such
		 * as "1.234,56" fails. The callers in this class replace empty text with "0.0" first, so
		 * they always get a number.
		 */
		private Double converteStringParaDouble(String valor){
			Double novoValor = null;
			if(valor!=null && !(valor==null || valor.equals(""))){
				try{
					novoValor = Double.parseDouble(valor);
				}catch(Exception e){
					EmsValidationException erro = new EmsValidationException();
					erro.addError("Erro ao converter StringParaDouble. Valor = "+valor);
					throw erro;
				}
			}
			return novoValor;
		}

		
		public void validaPontuacao(EstudoSocioEconomico estudo){
			EstudoSocioEconomico estudoAntigo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(estudo.getId());
			// The check reads the stored study, not the incoming object. A state changed only in
			// memory does not pass.
			if(estudoAntigo.getSituacao() != SituacaoEstudoEnum.Homologado.getCodigo()){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("A Pontuação só pode ser feita em estudos cujo status seja: 'Homologado'");
				throw erro;
			}
		}
		
		/**
		 * Recupera o salario mínimo do período atual(Ano)
		 * @param periodoAtual
		 * @return valorSalarioMinimo
		 */
		private Double recuperaSalarioMinimo(Integer periodoAtual){
			Double valorSalarioMinimo = null;
			Questionario questionario =  QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioPorNomeUnico("sae_salario_minimo");
			if(questionario==null){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro: Questionário sae_salario_minimo não encontrado ");
				throw erro;
			}
			//Extrai o ano (4 primeiros dígitos) do período
			Double anoAtual;
			// The year is the first four digits of the period. Example: period 12345 gives 1234.0.
			// A null period, or one with fewer than four digits, throws inside the try and ends up
			// as the error below.
			try{
				String periodoAtualString = periodoAtual.toString();
				anoAtual = Double.parseDouble(periodoAtualString.substring(0, 4));
			}catch(Exception e){
				anoAtual = 0.0;
			}
			if(anoAtual==0){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro ao converter ano atual: "+periodoAtual);
				throw erro;
			}
			
			//Filtra as respostas do questionário de salário mínimo pelo ano
			Resposta respostaFiltro = new Resposta();
			respostaFiltro.setQuestionario(questionario.getId());
			respostaFiltro.setListaRespostaItem(new LinkedList<RespostaItem>());
			RespostaItem respostaItem = new RespostaItem();
			respostaItem.setNumero(anoAtual);
			respostaFiltro.getListaRespostaItem().add(respostaItem);
			List<Resposta> listaResposta = QuestionarioApplication.getInstance().getRespostaService().filtrarPorResposta(respostaFiltro);
			//Recuperar a pergunta sae_valor_salario_minimo
			Pergunta perguntaSalarioMinimo = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("sae_valor_salario_minimo");
			if(perguntaSalarioMinimo==null){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro: pergunta sae_ano_salario_minimo não encontrada no questionário Salário Mínimo.");
				throw erro;
			}
			//Recuperar o valor do salário mínimo nas respostas
			for(Resposta res: listaResposta){
				for(RespostaItem item: res.getListaRespostaItem()){
					if(item.getPergunta().intValue() == perguntaSalarioMinimo.getId().intValue()){
						valorSalarioMinimo = item.getNumero();
						// The break leaves only the inner loop. When several answers match the
						// year, the value from the last one that has the question wins.
						break;
					}
				}
			}
			
			if(valorSalarioMinimo==null){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro carregar valor do salário mínimo do ano: "+anoAtual);
				throw erro;
			}
			
			return valorSalarioMinimo;
		}
		/**
		 * Numeric fields are cast to Double, so an Integer value in the map causes a
		 * ClassCastException. codigoEstudoSocioEconomico and beneficios must be present. Any other
		 * key that is missing becomes null on the score.
		 */
		public Pontuacao pontuacaoPorPayLoad(Map<String, Object> payloadAsMap) {
			/**
			 *  Os valores numéricos chegam como Double; o código do estudo é convertido para int.
			 */
			Pontuacao pontuacao = new Pontuacao();
			Double codigo = (Double) payloadAsMap.get("codigoEstudoSocioEconomico");
			Double pontuacaoGeral = (Double) payloadAsMap.get("pontuacaoGeral");
			Double pontuacaoMoradia = (Double) payloadAsMap.get("pontuacaoMoradia");
			Double rendaPerCapta =(Double) payloadAsMap.get("rendaPerCapta");
			Double percentualPerCapta = (Double) payloadAsMap.get("percentualPerCapta");
			Double pontuacaoQuestionario = (Double) payloadAsMap.get("pontuacaoQuestionario");
			String detalhesPontuacaoGeral =(String)  payloadAsMap.get("detalhesPontuacaoGeral");
			String detalhesMoradia = (String) payloadAsMap.get("detalhesMoradia");
			String detalhesPontuacaoPerCapta =(String)  payloadAsMap.get("detalhesPontuacaoPerCapta");
			String detalhesPontuacaoQuestionario =(String)  payloadAsMap.get("detalhesPontuacaoQuestionario");
			String detalhesRendaPerCapta = (String) payloadAsMap.get("detalhesRendaPerCapta");
			String parecer = (String) payloadAsMap.get("parecer");
			String justificativaEncerramento = (String) payloadAsMap.get("justificativaEncerramento");
			pontuacao.setCodigoEstudoSocioEconomico(codigo.intValue());
			pontuacao.setPontuacaoGeral(pontuacaoGeral);
			pontuacao.setPontuacaoMoradia(pontuacaoMoradia);
			pontuacao.setRendaPerCapta(rendaPerCapta);
			pontuacao.setPercentualPerCapta(percentualPerCapta);
			pontuacao.setPontuacaoQuestionario(pontuacaoQuestionario);
			pontuacao.setDetalhesPontuacaoGeral(detalhesPontuacaoGeral);
			pontuacao.setDetalhesMoradia(detalhesMoradia);
			pontuacao.setDetalhesPontuacaoPerCapta(detalhesPontuacaoPerCapta);
			pontuacao.setDetalhesPontuacaoQuestionario(detalhesPontuacaoQuestionario);
			pontuacao.setDetalhesRendaPerCapta(detalhesRendaPerCapta);
			pontuacao.setParecer(parecer);
			pontuacao.setJustificativaEncerramento(justificativaEncerramento);
			pontuacao.setBeneficios(new ArrayList<PontuacaoBeneficio>());
			@SuppressWarnings("unchecked")
			ArrayList<Map<String,Object>> lista =  (ArrayList<Map<String,Object>>) payloadAsMap.get("beneficios");
			for(Map<String,Object> item : lista) {
				PontuacaoBeneficio beneficio = SaeApplication.getInstance().getPontuacaoBeneficioService().montaBeneficioPayload(item);
				pontuacao.getBeneficios().add(beneficio);
			}
			return pontuacao;
		}
		
		/**
		 * Realiza o encerramento da Pontuação do estudo e retorna o estudo para a situação Homologado.
		 * @param pontuacao
		 * @return
		 */
		public Pontuacao encerrar(Pontuacao pontuacao) {
			// Validation runs before the closing date is set. The stored score must still be open,
			// and a justification is required.
			validaEncerramento(pontuacao);
			Calendar now = Calendar.getInstance();
			pontuacao.setDataEncerramento(now.getTime());
			pontuacao = SaeInfra.getInstance().getPontuacaoRepository().update(pontuacao);
			EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(pontuacao.getCodigoEstudoSocioEconomico());
			// After the score is closed, the study goes back to Homologado, which is the state
			// validaPontuacao requires before a new score can be made.
			estudo.setSituacao(SituacaoEstudoEnum.Homologado.getCodigo());
			SaeApplication.getInstance().getEstudoSocioEconomicoService().update(estudo);
			return pontuacao;
		}
		
		/**
		 * - a pontuação não pode estar encerrada
		 * - a justificativa de encerramento não pode ser nula nem vazia
		 * @param pontuacao
		 */
		private void validaEncerramento(Pontuacao pontuacao) {
			// Whether the score is already closed is read from the stored score. The justification
			// is read from the incoming object.
			Pontuacao pontuacaoAntiga = SaeApplication.getInstance().getPontuacaoService().findById(pontuacao.getId());
			if(pontuacaoAntiga.getDataEncerramento() != null) {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Pontuação já possui data de encerramento");
				throw erro;
				
			}
			if(pontuacao.getJustificativaEncerramento() == null || ( pontuacao.getJustificativaEncerramento() != null && pontuacao.getJustificativaEncerramento().equals("")) ) {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Escreva uma justificativa para encerrar a pontuação.");
				throw erro;
			}			
		}
		
		/**
		 * Retorna a lista de pontuações válidas (dataEncerramento = null)
		 * de aluno que possua estudo na situação "Pontuado"
		 * @param login
		 * @return
		 */
		public List<Pontuacao> resultado(String login) {
			Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findByMatricula(login);
			EstudoSocioEconomico estudo = new EstudoSocioEconomico();
			estudo.setAluno(aluno.getId());
			estudo.setSituacao(SituacaoEstudoEnum.Pontuado.getCodigo());
			List<EstudoSocioEconomico> lista = SaeApplication.getInstance().getEstudoSocioEconomicoService().findByEstudo(estudo);
			List<Pontuacao> listaPontuacao = new ArrayList<Pontuacao>();
			if(lista !=null && (lista == null || !(lista.size() ==0))) {
				for(EstudoSocioEconomico estudoPontuado:lista) {
					List<Pontuacao> listaPontuacaoGeral = SaeApplication.getInstance().getPontuacaoService().buscarListaPorIdEstudo(estudoPontuado.getId());
					for(Pontuacao pontuacao: listaPontuacaoGeral) {
						if(pontuacao.getDataEncerramento() == null) {
							// The score is detached before parecer is cleared, so the blanked
							// value is returned to the student but is not written back by the
							// entity manager.
							SaeInfra.getInstance().getEstudoSocioEconomicoRepository().getEntityManager().detach(pontuacao);
							pontuacao.setParecer("");
							listaPontuacao.add(pontuacao);
						}
					}
				}
				// Two errors are kept apart. One is for a student whose Pontuado studies have only
				// closed scores, and the other, below, is for a student with no Pontuado study at
				// all.
				if(listaPontuacao.size() == 0) {
					EmsValidationException erro = new EmsValidationException();
					erro.addError("Aluno não possui estudo pontuado válido.");
					throw erro;
				}
				listaPontuacao = SaeApplication.getInstance().getPontuacaoBeneficioService().carregaBeneficiosFromListaPontuacao(listaPontuacao);
				return listaPontuacao;
			}else {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Aluno não possui estudo com pontuação.");
				throw erro;
			}
		}
		
}
