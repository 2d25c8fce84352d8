-- SQL Server stand-in (H2, MSSQLServer mode): every table and view the code reads, in its plainest form (views as tables).

-- pessoal
CREATE TABLE IF NOT EXISTS TB_Pessoa (PesCodigoPessoa INT IDENTITY PRIMARY KEY, PesNome VARCHAR(200) NOT NULL, PesCPF VARCHAR(11));
CREATE TABLE IF NOT EXISTS vw_DeclaracaoServidorUnb (Matricula INT PRIMARY KEY, PesCodigoPessoa INT, Nome VARCHAR(200), Cargo VARCHAR(200),
	DataIngresso DATE, RegimeTrabalho INT, CentroCusto VARCHAR(200), VigenciaTrabalho DATE, CodIng INT);
CREATE TABLE IF NOT EXISTS vw_AlunoCurso (AluMatricula INT PRIMARY KEY, AluRA INT, AluNome VARCHAR(200), CurNome VARCHAR(200), CurNivel INT,
	NomeTurno VARCHAR(50), DataSaida INT);
CREATE TABLE IF NOT EXISTS IR_RUBRICAS (RUBRICA INT PRIMARY KEY, ANO INT, LINHA INT);
CREATE TABLE IF NOT EXISTS TB_DocumentoExigido (DExCodigo INT PRIMARY KEY, DExDenominacao VARCHAR(200));
CREATE TABLE IF NOT EXISTS TB_Documento (DocCodigo INT IDENTITY PRIMARY KEY, DocPesCodigoPessoa INT, DocDExCodigo INT, DocNome VARCHAR(200),
	DocArquivo CLOB);
CREATE TABLE IF NOT EXISTS TB_DocumentoGED (DocCodigo INT IDENTITY PRIMARY KEY, DocNome VARCHAR(200), DocTipo VARCHAR(100), DocConteudo CLOB,
	DocDataInclusao TIMESTAMP);

-- documentoDigital
CREATE TABLE IF NOT EXISTS TB_TipoDocumento (TDoCodigo INT PRIMARY KEY, TDoNomeDocumento VARCHAR(200) NOT NULL, TDoRegra VARCHAR(200), TDoValidadeDias INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_DocumentoDigital (DDiCodigo INT IDENTITY PRIMARY KEY, DDiHashValidacao VARCHAR(200) NOT NULL, DDiArquivo VARBINARY NOT NULL,
	DDiDataHoraSolicitacao TIMESTAMP NOT NULL, DDiVersao INT NOT NULL, DDiTDoCodigo INT, DDiBeneficiario VARCHAR(100) NOT NULL, DDiRevogado BIT NOT NULL);

-- ru (besides the ru models' tables: what the ConsumoFacade and PessoaRUFacade queries read)
CREATE TABLE IF NOT EXISTS TB_Venda (VenCodigo INT IDENTITY PRIMARY KEY, VenTipoTransacao CHAR(1), VenTipoUsuario CHAR(1), VenMatricula VARCHAR(20),
	VenDataHora DATETIME, VenQuantidade INT, VenCodigoCaixa INT, VenCodigoGrupo INT, VenMatriculaCarente VARCHAR(20));
CREATE TABLE IF NOT EXISTS TB_MatriculaVinculada (MViCodigo INT IDENTITY PRIMARY KEY, MViConCodigo INT, MViVenCodigo INT, MViMatriculaVinculada VARCHAR(20));
-- academico
CREATE TABLE IF NOT EXISTS Aluno (AluMatricula INT IDENTITY PRIMARY KEY, AluNome VARCHAR(60), AluEmail VARCHAR(60), AluSexo CHAR(1),
	AluDtNasc DATETIME, AluPai VARCHAR(60), AluMae VARCHAR(60), AluBloqueado BIT, AluPerIngUnB INT, AluPerSaiUnB INT, AluRA VARCHAR(9),
	AluTelefone VARCHAR(20), AluCelular VARCHAR(20), AluEndereco VARCHAR(60), AluEndCidade VARCHAR(60), AluEndUf VARCHAR(2), AluNivel INT,
	AluForIngUnB INT, AluCotId INT, PesNomeSocial VARCHAR(60), AluCPF VARCHAR(11), AluPesCodigoPessoa INT, AluIdentidade VARCHAR(20),
	AluUfNasc VARCHAR(2), AluEndCEP VARCHAR(8));
CREATE TABLE IF NOT EXISTS FotoAluno (FotAluMatricula INT PRIMARY KEY, FotImage BLOB);
CREATE TABLE IF NOT EXISTS vw_DeclaracaoAlunoRegular (AluMatricula INT PRIMARY KEY, AluRA VARCHAR(9), AluNome VARCHAR(60),
	AluIdentidade VARCHAR(20), OpcDenominacao VARCHAR(100), CurDenominacao VARCHAR(100), CurNomeTurno VARCHAR(20), t03Denominacao VARCHAR(60),
	t02Denominacao VARCHAR(60), DadPerIngOpc INT, FormaIngresso VARCHAR(60), PrimeiroParagrafo VARCHAR(1000));
CREATE TABLE IF NOT EXISTS HEscolar (HesIdHEscolar INT IDENTITY PRIMARY KEY, HesAluMatricula INT, HesPerPeriodo INT, HesDisDisciplina INT,
	HesTurma VARCHAR(5), HesCreditos INT, HesMencao VARCHAR(2), HesFrequencia INT);
CREATE TABLE IF NOT EXISTS HPeriodo (HpeAluMatricula INT, HpePerPeriodo INT, HpeDisDisciplina INT, HpeTurma VARCHAR(5), HpeMencao VARCHAR(2),
	HpeEtapa INT, HpeFrequencia INT);
CREATE TABLE IF NOT EXISTS HeQuadroResumoGra (AluMatricula INT, DadOpcOpcao INT, OpcCredFormat INT, CredCurObtido INT, IRA DECIMAL(6,4));
CREATE TABLE IF NOT EXISTS Opcao (OpcIdOpcao INT PRIMARY KEY, OpcOpcao INT, OpcPerIni INT, OpcPerFim INT, OpcNomeAbrev VARCHAR(30),
	OpcDenominacao VARCHAR(100), OpcDepto VARCHAR(10), OpcCurCurso INT, OpcGrau INT, OpcCredFormat INT);
CREATE TABLE IF NOT EXISTS OrientaPos (OriIdOrienta INT IDENTITY PRIMARY KEY, OriAluMatricula INT, OriProfessor INT);
CREATE TABLE IF NOT EXISTS Professor (ProMatricula INT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS Disciplina (DisDisciplina INT IDENTITY PRIMARY KEY, DisDenominacao VARCHAR(100), DisDepto VARCHAR(10));
CREATE TABLE IF NOT EXISTS Monitoria (MonIdMonitoria INT IDENTITY PRIMARY KEY, MonCategoria BIT, MonAvaliado BIT, MonCumpriu BIT,
	MonPerPeriodo INT, MonTipo CHAR(1), MonAluMatricula INT, MonDisDisciplina INT);
CREATE TABLE IF NOT EXISTS TB_OrgaoInterno (OInCodigo INT PRIMARY KEY, OInSigla VARCHAR(20), OInDenominacao VARCHAR(100),
	OInCodigoSipes VARCHAR(10), OInDataFim DATETIME, OInCamCodigo INT);
CREATE TABLE IF NOT EXISTS vw_CurriculoOpcao (CrrDisciplina INT, CrrModalidade VARCHAR(3), OpcPerFim INT, CrrPerFim INT);
CREATE TABLE IF NOT EXISTS vw_OfertaProfessor (OfeIdOferta INT, DisDisciplina INT, DisDenominacao VARCHAR(100), OfeTurma VARCHAR(5),
	Nome VARCHAR(60), OfeVagasOcup INT, DisDepto VARCHAR(10), OfePerRef INT, DisPerFim INT);
CREATE TABLE IF NOT EXISTS Periodo (PerPeriodo INT, PerNivel INT, PerDtInicio DATETIME, PerDtFim DATETIME, PerDtIniAula DATETIME,
	PerDtFimAula DATETIME, PerAtual BIT, PerQtdDiasLetivos INT);
CREATE TABLE IF NOT EXISTS TB_PasseLivreEstudantil (PLECodigo INT IDENTITY PRIMARY KEY, PLEAluMatricula INT, PLEPerPeriodo INT, PLERequisitor INT,
	PLEMotivo VARCHAR(400));
CREATE TABLE IF NOT EXISTS TB_LoteDiploma (LDiCodigo INT IDENTITY PRIMARY KEY, LDiRequestId INT, LDiNomeLote VARCHAR(100), LDiStatus INT,
	LDiDataEnvio DATETIME, LDiDataAssinatura DATETIME, LDiPesCodigoPessoa INT, LDiSigners VARCHAR(1000));
CREATE TABLE IF NOT EXISTS TB_EntradaLoteDiploma (ELDCodigo INT IDENTITY PRIMARY KEY, ELDRequestId INT, ELDAlumatricula INT,
	ELDSignedXmlContent VARCHAR, ELDTemplateId INT, ELDStatus INT, ELDCertificateIdentifier VARCHAR(100));
CREATE TABLE IF NOT EXISTS RegistroLivro (RegIdRegLiv INT PRIMARY KEY, RegNroRegistro INT, RegFolha INT, RegDtRegistro DATETIME,
	RegDtFormatura DATETIME, RegDtExpedicao DATETIME, RegCurCurso INT, RegAluMatricula INT, RegAnulacao BIT, RegAnoProcesso INT, RegNroProcesso INT,
	RegObs VARCHAR(200), RegReitor VARCHAR(60), RegLivCodigoLivro INT, RegDtColacao DATETIME);
CREATE TABLE IF NOT EXISTS TB_SignatarioDiploma (SDiCodigo INT IDENTITY PRIMARY KEY, SDiSignerRole VARCHAR(60), SDiArquivo VARCHAR(200),
	SDiSexo INT, SDiCargo INT, SDiNome VARCHAR(60));
CREATE TABLE IF NOT EXISTS Oferta (OfeIdOferta INT PRIMARY KEY, OfeDisDisciplina INT, OfeTurma VARCHAR(5), OfePerRef INT);
CREATE TABLE IF NOT EXISTS Horario (HorOfeIdOferta INT, HorDia INT, HorHoraInicio INT, HorHoraFim INT);

-- administrativo.acesso
CREATE TABLE IF NOT EXISTS TB_Sistemas (SisId INT IDENTITY PRIMARY KEY, SisNome VARCHAR(100) NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Perfil (PerId INT IDENTITY PRIMARY KEY, PerNome VARCHAR(100) NOT NULL, PerSisId INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Usuario (UsuId INT IDENTITY PRIMARY KEY, UsuLogin VARCHAR(100) NOT NULL, UsuPesIdPessoa INT);
CREATE TABLE IF NOT EXISTS TB_Acessos_Perfil (APeId INT IDENTITY PRIMARY KEY, APePerId INT NOT NULL, APeUsuId INT NOT NULL);

-- administrativo.questionario
CREATE TABLE IF NOT EXISTS TB_TipoQuestinario (TQuCodigo INT IDENTITY PRIMARY KEY, TQuDenominacao VARCHAR(100) NOT NULL, TQuExtinto BIT);
CREATE TABLE IF NOT EXISTS TB_PerfilTipoQuestionario (PTQCodigo INT IDENTITY PRIMARY KEY, PTQTQuCodigo INT NOT NULL, PTQCodigoPerfil INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Questionario (QueCodigo INT IDENTITY PRIMARY KEY, QueDenominacao VARCHAR(100) NOT NULL,
	QueNomeUnico VARCHAR(100) NOT NULL, QueDataInicio DATETIME, QueDataFim DATETIME, QueMetodoValidador VARCHAR(200),
	QueMetodoInicializador VARCHAR(200), QueTQuCodigo INT NOT NULL, QueMostrarCategoria BIT, QueMostrarUsuarioCriador BIT,
	QueMostrarDataCriacao BIT, QueMostrarPontuacao BIT, QueMostrarSalvarConcluir BIT, QueRespostaModal BIT,
	QueNaoCarregarResultadosIniciar BIT);
CREATE TABLE IF NOT EXISTS TB_PerfilResposta (PReCodigo INT IDENTITY PRIMARY KEY, PReQueCodigo INT NOT NULL, PReCodigoPerfil INT NOT NULL,
	PReIncluir BIT, PReAlterar BIT, PReExcluir BIT, PReVisualizar BIT, PReVariasRespostas BIT, PReVisualizarRespMesmoPerfil BIT);
CREATE TABLE IF NOT EXISTS TB_Categoria (CatCodigo INT IDENTITY PRIMARY KEY, CatDenominacao VARCHAR(100) NOT NULL, CatQueCodigo INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Pergunta (PerCodigo INT IDENTITY PRIMARY KEY, PerEnunciado VARCHAR(4000) NOT NULL, PerNomeUnico VARCHAR(100),
	PerTipoResposta INT NOT NULL, PerObrigatoria BIT, PerAtiva BIT NOT NULL, PerFiltro BIT, PerDescricaoCombo BIT, PerRespostaBloqueada BIT,
	PerPreenchimentoAutomatico BIT, PerOrdem INT, PerTamanhoMinimo INT, PerTamanhoMaximo INT, PerInstrucao VARCHAR(4000),
	PerCatCodigo INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Opcao (OpcCodigo INT IDENTITY PRIMARY KEY, OpcDescricao VARCHAR(4000), OpcTipoOpcao INT NOT NULL,
	OpcIdTabelaSitab INT, OpcCaminhoServico VARCHAR(500), OpcValorResposta REAL, OpcOrdem INT, OpcAtiva BIT NOT NULL, OpcQueCodigo INT,
	OpcPerCodigo INT NOT NULL, OpcNomeUnico VARCHAR(100));
CREATE TABLE IF NOT EXISTS TB_PerguntaVinculada (PViCodigo INT IDENTITY PRIMARY KEY, PViOpcCodigo INT NOT NULL, PViPerCodigo INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Resposta (ResCodigo INT IDENTITY PRIMARY KEY, ResQueCodigo INT NOT NULL, ResIdUsuario INT, ResDataCriacao DATETIME,
	ResSituacao INT);
CREATE TABLE IF NOT EXISTS TB_RespostaItem (RItCodRespostaItem INT IDENTITY PRIMARY KEY, RItOpcaoValor INT, RItOpcCodigo INT,
	RItDescricao VARCHAR(4000), RItNumero FLOAT, RItData DATETIME, RItRIACodigo INT, RItResCodigo INT NOT NULL, RItPerCodigo INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_RespostaItemArquivo (RIACodigo INT IDENTITY PRIMARY KEY, RIANomeArquivo VARCHAR(200), RIATipo VARCHAR(100),
	RIADataInclusao DATETIME, RIAArquivo VARBINARY);

-- editaldpg
CREATE TABLE IF NOT EXISTS Trancamento (TraIdTranc INT IDENTITY PRIMARY KEY, TraAluMatricula INT, TraPerPeriodo INT, TraCodigo INT, TraT12CodMotTran INT,
	TraPerIni INT, TraPerFim INT);
CREATE TABLE IF NOT EXISTS TB_InscricaoAluno (IAlCodigo INT IDENTITY PRIMARY KEY, IAlAluMatricula INT, IAlDataInclusao TIMESTAMP,
	IAlRespostaQuestionario INT, IAlSituacao INT, IAlPeriodo VARCHAR(5), IAlPontuacao REAL, IAlDetalhesPontuacao VARCHAR(4000),
	IAlQuantidadeSS INT, IAlQuantidadeMS INT, IAlQuantidadeMM INT, IAlQuantidadeCC INT, IAlQuantidadeMI INT, IAlQuantidadeSR INT,
	IAlUsuarioAtribuido INT);
CREATE TABLE IF NOT EXISTS TB_ValidacaoInscricaoAluno (VInCodigo INT IDENTITY PRIMARY KEY, VInStatus INT, VInJustificativaIndeferimento VARCHAR(4000),
	VInTipoValidacao INT, VInDataInclusao TIMESTAMP, VInDataEncerramento TIMESTAMP, VInIdUsuario INT, VInIAlCodigo INT);
CREATE TABLE IF NOT EXISTS TB_PrestacaoAluno (PAlCodigo INT IDENTITY PRIMARY KEY, PAlCodigoRespostaQuestionario INT, PAlIAlCodigo INT, PAlStatus INT,
	PAlMotivoReprovacao VARCHAR(4000));

-- cpd
CREATE TABLE IF NOT EXISTS TB_Local (LocCodigo INT IDENTITY PRIMARY KEY, LocSigla VARCHAR(20), LocDenominacao VARCHAR(200), LocInternoExterno VARCHAR(1),
	LocSalaAula BIT, LocCapacidadePessoas INT, LocAreaTotal REAL, LocValor REAL, LocExtinto BIT, LocOInCodigoRespLocal VARCHAR(20),
	LocOInCodigoRespPatrinomio VARCHAR(20), LocProCodigo INT, LocTLoCodigo INT, LocLGeCodigo INT);
CREATE TABLE IF NOT EXISTS TB_Reserva (ResCodigo INT IDENTITY PRIMARY KEY, ResDataHoraInicio TIMESTAMP, ResDataHoraFim TIMESTAMP, ResMotivo VARCHAR(200),
	ResPessoaResponsavel VARCHAR(200), ResLocalCodigo INT);
CREATE TABLE IF NOT EXISTS TB_InformacoesContato (IncCodigo INT IDENTITY PRIMARY KEY, IncNome VARCHAR(200), IncMatricula VARCHAR(20), IncCpf VARCHAR(11));

-- sgi
-- Sgi's and Sipes' Contratos are one table here (catalogs ignored)
CREATE TABLE IF NOT EXISTS Contratos (Contrato INT, Inquilino INT, Rescindido VARCHAR(1), MatSipes INT, MATSIAPE INT, DtDesliga DATETIME);
CREATE TABLE IF NOT EXISTS [Lançamentos] (Contrato INT, [Parâmetro] INT, [Data de Vencimento] TIMESTAMP, [Data de Pagamento] TIMESTAMP,
	[Data da Baixa] TIMESTAMP);
CREATE TABLE IF NOT EXISTS [Parâmetros] ([Parâmetro] INT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS InquilinosOcupantes (Inquilino INT PRIMARY KEY, CGC VARCHAR(14), CPF VARCHAR(11), Nome VARCHAR(200));
CREATE TABLE IF NOT EXISTS vw_Boleto (Contrato INT PRIMARY KEY, Inquilino INT, Nome VARCHAR(200), CPF VARCHAR(11), CGC VARCHAR(14));

-- sitab
CREATE TABLE IF NOT EXISTS TB_TipoPessoa (TPeCodigo INT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS TB_TipoDocumentoTipoPessoa (TDPTPeCodigo INT, TDPTDoCodigo INT);
CREATE TABLE IF NOT EXISTS NivelAcademico (t03CodNivel INT PRIMARY KEY, t03Denominacao VARCHAR(100));
CREATE TABLE IF NOT EXISTS Grau (t02CodGrau INT PRIMARY KEY, t02Denominacao VARCHAR(100), t02DenominacaoF VARCHAR(100));

-- academico.sipic
CREATE TABLE IF NOT EXISTS TB_Inscricao (InsCodigo INT IDENTITY PRIMARY KEY, InsDataInclusao TIMESTAMP NOT NULL, InsResCodigoEdital INT NOT NULL,
	InsSituacao INT NOT NULL, InsPesCodigoPessoa INT NOT NULL, InsItensRecurso INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_PlanoTrabalho (PTrCodigo INT IDENTITY PRIMARY KEY, PTrInsCodigo INT NOT NULL, PTrResCodigoPlanoTrabalho INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Avaliador (AvaCodigo INT IDENTITY PRIMARY KEY, AvaAPeCodigoAreaAtuacao INT NOT NULL, AvaPesCodigoPessoa INT NOT NULL,
	AvaAtivo BIT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Atribuicao (AtrCodigo INT IDENTITY PRIMARY KEY, AtrInsCodigo INT, AtrAvaCodigo INT);
CREATE TABLE IF NOT EXISTS TB_Avaliacao (AvlCodigo INT IDENTITY PRIMARY KEY, AvlAtrCodigo INT, AvlPerCodigo INT NOT NULL, AvlValor FLOAT NOT NULL,
	AvlJustificativa VARCHAR(4000), AvlPTrCodigo INT, AvlDataInclusao TIMESTAMP NOT NULL, AvlRecurso VARCHAR(4000));
CREATE TABLE IF NOT EXISTS TB_AtribuicaoRecurso (AReCodigo INT IDENTITY PRIMARY KEY, AReInsCodigo INT, AReAvaCodigo INT);
CREATE TABLE IF NOT EXISTS TB_AvaliacaoRecurso (AvRCodigo INT IDENTITY PRIMARY KEY, AvRAreCodigo INT, AvRAvlCodigo INT, AvRValor FLOAT NOT NULL,
	AvRJustificativa VARCHAR(4000), AvRDataInclusao TIMESTAMP NOT NULL);
CREATE TABLE IF NOT EXISTS TB_PontuacaoDocente (PDoCodigo INT IDENTITY PRIMARY KEY, PDoPesCodigoPessoa INT NOT NULL, PDoProducao REAL NOT NULL,
	PDoOrientacao REAL NOT NULL);
CREATE TABLE IF NOT EXISTS DadosFuncionais (MatSipes INT PRIMARY KEY, PesCodigoPessoa INT, nome VARCHAR(200), cpf VARCHAR(11), email VARCHAR(200),
	Telefone VARCHAR(50));
CREATE TABLE IF NOT EXISTS Lotacao (MatSipes INT, CodCCEfetivo VARCHAR(10), dttermino DATETIME);
CREATE TABLE IF NOT EXISTS DadosOpcao (DadIdDadop INT IDENTITY PRIMARY KEY, DadAluMatricula INT, DadOpcOpcao INT, DadPerCur INT, DadPerIngOpc INT,
	DadForIngOpc INT, DadAnoMesIng INT, DadPerSaidOpc INT, DadForSaidOpc INT, DadRegistro INT, DadPriori INT, DadOpcPret INT, DadAreaAcesso INT,
	DadObservacao VARCHAR(200), DadCplId INT, DadCcvId INT, DadTurma INT);
CREATE TABLE IF NOT EXISTS Curso (CurCurso INT PRIMARY KEY, CurPerIni INT, CurPerFim INT, CurAnexo INT, CurNomeAbrev VARCHAR(30),
	CurDenominacao VARCHAR(100), CurNomeIdent VARCHAR(100), CurDepto VARCHAR(10), CurOpcaoVest INT, CurAreaAcesso INT, CurAreaCon INT,
	CurNivel INT, CurDuracao INT, CurTurno INT, CurSerial INT, CurCodigoEnade VARCHAR(20), CurForma INT, CurTipo VARCHAR(20),
	CurPeriodicidade VARCHAR(20), CurTraducao VARCHAR(100));
CREATE TABLE IF NOT EXISTS TB_Campus (CamCodigo INT PRIMARY KEY, CamDenominacao VARCHAR(100));
CREATE TABLE IF NOT EXISTS TB_CotaIngresso (CInCodigo INT PRIMARY KEY, CInDenominacao VARCHAR(100), CInExtinto BIT);

-- sae (with the academico tables that only the sae jobs read)
CREATE TABLE IF NOT EXISTS TB_EstudoSocioEconomico (ESECodigo INT IDENTITY PRIMARY KEY, ESEAluMatricula INT NOT NULL, ESEPeriodo INT NOT NULL,
	ESESituacao INT NOT NULL, ESEDataInclusao DATETIME, ESEResPreliminar INT, ESEResDadosPessoais INT, ESEIdUsuario INT);
CREATE TABLE IF NOT EXISTS TB_GrupoFamiliar (GFaCodigo INT IDENTITY PRIMARY KEY, GFaESECodigo INT NOT NULL, GFaResGrupoFamiliar INT NOT NULL);
CREATE TABLE IF NOT EXISTS TB_Validacao (ValCodigo INT IDENTITY PRIMARY KEY, ValESECodigo INT NOT NULL, ValGFaCodigo INT, ValPerCodigo INT,
	ValDescricao VARCHAR(4000), ValCorrigido BIT, ValDataInclusao DATETIME, ValDataCorrigido DATETIME, ValIdUsuario INT);
CREATE TABLE IF NOT EXISTS TB_Pontuacao (PonCodigo INT IDENTITY PRIMARY KEY, PonESECodigo INT NOT NULL, PonPontuacaoGeral FLOAT,
	PonPontuacaoMoradia FLOAT, PonRendaPerCapta FLOAT, PonPercentualPerCapta FLOAT, PonPontuacaoQuestionario FLOAT,
	PonDetalhesPontuacaoPerCapta VARCHAR(4000), PonDetalhesRendaPerCapta VARCHAR(4000), PonDetalhesPontuacaoGeral VARCHAR(4000),
	PonDetalhesMoradia VARCHAR(4000), PonDetalhesPontuacaoQuestionario VARCHAR(8000), PonParecer VARCHAR(4000),
	PonJustificativaEncerramento VARCHAR(4000), PonDataInclusao DATETIME, PonDataEncerramento DATETIME, PonIdUsuario INT);
CREATE TABLE IF NOT EXISTS TB_PontuacaoBeneficio (PBeCodigo INT IDENTITY PRIMARY KEY, PBeOpcDadosPessoais INT NOT NULL, PBeNegado BIT NOT NULL,
	PBeJustificativaNegacao VARCHAR(4000), PBePonPontuacao INT NOT NULL);

-- ru (the tables and views that the ru models map)
CREATE TABLE IF NOT EXISTS TB_Grupo (GrpCodigo INT IDENTITY PRIMARY KEY, GrpDescricao VARCHAR(100), GrpValor DECIMAL(10,2), GrpDataFim DATETIME);
CREATE TABLE IF NOT EXISTS VW_GrupoSae (GSaCodigo INT PRIMARY KEY, GSaMatricula INT, GSaGrupo INT);
CREATE TABLE IF NOT EXISTS TB_Refeicao (RefCodigo INT IDENTITY PRIMARY KEY, RefHoraInicio VARCHAR(5), RefHoraFim VARCHAR(5));
CREATE TABLE IF NOT EXISTS TB_RefeitorioCatraca (RCaCodigo INT IDENTITY PRIMARY KEY);
CREATE TABLE IF NOT EXISTS TB_Caixa (CaiCodigo INT IDENTITY PRIMARY KEY);
CREATE TABLE IF NOT EXISTS TB_EventoPrograma (EPrCodigo INT IDENTITY PRIMARY KEY);
CREATE TABLE IF NOT EXISTS TB_Consumo (ConCodigo INT IDENTITY PRIMARY KEY, ConMatricula VARCHAR(20), ConTipoUsuario CHAR(1), ConDataHora DATETIME,
	ConCodigoRefeicao INT, ConCodigoGrupo INT, ConCodigoRefeitorioCatraca INT);
CREATE TABLE IF NOT EXISTS VW_SIGRAAtivos (AluMatricula INT PRIMARY KEY, Matricula VARCHAR(20), AluNome VARCHAR(200), AluCota VARCHAR(50), IdeSeq INT,
	pecg VARCHAR(10), CodigoPessoa INT);
CREATE TABLE IF NOT EXISTS VW_SIPESDados (PesCodigoPessoa INT PRIMARY KEY, MatSipes INT, Nome VARCHAR(200));
