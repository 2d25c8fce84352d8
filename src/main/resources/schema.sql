-- SQL Server stand-in (H2, MSSQLServer mode): every table and view the code reads, in its plainest form (views as tables).
CREATE SCHEMA IF NOT EXISTS dbo;
SET SCHEMA dbo;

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

-- sae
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
