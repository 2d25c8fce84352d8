-- SIPIC test data: the edital and work-plan questionnaires with their SIPIC questions, one docente's answers to the edital
-- (resposta 9101) and to a work plan (resposta 9102), the docente in Sipes and the student in Siac.
MERGE INTO TB_Usuario (UsuId, UsuLogin, UsuPesIdPessoa) KEY (UsuId) VALUES (9101, 'maria', 9101), (9102, 'ana', 9801);
MERGE INTO TB_Pessoa (PesCodigoPessoa, PesNome, PesCPF) KEY (PesCodigoPessoa) VALUES (9101, 'Maria Docente', '12345678901'), (9102, 'Paulo Avaliador', '98765432100');
MERGE INTO TB_Questionario (QueCodigo, QueDenominacao, QueNomeUnico, QueTQuCodigo, QueMetodoValidador, QueMetodoInicializador) KEY (QueCodigo) VALUES
	(9101, 'SIPIC - Edital', 'sipic_edital', 1, 'validaQuestionarioEdital', 'inicializa_edital'),
	(9102, 'SIPIC - Plano de Trabalho', 'sipic_plano_trabalho', 1, NULL, 'inicializa_planoTrabalho');
MERGE INTO TB_Categoria (CatCodigo, CatDenominacao, CatQueCodigo) KEY (CatCodigo) VALUES (9101, 'Projeto', 9101), (9102, 'Plano de Trabalho', 9102);
MERGE INTO TB_Pergunta (PerCodigo, PerEnunciado, PerNomeUnico, PerTipoResposta, PerAtiva, PerOrdem, PerInstrucao, PerCatCodigo) KEY (PerCodigo) VALUES
	(9101, 'Edital', 'sipic_edital', 5, TRUE, 1, NULL, 9101),
	(9102, 'Nome do docente', 'sipic_nome_sipes', 2, TRUE, 2, NULL, 9101),
	(9103, 'E-mail do docente', 'sipic_email_sipes', 2, TRUE, 3, NULL, 9101),
	(9104, 'CPF do docente', 'sipic_cpf_sipes', 2, TRUE, 4, NULL, 9101),
	(9105, 'Lotação', 'sipic_lotacao_sipes', 2, TRUE, 5, NULL, 9101),
	(9106, 'Grande área', 'sipic_grande_area', 2, TRUE, 6, NULL, 9101),
	(9107, 'Título do projeto', 'sipic_titulo_projeto', 2, TRUE, 7, NULL, 9101),
	(9108, 'Problema e objetivo', 'sipic_problema_objetivo', 1, TRUE, 8, 'Avalie clareza e relevância', 9101),
	(9109, 'Justificativa', 'sipic_justificativa', 1, TRUE, 9, NULL, 9101),
	(9110, 'Metodologia', 'sipic_metodologia', 1, TRUE, 10, NULL, 9101),
	(9111, 'Quantos alunos (planos de trabalho) terão esse projeto?', 'sipic_qtdplano_trabalho', 7, TRUE, 11, NULL, 9101),
	(9112, 'Telefone do docente', 'sipic_telefone_sipes', 2, TRUE, 12, NULL, 9101),
	(9113, 'Matrícula SIAPE', 'sipic_matriculasiape_sipes', 2, TRUE, 13, NULL, 9101),
	(9120, 'Nome do aluno', 'sipic_aluno_siac', 2, TRUE, 1, NULL, 9102),
	(9121, 'Matrícula do aluno', 'sipic_matricula_siac', 2, TRUE, 2, NULL, 9102),
	(9122, 'IRA', 'sipic_ira_siac', 8, TRUE, 3, NULL, 9102),
	(9123, 'Origem do aluno', 'sipic_origem_aluno', 3, TRUE, 4, NULL, 9102),
	(9124, 'Título do plano', 'sipic_plano_trabalho_titulo', 2, TRUE, 5, NULL, 9102),
	(9125, 'Adequação', 'sipic_plano_trabalho_adequacao', 1, TRUE, 6, NULL, 9102),
	(9126, 'Viabilidade', 'sipic_plano_trabalho_viabilidade', 1, TRUE, 7, NULL, 9102),
	(9127, 'Cronograma', 'sipic_plano_trabalho_cronograma', 1, TRUE, 8, NULL, 9102),
	(9128, 'Atividade 1', 'sipic_plano_atividade_1', 2, TRUE, 9, NULL, 9102),
	(9129, 'Atividade 2', 'sipic_plano_atividade_2', 2, TRUE, 10, NULL, 9102),
	(9130, 'Atividade 3', 'sipic_plano_atividade_3', 2, TRUE, 11, NULL, 9102),
	(9131, 'Atividade 4', 'sipic_plano_atividade_4', 2, TRUE, 12, NULL, 9102),
	(9132, 'Atividade 5', 'sipic_plano_atividade_5', 2, TRUE, 13, NULL, 9102),
	(9133, 'Atividade 6', 'sipic_plano_atividade_6', 2, TRUE, 14, NULL, 9102),
	(9134, 'Atividade 7', 'sipic_plano_atividade_7', 2, TRUE, 15, NULL, 9102),
	(9135, 'Atividade 8', 'sipic_plano_atividade_8', 2, TRUE, 16, NULL, 9102),
	(9136, 'Atividade 9', 'sipic_plano_atividade_9', 2, TRUE, 17, NULL, 9102),
	(9137, 'Atividade 10', 'sipic_plano_atividade_10', 2, TRUE, 18, NULL, 9102),
	(9138, 'Atividade 11', 'sipic_plano_atividade_11', 2, TRUE, 19, NULL, 9102),
	(9139, 'Atividade 12', 'sipic_plano_atividade_12', 2, TRUE, 20, NULL, 9102),
	(9140, 'Justificativa do plano', 'sipic_plano_trabalho_justificativa', 1, TRUE, 21, NULL, 9102),
	(9141, 'Currículo Lattes do aluno', 'sipic_plano_trabalho_link_lattes', 2, TRUE, 22, NULL, 9102),
	(9142, 'Experiência do aluno', 'sipic_plano_trabalho_experiencia_aluno', 4, TRUE, 23, NULL, 9102),
	(9143, 'Código do aluno', 'sipic_aluno_id_siac', 2, TRUE, 24, NULL, 9102),
	(9144, 'E-mail do aluno', 'sipic_email_siac', 2, TRUE, 25, NULL, 9102),
	(9145, 'CPF do aluno', 'sipic_cpf_siac', 2, TRUE, 26, NULL, 9102),
	(9146, 'Telefone do aluno', 'sipic_telefone_siac', 2, TRUE, 27, NULL, 9102),
	(9147, 'Departamento do aluno', 'sipic_departamento_siac', 2, TRUE, 28, NULL, 9102),
	(9148, 'Cota do aluno', 'sipic_cota_siac', 2, TRUE, 29, NULL, 9102);
MERGE INTO TB_Opcao (OpcCodigo, OpcDescricao, OpcTipoOpcao, OpcAtiva, OpcPerCodigo, OpcNomeUnico, OpcOrdem) KEY (OpcCodigo) VALUES
	(9101, 'Edital ProIC 2019', 1, TRUE, 9101, NULL, 1),
	(9102, 'Edital PIBIC 2019', 1, TRUE, 9101, NULL, 2),
	(9103, 'UnB', 1, TRUE, 9123, 'sipic_origem_aluno_opcao_unb', 1),
	(9104, 'Outra', 1, TRUE, 9123, 'sipic_origem_aluno_opcao_outra', 2),
	(9105, 'Monitoria', 1, TRUE, 9142, NULL, 1),
	(9106, 'Extensão', 1, TRUE, 9142, NULL, 2);
MERGE INTO TB_Resposta (ResCodigo, ResQueCodigo, ResIdUsuario, ResDataCriacao, ResSituacao) KEY (ResCodigo) VALUES
	(9101, 9101, 9101, CURRENT_TIMESTAMP, 2), (9102, 9102, 9101, CURRENT_TIMESTAMP, 2);
MERGE INTO TB_RespostaItem (RItCodRespostaItem, RItResCodigo, RItPerCodigo, RItOpcCodigo, RItOpcaoValor, RItDescricao, RItNumero) KEY (RItCodRespostaItem) VALUES
	(9101, 9101, 9101, 9101, 9101, NULL, NULL),
	(9102, 9101, 9102, NULL, NULL, 'Maria Docente', NULL),
	(9103, 9101, 9103, NULL, NULL, 'maria@unb.example', NULL),
	(9104, 9101, 9104, NULL, NULL, '12345678901', NULL),
	(9105, 9101, 9105, NULL, NULL, 'Departamento de Física', NULL),
	(9106, 9101, 9106, NULL, NULL, 'Ciências Exatas e da Terra', NULL),
	(9107, 9101, 9107, NULL, NULL, 'Cristais fotônicos', NULL),
	(9108, 9101, 9108, NULL, NULL, 'Medir a banda proibida de cristais fotônicos.', NULL),
	(9109, 9101, 9109, NULL, NULL, 'Aplicações em sensores ópticos.', NULL),
	(9110, 9101, 9110, NULL, NULL, 'Simulação numérica e medidas em laboratório.', NULL),
	(9111, 9101, 9111, NULL, NULL, NULL, 1),
	(9120, 9102, 9120, NULL, NULL, 'João Aluno', NULL),
	(9121, 9102, 9121, NULL, NULL, '190012345', NULL),
	(9122, 9102, 9122, NULL, NULL, NULL, 4.2),
	(9123, 9102, 9123, 9103, 9103, NULL, NULL),
	(9124, 9102, 9124, NULL, NULL, 'Simulação de cristais', NULL),
	(9125, 9102, 9125, NULL, NULL, 'Plano adequado ao projeto.', NULL),
	(9126, 9102, 9126, NULL, NULL, 'Viável em doze meses.', NULL),
	(9128, 9102, 9128, NULL, NULL, 'Revisão bibliográfica', NULL),
	(9140, 9102, 9140, NULL, NULL, 'Forma o aluno em simulação.', NULL),
	(9141, 9102, 9141, NULL, NULL, 'http://lattes.example/123', NULL),
	(9142, 9102, 9142, 9105, 9105, NULL, NULL);
-- Sipes: the docente (avaliador) with a current contract and lotação
MERGE INTO TB_OrgaoInterno (OInCodigo, OInDenominacao, OInCodigoSipes, OInDataFim) KEY (OInCodigo) VALUES (9101, 'Instituto de Física', 9101, NULL);
MERGE INTO DadosFuncionais (MatSipes, PesCodigoPessoa, nome, cpf, email, Telefone) KEY (MatSipes) VALUES
	(9101, 9101, 'Maria Docente', '12345678901', 'maria@unb.example', '6131070000'),
	(9102, 9102, 'Paulo Avaliador', '98765432100', 'paulo@unb.example', '6131070001');
DELETE FROM Contratos WHERE MatSipes IN (9101, 9102);
INSERT INTO Contratos (MatSipes, MATSIAPE, DtDesliga) VALUES (9101, 1234567, DATEADD(YEAR, 5, CURRENT_TIMESTAMP)), (9102, 7654321, DATEADD(YEAR, 5, CURRENT_TIMESTAMP));
DELETE FROM Lotacao WHERE MatSipes IN (9101, 9102);
INSERT INTO Lotacao (MatSipes, CodCCEfetivo, dttermino) VALUES (9101, 9101, '2099-12-31'), (9102, 9101, '2099-12-31');
-- Siac: the student of the work plan, enrolled in an undergraduate option with its IRA
MERGE INTO Aluno (AluMatricula, AluNome, AluCPF, AluRA, AluEmail, AluTelefone, AluCotId, AluNivel) KEY (AluMatricula) VALUES
	(9101, 'João Aluno', '1234567890', '190012345', 'joao@aluno.unb.example', '61999990000', NULL, 2);
MERGE INTO DadosOpcao (DadIdDadop, DadAluMatricula, DadOpcOpcao, DadPerCur, DadPerSaidOpc, DadRegistro, DadPriori) KEY (DadIdDadop) VALUES
	(9101, 9101, 9101, 20191, 99999, 1, 1);
MERGE INTO Opcao (OpcIdOpcao, OpcOpcao, OpcPerIni, OpcPerFim, OpcDenominacao, OpcCurCurso) KEY (OpcIdOpcao) VALUES (9101, 9101, 20001, 99999, 'Física - Bacharelado', 9101);
MERGE INTO Curso (CurCurso, CurPerIni, CurPerFim, CurDepto) KEY (CurCurso) VALUES (9101, 20001, 99999, '9101');
DELETE FROM HeQuadroResumoGra WHERE AluMatricula = 9101;
INSERT INTO HeQuadroResumoGra (AluMatricula, DadOpcOpcao, IRA) VALUES (9101, 9101, 4.2);
