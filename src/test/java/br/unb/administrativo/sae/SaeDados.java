/*
 * questionarios seeds the shared catalogue on first use, and every later call returns at once.
 * aluno then writes a fresh student and her answers straight through JdbcTemplate. estudo and
 * estudoEmAnalise create the study and move it forward through the application's facades. Answers
 * are filed by the questions' unique names, so the helpers need questionarios to have run, which
 * aluno ensures. Each aluno call makes new rows, so tests sharing one database never reuse another
 * test's student.
 */
package br.unb.administrativo.sae;

import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.Bus.text;
import static br.unb.administrativo.questionario.Dados.inserir;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Test data of the sae tests: the four SAE questionnaires (made once per database), and for each test a student
 * with her answers (preliminary study, personal data, two family members). Calls go through the bus as a given user.
 */
final class SaeDados {

	/**
	 * Grants GET, PUT and POST on /estudo. Both SERVIDOR and every student's user JSON carry this
	 * same list.
	 */
	static final String PERMISSOES = "\"lista_permission\":[{\"url\":\"/estudo\",\"grant_get\":true,\"grant_put\":true,\"grant_post\":true}]";
	/**
	 * The server user has id 2. questionarios also files the minimum-wage answer under user 2.
	 */
	static final String SERVIDOR = "{\"id\":2,\"login\":\"servidor\"," + PERMISSOES + "}";
	/**
	 * The same period goes into the Periodo row, which questionarios marks as current, and into
	 * every study's periodo field.
	 */
	static final int PERIODO = 20241;

	/** A student of the given level, her answers and one study: the ids made. */
	static final class Aluno {
		/**
		 * matricula is the generated Aluno key, and it also serves as the user id and
		 * remap_user_id in usuario. preliminar, dadosPessoais, membro1 and membro2 are TB_Resposta
		 * ids.
		 */
		int matricula;
		String ra;
		/**
		 * The user JSON passed to call for requests made as this student.
		 */
		String usuario;
		int preliminar;
		int dadosPessoais;
		int membro1;
		int membro2;
	}

	private SaeDados() {
	}

	/**
	 * Finds a question's id by its unique name. queryForObject throws when there is no such row or
	 * more than one, so questionarios must have run first.
	 */
	static int pergunta(JdbcTemplate jdbc, String nomeUnico) {
		return jdbc.queryForObject("SELECT PerCodigo FROM TB_Pergunta WHERE PerNomeUnico = ?", Integer.class, nomeUnico);
	}

	/**
	 * Option descriptions such as 'Própria' repeat across questions, so the lookup is narrowed by
	 * the question's unique name as well.
	 */
	static int opcao(JdbcTemplate jdbc, String perguntaNomeUnico, String descricao) {
		return jdbc.queryForObject("SELECT OpcCodigo FROM TB_Opcao WHERE OpcPerCodigo = ? AND OpcDescricao = ?", Integer.class,
				pergunta(jdbc, perguntaNomeUnico), descricao);
	}

	/** Questionnaires, questions and options of the socio-economic study, the current period and the 2024 minimum wage. */
	static synchronized void questionarios(JdbcTemplate jdbc) {
		// synchronized stops tests in one JVM from seeding at the same time. The 'dados_pessoais'
		// questionnaire is created below, so finding it means the whole catalogue already exists.
		if (jdbc.queryForObject("SELECT COUNT(*) FROM TB_Questionario WHERE QueNomeUnico = 'dados_pessoais'", Integer.class) > 0) {
			return;
		}
		// The period row is added only when it is absent, at level 1 and flagged current with
		// PerAtual 1.
		if (jdbc.queryForObject("SELECT COUNT(*) FROM Periodo WHERE PerPeriodo = ?", Integer.class, PERIODO) == 0) {
			jdbc.update("INSERT INTO Periodo (PerPeriodo, PerNivel, PerAtual) VALUES (?, 1, 1)", PERIODO);
		}
		// H2's MERGE ... KEY upserts on the named key, so the course, organ and campus rows with
		// id 96001 can be rerun without duplicates. aluno later enrols each student in option
		// 96001.
		jdbc.update("MERGE INTO Opcao KEY (OpcIdOpcao) VALUES (96001, 96001, 20191, 99999, 'CIC', 'Ciência da Computação', '96001', NULL, NULL, NULL)");
		jdbc.update("MERGE INTO TB_OrgaoInterno KEY (OInCodigo) VALUES (96001, 'CIC', 'Ciência da Computação', '96001', NULL, 96001)");
		jdbc.update("MERGE INTO TB_Campus KEY (CamCodigo) VALUES (96001, 'Campus Darcy Ribeiro')");
		// inserir's result is used as the new row's id throughout, here as the type that every SAE
		// questionnaire points to.
		int tipo = inserir(jdbc, "INSERT INTO TB_TipoQuestinario (TQuDenominacao) VALUES ('SAE')");
		int preliminar = categoria(jdbc, "Estudo Preliminar", "estudo_preliminar", tipo);
		int pessoais = categoria(jdbc, "Dados Pessoais", "dados_pessoais", tipo);
		int membro = categoria(jdbc, "Grupo Familiar", "detalhamento_grupo_familiar", tipo);
		int salario = categoria(jdbc, "Salário Mínimo", "sae_salario_minimo", tipo);
		pergunta(jdbc, preliminar, 7, "preliminar_qtd_integrantes_grupo_familiar", "Quantas pessoas compõem o grupo familiar?");
		pergunta(jdbc, preliminar, 8, "preliminar_valor_renda_grupo_familiar", "Renda bruta mensal do grupo familiar");
		// Options come as (description, score) pairs, and a null score leaves OpcValorResposta
		// null, as for the member counts '0', '1' and '2'. aluno answers '2', which the move to
		// analysis compares with the linked members.
		pergunta(jdbc, pessoais, 3, "socioeconomico_qtd_membros", "Quantos membros do grupo familiar?", "0", null, "1", null, "2", null);
		pergunta(jdbc, pessoais, 4, "natureza_renda_dadospessoais", "Natureza da sua renda", "Emprego formal", 1f, "Bolsa", 3f);
		pergunta(jdbc, pessoais, 3, "sae_situacao_moradia_estudante", "Moradia do estudante", "Própria", 1f, "Alugada", 4f);
		pergunta(jdbc, pessoais, 3, "sae_situacao_moradia_grupo", "Moradia do grupo familiar", "Própria", 2f, "Cedida", 3f);
		pergunta(jdbc, pessoais, 8, "renda_total_dadospessoais", "Sua renda bruta mensal");
		int motivo = pergunta(jdbc, pessoais, 4, "motivo_estudo_dadospessoais", "Benefícios solicitados", "Moradia", null, "Alimentação", null);
		// Gives the 'Moradia' benefit option the unique name sae_moradia_gra, which the scoring
		// listing reports as nomeUnicoOpcao.
		jdbc.update("UPDATE TB_Opcao SET OpcNomeUnico = 'sae_moradia_gra' WHERE OpcPerCodigo = ? AND OpcDescricao = 'Moradia'", motivo);
		pergunta(jdbc, pessoais, 3, "sae_possui_filhos", "Possui filhos?", "Sim", 5f, "Não", 0f);
		pergunta(jdbc, membro, 2, "nome_membro_grupofamiliar", "Nome do membro");
		pergunta(jdbc, membro, 2, "renda_total_grupofamiliar", "Renda bruta mensal do membro");
		pergunta(jdbc, membro, 3, "natureza_renda_grupofamiliar", "Natureza da renda do membro", "Emprego formal", 1f, "Desempregado", 6f);
		pergunta(jdbc, membro, 3, "sae_situacao_saude_grupo", "Saúde do membro", "Saudável", 0f, "Doença crônica", 4f);
		pergunta(jdbc, salario, 7, "sae_ano_salario_minimo", "Ano");
		pergunta(jdbc, salario, 8, "sae_valor_salario_minimo", "Valor do salário mínimo");
		// The minimum-wage questionnaire is answered once, by user 2, with the year 2024 and the
		// value 1400 as numbers.
		int resposta = resposta(jdbc, "sae_salario_minimo", 2);
		item(jdbc, resposta, "sae_ano_salario_minimo", null, null, 2024.0);
		item(jdbc, resposta, "sae_valor_salario_minimo", null, null, 1400.0);
	}

	/**
	 * Each category sits in a questionnaire of its own with the same denomination, shown with its
	 * category. The category id is returned, not the questionnaire id.
	 */
	private static int categoria(JdbcTemplate jdbc, String denominacao, String nomeUnico, int tipo) {
		int questionario = inserir(jdbc, "INSERT INTO TB_Questionario (QueDenominacao, QueNomeUnico, QueTQuCodigo, QueMostrarCategoria) VALUES (?, ?, ?, TRUE)",
				denominacao, nomeUnico, tipo);
		return inserir(jdbc, "INSERT INTO TB_Categoria (CatDenominacao, CatQueCodigo) VALUES (?, ?)", denominacao, questionario);
	}

	/** A required question and its options, given as (description, score) pairs. */
	private static int pergunta(JdbcTemplate jdbc, int categoria, int tipoResposta, String nomeUnico, String enunciado, Object... opcoes) {
		// Every question is created active, and its id is returned for its options and for the
		// caller.
		int pergunta = inserir(jdbc, "INSERT INTO TB_Pergunta (PerEnunciado, PerNomeUnico, PerTipoResposta, PerObrigatoria, PerAtiva, PerCatCodigo)"
				+ " VALUES (?, ?, ?, TRUE, TRUE, ?)", enunciado, nomeUnico, tipoResposta, categoria);
		// The loop steps by two over the varargs: opcoes[i] is the description and opcoes[i + 1]
		// the score, so an odd count throws ArrayIndexOutOfBoundsException. OpcOrdem takes i, so
		// for example 'Sim' gets 0 and 'Não' gets 2.
		for (int i = 0; i < opcoes.length; i += 2) {
			inserir(jdbc, "INSERT INTO TB_Opcao (OpcDescricao, OpcTipoOpcao, OpcValorResposta, OpcOrdem, OpcAtiva, OpcPerCodigo) VALUES (?, 1, ?, ?, TRUE, ?)",
					opcoes[i], opcoes[i + 1], i, pergunta);
		}
		return pergunta;
	}

	private static int resposta(JdbcTemplate jdbc, String questionario, int usuario) {
		// INSERT ... SELECT finds the questionnaire by unique name and stamps the database's
		// current time with ResSituacao 2. An unknown name selects no row, so nothing is inserted.
		return inserir(jdbc, "INSERT INTO TB_Resposta (ResQueCodigo, ResIdUsuario, ResDataCriacao, ResSituacao)"
				+ " SELECT QueCodigo, ?, CURRENT_TIMESTAMP, 2 FROM TB_Questionario WHERE QueNomeUnico = ?", usuario, questionario);
	}

	private static void item(JdbcTemplate jdbc, int resposta, String pergunta, String opcao, String descricao, Double numero) {
		// A choice answer stores its option id in both RItOpcCodigo and RItOpcaoValor. Text goes
		// in descricao and numbers in numero, and the unused columns stay null.
		Integer idOpcao = opcao == null ? null : opcao(jdbc, pergunta, opcao);
		inserir(jdbc, "INSERT INTO TB_RespostaItem (RItResCodigo, RItPerCodigo, RItOpcCodigo, RItOpcaoValor, RItDescricao, RItNumero) VALUES (?, ?, ?, ?, ?, ?)",
				resposta, pergunta(jdbc, pergunta), idOpcao, idOpcao, descricao, numero);
	}

	/**
	 * A graduate student (level 2) whose preliminary study says a family of 3 earning 3000, whose personal data ask for
	 * housing, and whose two family members earn 1400 and 600.
	 */
	static Aluno aluno(JdbcTemplate jdbc, String nome, double rendaPreliminar) {
		questionarios(jdbc);
		Aluno aluno = new Aluno();
		// The generated matricula keys everything else made for this student.
		aluno.matricula = inserir(jdbc, "INSERT INTO Aluno (AluNome, AluEmail, AluNivel, AluDtNasc) VALUES (?, 'aluno@unb.example', 2, '2001-05-10')", nome);
		// The RA is '9' followed by the matricula padded to eight digits, so matricula 42 gives
		// 900000042.
		aluno.ra = String.format("9%08d", aluno.matricula);
		jdbc.update("UPDATE Aluno SET AluRA = ? WHERE AluMatricula = ?", aluno.ra, aluno.matricula);
		// Enrols the student in the course option 96001 that questionarios upserts.
		jdbc.update("INSERT INTO DadosOpcao (DadAluMatricula, DadOpcOpcao, DadPerSaidOpc, DadRegistro) VALUES (?, 96001, 99999, 1)", aluno.matricula);
		aluno.usuario = "{\"id\":" + aluno.matricula + ",\"login\":\"" + aluno.ra + "\",\"remap_user_id\":" + aluno.matricula + "," + PERMISSOES + "}";
		aluno.preliminar = resposta(jdbc, "estudo_preliminar", aluno.matricula);
		item(jdbc, aluno.preliminar, "preliminar_qtd_integrantes_grupo_familiar", null, null, 3.0);
		// Most tests pass 3000 here. SaeRegrasTest passes 5097 and 5100 to land on either side of
		// the profile limit.
		item(jdbc, aluno.preliminar, "preliminar_valor_renda_grupo_familiar", null, null, rendaPreliminar);
		aluno.dadosPessoais = resposta(jdbc, "dados_pessoais", aluno.matricula);
		// Two members are declared, matching the two member answers made below. The move to
		// situation 2 checks this count against the linked members.
		item(jdbc, aluno.dadosPessoais, "socioeconomico_qtd_membros", "2", null, null);
		// natureza_renda_dadospessoais gets two items in the same answer, one for each chosen
		// option.
		item(jdbc, aluno.dadosPessoais, "natureza_renda_dadospessoais", "Emprego formal", null, null);
		item(jdbc, aluno.dadosPessoais, "natureza_renda_dadospessoais", "Bolsa", null, null);
		item(jdbc, aluno.dadosPessoais, "sae_situacao_moradia_estudante", "Alugada", null, null);
		item(jdbc, aluno.dadosPessoais, "sae_situacao_moradia_grupo", "Própria", null, null);
		item(jdbc, aluno.dadosPessoais, "renda_total_dadospessoais", null, null, 1000.0);
		item(jdbc, aluno.dadosPessoais, "motivo_estudo_dadospessoais", "Moradia", null, null);
		item(jdbc, aluno.dadosPessoais, "sae_possui_filhos", "Sim", null, null);
		// Member answers are separate TB_Resposta rows of the family questionnaire. They belong to
		// no study until GrupoFamiliarFacade/insert links them.
		aluno.membro1 = membro(jdbc, aluno.matricula, "Maria Souza", 1400.0, "Emprego formal", "Doença crônica");
		aluno.membro2 = membro(jdbc, aluno.matricula, "José Souza", 600.0, "Desempregado", "Saudável");
		return aluno;
	}

	private static int membro(JdbcTemplate jdbc, int usuario, String nome, double renda, String natureza, String saude) {
		int resposta = resposta(jdbc, "detalhamento_grupo_familiar", usuario);
		item(jdbc, resposta, "nome_membro_grupofamiliar", null, nome, null);
		// The income is stored as text in descricao, not in numero, so 1400.0 becomes '1400.0'.
		// PontuacaoFacadeTest blanks this text to test the empty case.
		item(jdbc, resposta, "renda_total_grupofamiliar", null, String.valueOf(renda), null);
		item(jdbc, resposta, "natureza_renda_grupofamiliar", natureza, null, null);
		item(jdbc, resposta, "sae_situacao_saude_grupo", saude, null, null);
		return resposta;
	}

	/** The student's study inserted (situation 1, not concluded): its id. */
	static int estudo(Aluno aluno) throws Exception {
		// Posted as the student herself, with situation 1 and only the preliminary answer
		// attached.
		return id(text(call(aluno.usuario, "POST", "/EstudoSocioEconomicoFacade/insert", "{\"aluno\":" + aluno.matricula + ",\"periodo\":" + PERIODO
				+ ",\"situacao\":1,\"respostaQuestionarioPreliminar\":" + aluno.preliminar + "}")));
	}

	/** The study with its two family members, sent for analysis (situation 2). */
	static int estudoEmAnalise(Aluno aluno) throws Exception {
		int estudo = estudo(aluno);
		// Both members must be linked before the update to situation 2, because that update checks
		// the declared count and refuses otherwise. The same update attaches the personal-data
		// answer.
		call(aluno.usuario, "POST", "/GrupoFamiliarFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo + ",\"respostaQuestionarioGrupoFamiliar\":" + aluno.membro1 + "}");
		call(aluno.usuario, "POST", "/GrupoFamiliarFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo + ",\"respostaQuestionarioGrupoFamiliar\":" + aluno.membro2 + "}");
		call(aluno.usuario, "PUT", "/EstudoSocioEconomicoFacade/update/" + estudo, "{\"respostaQuestionarioDadosPessoais\":" + aluno.dadosPessoais + ",\"situacao\":2}");
		return estudo;
	}
}
