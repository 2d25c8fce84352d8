package br.unb.administrativo.editaldpg;

import org.springframework.jdbc.core.JdbcTemplate;

/** Data the DPG tests make: students with grades, the call's questionnaires and answers; and the bus user of a student. */
final class DadosEditalDPG {

	private DadosEditalDPG() {
	}

	/**
	 * id, login and remap_user_id all equal the matrícula, so the signed-in user is the student of
	 * that matrícula.
	 */
	static String aluno(int matricula) {
		return "{\"id\":" + matricula + ",\"login\":\"" + matricula + "\",\"remap_user_id\":" + matricula + "}";
	}

	/** Questionnaires of the call (period, kind, budget) and of the application (participation scored 2, total asked). */
	static void questionarios(JdbcTemplate jdbc) {
		// MERGE lets several tests seed the questionnaires in the same database.
		jdbc.update("MERGE INTO TB_TipoQuestinario KEY (TQuCodigo) VALUES (7000, 'Edital DPG', FALSE)");
		jdbc.update("MERGE INTO TB_Questionario (QueCodigo, QueDenominacao, QueNomeUnico, QueTQuCodigo) KEY (QueCodigo) VALUES "
				+ "(7000, 'Informações do Edital', 'dpg_informacoes_edital', 7000), (7001, 'Inscrição Aluno DPG', 'dpg_inscricao_aluno', 7000)");
		jdbc.update("MERGE INTO TB_Categoria KEY (CatCodigo) VALUES (7000, 'Edital', 7000), (7001, 'Evento', 7001)");
		jdbc.update("MERGE INTO TB_Pergunta (PerCodigo, PerEnunciado, PerNomeUnico, PerTipoResposta, PerAtiva, PerOrdem, PerCatCodigo) KEY (PerCodigo) VALUES "
				+ "(7000, 'Período', 'dpg_edital_periodo', 2, TRUE, 1, 7000), (7001, 'Tipo', 'dpg_edital_tipo_inscricao', 5, TRUE, 2, 7000), "
				+ "(7002, 'Recursos', 'dpg_recursos_periodo', 8, TRUE, 3, 7000), (7003, 'Participação', 'dpg_participacao', 3, TRUE, 1, 7001), "
				+ "(7004, 'Total', 'dpg_total_auxilio', 8, TRUE, 2, 7001)");
		// Option 7001 on the participation question carries value 2, the "Oral= 2.0" added to each
		// score. Option 7000 is the kind answer the budget points at.
		jdbc.update("MERGE INTO TB_Opcao (OpcCodigo, OpcDescricao, OpcTipoOpcao, OpcAtiva, OpcPerCodigo, OpcValorResposta, OpcNomeUnico) KEY (OpcCodigo) VALUES "
				+ "(7000, 'Aluno', 1, TRUE, 7001, NULL, 'dpg_edital_tipo_inscricao_aluno'), (7001, 'Oral', 1, TRUE, 7003, 2, NULL)");
	}

	/** The call's budget for a period. */
	static void orcamento(JdbcTemplate jdbc, int resposta, String periodo, double valor) {
		// Plain INSERT, so each resposta code can be seeded only once per database. The budget
		// goes in RItNumero of question 7002.
		jdbc.update("INSERT INTO TB_Resposta (ResCodigo, ResQueCodigo, ResSituacao) VALUES (?, 7000, 1)", resposta);
		jdbc.update("INSERT INTO TB_RespostaItem (RItResCodigo, RItPerCodigo, RItDescricao, RItOpcaoValor, RItNumero) VALUES "
				+ "(?, 7000, ?, NULL, NULL), (?, 7001, NULL, 7000, NULL), (?, 7002, NULL, NULL, ?)", resposta, periodo, resposta, resposta, valor);
	}

	/** A student's answer to the application: oral presentation, asking for the given total. */
	static void resposta(JdbcTemplate jdbc, int resposta, double total) {
		// Tests pass the matrícula as the resposta code, matching the respostaQuestionario they
		// post.
		jdbc.update("INSERT INTO TB_Resposta (ResCodigo, ResQueCodigo, ResSituacao) VALUES (?, 7001, 1)", resposta);
		jdbc.update("INSERT INTO TB_RespostaItem (RItResCodigo, RItPerCodigo, RItOpcCodigo, RItNumero) VALUES (?, 7003, 7001, NULL), (?, 7004, NULL, ?)",
				resposta, resposta, total);
	}

	/** A student (login = RA = matrícula) at a level (5 master's, 6 doctorate, 2 undergraduate) with these grades. */
	static void aluno(JdbcTemplate jdbc, int matricula, int nivel, String... mencoes) {
		// Plain INSERT, so each matrícula is used by one test only. All grades fall in period
		// 20181.
		jdbc.update("INSERT INTO Aluno (AluMatricula, AluNome, AluEmail, AluRA, AluNivel) VALUES (?, ?, ?, ?, ?)",
				matricula, "Aluno " + matricula, matricula + "@aluno.example", String.valueOf(matricula), nivel);
		for (String mencao : mencoes) {
			jdbc.update("INSERT INTO HEscolar (HesAluMatricula, HesPerPeriodo, HesMencao) VALUES (?, 20181, ?)", matricula, mencao);
		}
	}
}
