/*
 * Manages socioeconomic studies of students: it looks up, lists, counts, inserts, updates and
 * deletes study records through the SAE repository, and fills the display-only fields (situation
 * name, student name, academic registration). Insert and update first run validar, which checks
 * the period, the student, duplicates, questionnaire answers, family-group members and pending
 * corrections, depending on whether the study is new and on its situation code. inicializa builds
 * or retrieves the study of a logged-in student for the current period. recuperaQuestionario
 * assembles a questionnaire and its answer for display, preparing correction views when a study is
 * in ParaCorrecao. Every failure is reported by throwing an EmsValidationException holding one
 * message.
 */
package br.unb.administrativo.service.sae;

import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.academico.model.Periodo;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.infra.sae.SaeInfra;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.sae.EstudoQuestionarioVO;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;
import br.unb.administrativo.model.sae.GrupoFamiliar;
import br.unb.administrativo.model.sae.SaeQuestionariosEnum;
import br.unb.administrativo.model.sae.SituacaoEstudoEnum;
import br.unb.administrativo.model.sae.Validacao;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class EstudoSocioEconomicoService {

	/**
	 * Returns null when the repository finds nothing; only the situation name is filled here, not
	 * the student name or registration that preencherVariaviesTransient adds.
	 */
	public EstudoSocioEconomico findById(Integer id) {
		EstudoSocioEconomico estudo = SaeInfra.getInstance().getEstudoSocioEconomicoRepository().findById(id);
		if(estudo != null){
			estudo.setSituacaoDenominacao(SituacaoEstudoEnum.valorPorCodigo(estudo.getSituacao()).getDenominacao());
		}
		return estudo; 
	}
	
	/**
	 * Each row from findByMap gets its situation name from its code, so a code with no enum match
	 * makes the dereference of valorPorCodigo's result fail.
	 */
	public List<EstudoSocioEconomico> find(IEmsRequest request) {
		List<EstudoSocioEconomico> resultados = findByMap(request);
		for (EstudoSocioEconomico estudo : resultados) {
			estudo.setSituacaoDenominacao(SituacaoEstudoEnum.valorPorCodigo(estudo.getSituacao()).getDenominacao());
		}
		
		return resultados;
	}
	
	/**
	 * The repository returns rows as maps, and Jackson's convertValue turns each map into an
	 * EstudoSocioEconomico; with a default ObjectMapper a key that matches no property makes the
	 * conversion throw IllegalArgumentException.
	 */
	private List<EstudoSocioEconomico> findByMap(IEmsRequest request) {
		List<Map<String, Object>> lista = SaeInfra.getInstance().getEstudoSocioEconomicoRepository().findByMap(request, true);
		List<EstudoSocioEconomico> novaLista = new LinkedList<>();
		for (Map<String, Object> object : lista) {
			ObjectMapper mapper = new ObjectMapper(); 
			EstudoSocioEconomico pojo = mapper.convertValue(object, EstudoSocioEconomico.class);
			novaLista.add(pojo);
		}		
		return novaLista;
	}
	
	/**
	 * validar runs before the repository call, so a study that breaks any rule is never written;
	 * the stored result then gets its transient display fields.
	 */
	public EstudoSocioEconomico update(EstudoSocioEconomico estudoSocioEconomico) {
		validar(estudoSocioEconomico);
		EstudoSocioEconomico estudo = SaeInfra.getInstance().getEstudoSocioEconomicoRepository().update(estudoSocioEconomico);
		estudo =  preencherVariaviesTransient(estudo);
		return estudo;
	}
	
	/**
	 * A study without an id goes through validar's first-registration branch, which rejects a
	 * second study for the same student and period and requires the preliminary answer without the
	 * personal-data answer.
	 */
	public EstudoSocioEconomico insert(EstudoSocioEconomico estudoSocioEconomico) {
		validar(estudoSocioEconomico);
		EstudoSocioEconomico estudo = SaeInfra.getInstance().getEstudoSocioEconomicoRepository().insert(estudoSocioEconomico);
		estudo =  preencherVariaviesTransient(estudo);
		return estudo;
	}
	
	public boolean delete(Integer id) {
		// Returns whatever success flag the repository reports; nothing is validated before
		// deleting.
		return SaeInfra.getInstance().getEstudoSocioEconomicoRepository().delete(id);
	}
	
	/**
	 * Fills the fields that are not stored: the situation name from the code, and the student name
	 * and registration from the academic service. The social name wins when it is non-empty, and
	 * either name is trimmed. The same object is returned.
	 */
	public EstudoSocioEconomico preencherVariaviesTransient(EstudoSocioEconomico estudo) {
		estudo.setSituacaoDenominacao(SituacaoEstudoEnum.valorPorCodigo(estudo.getSituacao()).getDenominacao());
		
		// Recuperando o Nome do aluno do Ems-Acadêmico
		Aluno aluno =AcademicoApplication.getInstance().getAlunoService().findById(estudo.getAluno()) ;
		if(aluno != null){
			//Verificando se o aluno possui nome Social
			if(aluno.getNomeSocial() == null || aluno.getNomeSocial().equals(""))
				estudo.setAlunoNome(aluno.getNome().trim());
			else{
				estudo.setAlunoNome(aluno.getNomeSocial().trim());
			}
			estudo.setAlunoRa(aluno.getRegistroAcademico());			
		} else{
			// When the student id matches no student, the study id goes into the name field as a
			// readable message and the registration stays unset.
			estudo.setAlunoNome("Matrícula Aluno não encontrado. Erro de inconsistência no banco, no estudo" + estudo.getId());
		}
		
		return estudo;
	}
	
	/**
	 * Checks run in order and the first failure throws, so the message always describes a single
	 * problem. Both null and zero are rejected for period and student.
	 */
	public void validar(EstudoSocioEconomico estudo) {
		EmsValidationException erro = new EmsValidationException();

		if (estudo.getPeriodo() == null || (estudo.getPeriodo() != null && estudo.getPeriodo() == 0)) {
			erro.addError("Erro ao carregar o Período Atual.");
			throw erro;
		}
		if (estudo.getAluno() == null || (estudo.getAluno() != null && estudo.getAluno() == 0)) {
			erro.addError("Erro ao carregar a matrícula do Aluno.");
			throw erro;
		}
		
		
		// A null id means a first registration: the study must be unique for student and period,
		// must carry the preliminary answer, and must not yet carry the personal-data answer.
		if(estudo.getId() == null){
			//Primeiro cadastro, não pode ter Estudo no período para fazer
			EstudoSocioEconomico estudoPesquisa = new EstudoSocioEconomico();
			estudoPesquisa.setAluno(estudo.getAluno());
			estudoPesquisa.setPeriodo(estudo.getPeriodo());
			// The duplicate search goes through the service instance registered in SaeApplication,
			// with a filter holding only student and period.
			List<EstudoSocioEconomico> itens = SaeApplication.getInstance().getEstudoSocioEconomicoService().findByEstudo(estudoPesquisa);
			if(itens != null && itens.size() > 0){
				erro.addError("Aluno já possui estudo nesse Semestre Ano.");
				throw erro;
			}else{
				if( estudo.getRespostaQuestionarioPreliminar() == null){
					erro.addError("Estudo Preliminar deve ser preenchido.");
					throw erro;
				}
				if( estudo.getRespostaQuestionarioDadosPessoais() != null){
					erro.addError("Estudo Preliminar deve ser preenchido primeiro.");
					throw erro;
				}
			}
		}else{
			
			
			// Verificando se está tentando cadastrar dados pessoais e o questionario preliminar é nulo.
			if(estudo.getRespostaQuestionarioDadosPessoais() != null && estudo.getRespostaQuestionarioPreliminar() == null ){
				// For an existing study, a personal-data answer without a preliminary answer is
				// refused, whatever the situation.
				erro.addError("Erro ao carregar estudo Preliminar.");
				throw erro;
			}
			
			// Moving to EmAnalise needs both answers, and the number of registered family members
			// must equal the numeric answer to "socioeconomic_qtd_membros". For example, an answer
			// "3" with two members registered fails with a message asking for 3 members; an answer
			// "0" skips the count check.
			if(estudo.getSituacao().equals(SituacaoEstudoEnum.EmAnalise.getCodigo())){
				if(estudo.getRespostaQuestionarioPreliminar() == null || estudo.getRespostaQuestionarioDadosPessoais() == null){
					erro.addError("Estudo Preliminar e Dados Pessoais devem ser preenchidos.");
					throw erro;
				}
				//Verificando se a quantidade de membros do grupo familiar é igual ao selecionado na resposta do Questionário Dados Pessoais
				List<GrupoFamiliar> listaGrupoFamiliar = SaeApplication.getInstance().getGrupoFamiliarService().buscarPorIdEstudo(estudo.getId());
				
				String respostaString = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("socioeconomico_qtd_membros", estudo.getRespostaQuestionarioDadosPessoais(), null);
				
				Integer respostaInt;
				try {
					// Any parse failure, including a missing answer, is reported as a validation
					// error instead of escaping as a NumberFormatException.
					respostaInt = Integer.parseInt(respostaString);
				} catch (Exception e) {
					erro.addError("Erro ao converter resposta da pergunta 'quantidade_membros_grupo_familiar'");
					throw erro;
				}
				//Se for igual a zero não há membros do grupo familiar a cadastrar.
				if(respostaInt != 0){
					// A null member list also fails when a nonzero count was answered.
					if(listaGrupoFamiliar == null || (listaGrupoFamiliar != null && listaGrupoFamiliar.size() != respostaInt)){
						erro.addError("Você deve cadastrar  "+ respostaInt + " membro(s) no grupo familar. Conforme o informado na pergunta 'Quantidade de Membros do Grupo Familiar'.");
						throw erro;
					}
				}
			}
			
			
			// Homologado is refused as soon as one registered correction still has corrigido
			// false; with no corrections at all it passes.
			if(estudo.getSituacao().equals(SituacaoEstudoEnum.Homologado.getCodigo())){
				//Verificando se todas as correções foram feitas
				List<Validacao> validacoes =  SaeApplication.getInstance().getValidacaoService().buscarListaPorIdEstudo(estudo.getId());
				
				for(Validacao validacao:validacoes) {
					if(validacao.getCorrigido() == false) {
						erro.addError("Erro ao alterar o status 'Homologado', pois existem correções a serem realizadas.'");
						throw erro;
					}
				}
			}
				
			// ParaCorrecao is the reverse rule: it needs at least one uncorrected correction, so
			// an empty list or a list with all corrections done is refused.
			if(estudo.getSituacao().equals(SituacaoEstudoEnum.ParaCorrecao.getCodigo())){
				//Verificando se ao alterar um estudo para "Para Correção" estão cadastradas as correções
				List<Validacao> validacoes = SaeApplication.getInstance().getValidacaoService().buscarListaPorIdEstudo(estudo.getId());
				boolean possuiCorrecoes = false;
				for(Validacao validacao:validacoes) {
					if(validacao.getCorrigido() == false) {
						possuiCorrecoes = true;
					}
				}
				if(possuiCorrecoes == false) {
					erro.addError("Erro ao alterar o status 'Para Correção', pois não existem correções cadastradas.'");
					throw erro;
				}
			}
			
			if(estudo.getSituacao().equals(SituacaoEstudoEnum.Corrigido.getCodigo())){
			}
			
		}
		
		// This runs for new and existing studies alike. EmAnalise and Corrigido also trigger a
		// full check of the personal-data answer and of every family member's answer, after all
		// the checks above have passed.
		if(estudo.getSituacao().equals(SituacaoEstudoEnum.EmAnalise.getCodigo()) || estudo.getSituacao().equals(SituacaoEstudoEnum.Corrigido.getCodigo())){
			validarTodasRespostaEstudo(estudo);
		}
		
	}

	
	/**
	 * Looks up the student by login as registration number, keeps only Graduação, Mestrado and
	 * Doutorado levels, fills the student fields, and derives the period from the first current
	 * graduation period. It then rejects students with TGM and returns the existing study for that
	 * student and period, or a new unsaved study in NaoConcluida.
	 */
	public EstudoSocioEconomico inicializa(String login){
		EmsValidationException erro = new EmsValidationException();
		EstudoSocioEconomico estudo = new EstudoSocioEconomico();
		Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findByMatricula(login);
		
		if(aluno != null){
			//Verificando se o código do nível é de graduação, mestrado ou doutorado
			if(aluno.getNivel().intValue() == NivelCursoEnum.Graduacao.getCodigo() || aluno.getNivel().intValue() == NivelCursoEnum.Doutorado.getCodigo() 
			|| aluno.getNivel().intValue() == NivelCursoEnum.Mestrado.getCodigo()){
					estudo.setAluno(aluno.getId());
					
					//Verificando se o aluno possui nome Social
					if(aluno.getNomeSocial() == null || aluno.getNomeSocial().equals(""))
						estudo.setAlunoNome(aluno.getNome().trim());
					else{
						estudo.setAlunoNome(aluno.getNomeSocial().trim());
					}
					estudo.setAlunoRa(aluno.getRegistroAcademico());
					
					
					List<Periodo> periodos = AcademicoApplication.getInstance().getPeriodoService().getPeriodoGraduacaoAtual();
					// When no current period is returned, the study period stays null and is
					// passed as is to the TGM check and the search below.
					if(periodos != null && periodos.size() > 0) {
						Integer periodoRecuperado = periodos.get(0).getPerPeriodo();
						// The period must have five digits, four for the year and one for the
						// term. For example, 20180 becomes "2018" plus "0", the "0" is mapped to
						// "1", and the period is 20181; 20182 stays 20182.
						if(periodoRecuperado.toString().length() != 5){
							erro.addError("Erro na formatação do Período Atual.");
							throw erro;
						} else{
							String ano = periodoRecuperado.toString().substring(0, 4);
							String periodo = periodoRecuperado.toString().substring(4, 5);
							if(periodo.equals("0")){
								periodo = "1"; //Ems tem duas formas de escrever o periodo, 0ou1 e 1ou2, 
											   //então passará a considerar somente 2 períodos sendo o primeiro = 1 e o segundo 2.
							}
							estudo.setPeriodo(Integer.parseInt(ano+periodo));
						}
					}
					//Verificar se possui TGM, se possuir não pode criar
					if(AcademicoApplication.getInstance().getTrancamentoService().isAlunoComTGM(aluno.getId(), estudo.getPeriodo())){
						erro.addError("Matrícula com TGM no período "+ estudo.getPeriodo() + ". Somente matrículas sem TGM podem realizar o Estudo Socioeconômico.");
						throw erro;
					}
					
					//busca estudo do aluno no período
					List<EstudoSocioEconomico> lista = SaeApplication.getInstance().getEstudoSocioEconomicoService().findByEstudo(estudo);
			
					if(lista != null && lista.size() > 0){
						
						// Only the first match is used. It replaces the object built above, so its
						// display fields are filled again from the stored data.
						estudo = lista.get(0);
						estudo = preencherVariaviesTransient(estudo);
						return estudo;						
					}
					// Nothing is saved here; the returned study has no id and is marked
					// NaoConcluida with its name already set.
					estudo.setSituacao(SituacaoEstudoEnum.NaoConcluida.getCodigo());
					estudo.setSituacaoDenominacao(SituacaoEstudoEnum.NaoConcluida.getDenominacao());
					return estudo;
			}else{
				erro.addError("Somente matrículas de Graduação, Mestrado e Doutorado podem realizar o Estudo Socioeconômico.");
				throw erro;
			}
		}else{
			erro.addError("Nenhum aluno encontrado com essa matrícula.");
			throw erro;
		}			
	}

	/**
	 * Reads the user's "lista_permission" entries, each a Gson map, and applies only those whose
	 * url is "/estudo". With no such entry nothing is blocked. A denied GET blocks everything; a
	 * denied POST blocks studies still in NaoConcluida; a denied PUT blocks every study not in
	 * Homologado or Pontuado.
	 */
	public void controlaEstudosPeloSCA(IEmsRequest request, EstudoSocioEconomico estudo) {
        List lista = (ArrayList) request.getUser().get("lista_permission");
        for (Object valor : lista) {
            LinkedTreeMap<String,Object> mapa = (LinkedTreeMap<String,Object>)valor;
            String url = (String)mapa.get("url");
            if ( url.equals("/estudo")) {
            	// Each grant is cast to a primitive boolean, so every "/estudo" entry must carry
            	// all three keys with boolean values.
            	boolean visualizar = (boolean)mapa.get("grant_get");
            	boolean alterar = (boolean)mapa.get("grant_put");
            	boolean incluir = (boolean)mapa.get("grant_post");
            	
            	if(visualizar == false){
            		EmsValidationException erro = new EmsValidationException();
            		erro.addError("Visualização do estudo bloqueado.");
    				throw erro;
            	}
            	
            	if(incluir == false && estudo.getSituacao() == SituacaoEstudoEnum.NaoConcluida.getCodigo()){
            		EmsValidationException erro = new EmsValidationException();
            		erro.addError("Inclusão de novos estudos bloqueado.");
    				throw erro;
            	}
            	if(alterar == false && estudo.getSituacao() != SituacaoEstudoEnum.Homologado.getCodigo() && estudo.getSituacao() != SituacaoEstudoEnum.Pontuado.getCodigo()){
            		EmsValidationException erro = new EmsValidationException();
            		erro.addError("Alterações de estudos bloqueado.");
    				throw erro;
            	}
            }
        }
	}
	
	/**
	 * Passes a partly filled study to the repository as a search-by-example filter.
	 */
	public List<EstudoSocioEconomico> findByEstudo(EstudoSocioEconomico filtro) {
		return SaeInfra.getInstance().getEstudoSocioEconomicoRepository().findByEstudo(filtro);
	}

	public boolean enviarEmail(String destinatario, String conteudo) {
		return false;
	}
	
	//verifica se a renda per capita informada no estudo preliminar está abaixo do limite
	public Boolean verificaPerfilEstudoPreliminar(int idEstudo){
		// Reads the group size and the family income from the preliminary answer, loaded once and
		// shared by both lookups. Both are parsed as doubles, so a non-numeric answer throws
		// NumberFormatException. Negative values are made positive.
		EstudoSocioEconomico estudo = findById(idEstudo);
		EmsValidationException erro = new EmsValidationException();
		//Verificando se o estudo existe.
		if(estudo == null){
			erro.addError("Estudo não encontrado");
			throw erro;
		}
		//Verificando se o campo de respostas esta preenchido.
		if(estudo.getRespostaQuestionarioPreliminar() == null){
			erro.addError("Resposta do Questionario Preliminar não encontrada");
			throw erro;
		}
		
		Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(estudo.getRespostaQuestionarioPreliminar());
		String respostaQtdGrupo = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("preliminar_qtd_integrantes_grupo_familiar", estudo.getRespostaQuestionarioPreliminar(), resposta);
		String respostaValorRenda = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("preliminar_valor_renda_grupo_familiar", estudo.getRespostaQuestionarioPreliminar(), resposta);
		
		Double valorQtdGrupo = Double.parseDouble(respostaQtdGrupo);
		Double valorRenda = Double.parseDouble(respostaValorRenda);
		
		if(valorQtdGrupo < 0)
			valorQtdGrupo = valorQtdGrupo * -1;
		if(valorRenda < 0)
			valorRenda = valorRenda * -1;
		
		Double rendaLiquida;
		// The size is truncated before the zero test, so 0.5 members counts as zero and the income
		// is used undivided.
		if(valorQtdGrupo.intValue() == 0){
			rendaLiquida = valorRenda;
		}else{
			rendaLiquida = valorRenda / valorQtdGrupo; 
		}
		
		// Per-capita income is compared with the threshold. For example, income 3400 with 2
		// members gives 1700 and returns false; income 3399 gives 1699.5 and returns true.
		if(rendaLiquida >= 1700)
			return false;
		else
			return true;
	}
	
	/**
	 * Accepts only the three SAE questionnaire names. A nonzero answer id loads the complete
	 * answer, which is returned only if no student id is given or the answer belongs to that
	 * student. The questionnaire itself is then built according to the name.
	 */
	public EstudoQuestionarioVO recuperaQuestionario(int idResposta, String nome, Integer idUsuarioAluno, int idEstudo) {
		EstudoQuestionarioVO retorno = new EstudoQuestionarioVO();
		
		//Verifica se o nome do questionário é válido
		if(nome == null || (nome != null && nome.equals("") ))
		{
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Nome do questionário não pode ser vazio.");
			throw erro;
		}else{
			if(nome.equals(SaeQuestionariosEnum.EstudoPreliminar.getDenominacao()) || nome.equals(SaeQuestionariosEnum.DadosPessoais.getDenominacao()) || nome.equals(SaeQuestionariosEnum.GrupoFamiliar.getDenominacao())){
				if(idResposta != 0){
					Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(idResposta);
					//Verifica se o aluno e o usuário são a mesma pessoa.
					if(idUsuarioAluno == null || (idUsuarioAluno != null && resposta.getIdUsuario().equals(idUsuarioAluno))){
						retorno.setResposta(resposta);
					}else{
						EmsValidationException erro = new EmsValidationException();
						erro.addError("Usuário não tem permissão para fazer essa consulta.");
						throw erro;
					}
				}
				
				// The answer stays null when the answer id was zero, and it is passed on that way.
				if(SaeQuestionariosEnum.DadosPessoais.getDenominacao().equals(nome)){
					retorno.setQuestionario(retornaQuestionarioDadosPessoais(idEstudo, idUsuarioAluno, retorno.getResposta()));
				}else if( SaeQuestionariosEnum.GrupoFamiliar.getDenominacao().equals(nome)){
					retorno = retornaQuestionarioGrupoFamiliar(idEstudo, idUsuarioAluno, retorno);
				}else{
					// The remaining accepted name is the preliminary study. Lookup by unique name
					// only yields the id, and a second call loads the complete questionnaire.
					retorno.setQuestionario(QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioPorNomeUnico(nome));
					retorno.setQuestionario(QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioCompleto(retorno.getQuestionario().getId()));
				}
				
				return retorno;
			}
			else{		
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Nome do questionário não é válido.");
				throw erro;
			}
		}
	}

	/**
	 * Loads the complete personal-data questionnaire. A null student id returns it unchanged. A
	 * student needs a nonzero, existing study, and only a study in ParaCorrecao gets the
	 * questionnaire prepared with all of that study's corrections.
	 */
	private Questionario retornaQuestionarioDadosPessoais(int idEstudo, Integer idUsuarioAluno, Resposta resposta) {
		Questionario questionario = QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioPorNomeUnico(SaeQuestionariosEnum.DadosPessoais.getDenominacao());
		
		questionario = QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioCompleto(questionario.getId());

		if(idUsuarioAluno == null){ //Significa que o usuário é um gestor.
			return questionario;
		}
		else{
			if(idEstudo == 0){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro: Id do Estudo não pode ser zero.");
				throw erro;
			}
			
			EstudoSocioEconomico estudo = findById(idEstudo);
			if(estudo == null){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro: Estudo não encontrado.");
				throw erro;
			}
			//Significa que o aluno esta fazendo uma correção 
			if(estudo.getSituacao() == SituacaoEstudoEnum.ParaCorrecao.getCodigo()){
				//Buscando as correções feitas pela Gestão.
				List<Validacao> validacoes = SaeApplication.getInstance().getValidacaoService().buscarListaPorIdEstudo(idEstudo);
		
				// All of the study's corrections are passed, corrected ones included, and the
				// prepared questionnaire is what the student sees.
				return SaeApplication.getInstance().getValidacaoService().preparaQuestionarioParaValidacao(questionario, validacoes);
			}else{
				return questionario;
			}
		}
	}

	/**
	 * Loads the complete family-group questionnaire and three empty lists kept in parallel, one
	 * index per family member. The lists are filled only for a student whose study is in
	 * ParaCorrecao, and only with members that still have uncorrected corrections.
	 */
	private EstudoQuestionarioVO retornaQuestionarioGrupoFamiliar(int idEstudo, Integer idUsuarioAluno, 
			EstudoQuestionarioVO retorno) {
		  
		retorno.setQuestionario(QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioPorNomeUnico(SaeQuestionariosEnum.GrupoFamiliar.getDenominacao()));
		retorno.setQuestionario(QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioCompleto(retorno.getQuestionario().getId()));
 
		 
		retorno.setListaQuestionarioGrupo(new ArrayList<>());
		retorno.setListaRespostaGrupo(new ArrayList<>()); 
		retorno.setListaGrupo(new ArrayList<>());
		
		if(idUsuarioAluno == null){ //Significa que está na consulta de estudo
			return retorno;
		}
		else{
			
			//Estudo recuperado do banco de dados.
			EstudoSocioEconomico estudo = findById(idEstudo);
			if(estudo == null){
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Erro: Estudo não encontrado.");
				throw erro;
			}
			
			
			//Significa que o aluno esta fazendo uma correção 
			if(estudo.getSituacao() == SituacaoEstudoEnum.ParaCorrecao.getCodigo()){
				//Buscando as correções feitas pela Gestão.
				List<Validacao> validacoes = SaeApplication.getInstance().getValidacaoService().buscarListaPorIdEstudo(idEstudo); 

				//Buscando a lista do Grupo familiar do Estudo
				GrupoFamiliar grupo = new GrupoFamiliar();		
				grupo.setCodigoEstudoSocioEconomico(idEstudo);
				List<GrupoFamiliar> listaGrupo = SaeApplication.getInstance().getGrupoFamiliarService().findByGrupoFamiliar(grupo);
				
				//Substituindo as perguntas em todos os grupos familiar.
				List<Validacao> validacaoGrupo = new ArrayList<>();
				
				// Corrections are matched to a member by family-group id and corrigido false. For
				// example, pending corrections on members 7 and 9 but none on 8 leave members 7
				// and 9 at indexes 0 and 1 of each list.
				for(GrupoFamiliar grupoFamiliar: listaGrupo){
					//Recuperar as validações que tem o id do grupo familiar
					validacaoGrupo = validacoes.stream().filter(
							validacao -> validacao.getCorrigido() ==  false && validacao.getCodigoGrupoFamiliar() != null && validacao.getCodigoGrupoFamiliar().equals(grupoFamiliar.getId())
							).collect(Collectors.toList());

					if(validacaoGrupo != null && validacaoGrupo.size() > 0){
						// Each member gets its own questionnaire built from the base one through
						// the copy constructor before its corrections are applied.
						Questionario questionario =  new Questionario(retorno.getQuestionario());
						questionario =  SaeApplication.getInstance().getValidacaoService().preparaQuestionarioParaValidacao(questionario, validacaoGrupo);
						
						//Recuperando a resposta do grupo
						Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(grupoFamiliar.getRespostaQuestionarioGrupoFamiliar());
						// The member name comes from the member's own complete answer, which is
						// also the answer added to the list.
						grupoFamiliar.setNomeMembro(SaeApplication.getInstance().getGrupoFamiliarService().recuperaNomeMembroGrupo(resposta));
						
						retorno.getListaGrupo().add(grupoFamiliar);
						retorno.getListaQuestionarioGrupo().add(questionario);
						retorno.getListaRespostaGrupo().add(resposta);
					}
					
					//Limpando lista de validações do grupoFamiliar
					validacaoGrupo = new ArrayList<>();
				}
				return retorno;
				 
			}else{
				return retorno;
			}
		}
	}
	
	/**
	 * Only the step from ParaCorrecao to Corrigido sends the e-mail; every other change of
	 * situation does nothing here.
	 */
	public void controlarAlteracaoSituacao(EstudoSocioEconomico estudo, int novaSituacao, int situacaoAntiga, IEmsRequest request){
		if(situacaoAntiga == SituacaoEstudoEnum.ParaCorrecao.getCodigo() && novaSituacao == SituacaoEstudoEnum.Corrigido.getCodigo()){
			SaeApplication.getInstance().getEmailSaeService().enviaEmailCorrigido(estudo, request);
		}
	}

	/**
	 * Picks the reason question and the housing option by the student's level: Graduação uses the
	 * graduation names and every other level uses the postgraduate ones. Both must exist, or an
	 * error is thrown. Returns true when any answer item answers that question with that option.
	 */
	public boolean solicitouMoradia(EstudoSocioEconomico estudo, Resposta respostaDadosPessoais) {
		EmsValidationException erro = new EmsValidationException();
		String nomeUnicoPerguntaMotivo = "";
		String nomeUnicoOpcaoMoradia = "";
		//Determinar qual o nome da pergunta motivo e o nome da opção moradia baseado no nível do aluno.
		Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findById(estudo.getAluno());
		if(aluno.getNivel() == NivelCursoEnum.Graduacao.getCodigo()){
			nomeUnicoPerguntaMotivo = "motivo_estudo_dadospessoais";
			nomeUnicoOpcaoMoradia = "sae_moradia_gra";
		}else{
			nomeUnicoPerguntaMotivo = "motivo_estudo_dadospessoais_posgraduacao";
			nomeUnicoOpcaoMoradia = "sae_moradia_pos";
		}
		
		//Recuperando pergunta pelo nome único
		Pergunta perguntaMotivo = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico(nomeUnicoPerguntaMotivo);
		
		if(perguntaMotivo == null){
			erro.addError("Erro ao encontrar a pergunta "+ nomeUnicoPerguntaMotivo);
			throw erro;
		}
		
		//Recuperando a opção moradia
		Opcao opcaoMoradia = QuestionarioApplication.getInstance().getOpcaoService().findByNomeUnico(nomeUnicoOpcaoMoradia);
		if(opcaoMoradia == null){
			erro.addError("Erro ao encontrar a opção:" + nomeUnicoOpcaoMoradia);
			throw erro;
		}
		
		// When no answer is passed, it is loaded by the study's personal-data answer id.
		if(respostaDadosPessoais == null) //Caso não passado a resposta do estudo.
			respostaDadosPessoais = QuestionarioApplication.getInstance().getRespostaService().findById(estudo.getRespostaQuestionarioDadosPessoais());
		
		//Verificando a resposta do estudo com o id da pergunta e da opção.
		for(RespostaItem item: respostaDadosPessoais.getListaRespostaItem()){
			// Ids are compared as int values, and items without an option are skipped.
			if(item.getPergunta().intValue() == perguntaMotivo.getId().intValue())
				if(item.getOpcao() != null && item.getOpcao().intValue() == opcaoMoradia.getId().intValue()){
						return true; //Solicitou moradia
				}
		}
		return false;
	}

	public Long count(IEmsRequest request) {
		// Counts studies for the same request filters, delegated to the repository.
		return SaeInfra.getInstance().getEstudoSocioEconomicoRepository().count(request);
	}
	
	private void validarTodasRespostaEstudo(EstudoSocioEconomico estudo) {
		// Personal data is checked first, so its error is the one reported when both answers are
		// invalid.
		validarDadosPessoais(estudo);
		validarGrupoFamiliar(estudo);
	}

	/**
	 * Loads the complete personal-data answer and gives it a blank questionnaire object with
	 * mostrarCategoria set to true before handing it to the questionnaire service's validar, which
	 * throws on the first invalid answer.
	 */
	public void validarDadosPessoais(EstudoSocioEconomico estudo) {
		Resposta respostaDadosPessoais = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(estudo.getRespostaQuestionarioDadosPessoais());
		
		respostaDadosPessoais.setQuestionarioObjeto(new Questionario()); 
		respostaDadosPessoais.getQuestionarioObjeto().setMostrarCategoria(true);  
		
		QuestionarioApplication.getInstance().getRespostaService().validar(respostaDadosPessoais);
	}

	public void validarGrupoFamiliar(EstudoSocioEconomico estudo) {
		//Recuperando os membros do grupo familiar
		List<GrupoFamiliar> listaGrupo = SaeApplication.getInstance().getGrupoFamiliarService().buscarPorIdEstudo(estudo.getId());
		
		// An empty member list passes. Otherwise each member's answer is checked in list order,
		// and the first failure stops the loop.
		for(GrupoFamiliar grupo: listaGrupo){
			Resposta respostaGrupo = QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(grupo.getRespostaQuestionarioGrupoFamiliar());
			respostaGrupo.setQuestionarioObjeto(new Questionario()); 
			respostaGrupo.getQuestionarioObjeto().setMostrarCategoria(true);  

			try{
				QuestionarioApplication.getInstance().getRespostaService().validar(respostaGrupo);
			}catch(Exception e){
				// Any failure is rethrown as a validation error prefixed with the member name,
				// read from "nome_membro_grupofamiliar" in that member's answer, plus the original
				// message.
				String nomeMembro = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("nome_membro_grupofamiliar", grupo.getRespostaQuestionarioGrupoFamiliar(), null);
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Dados do Grupo Familiar> Membro: "+ nomeMembro + " : "+ e.getMessage());
				throw erro;
			}
		}	
	}
}
