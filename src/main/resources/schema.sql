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

-- editaldpg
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
CREATE TABLE IF NOT EXISTS Contratos (Contrato INT PRIMARY KEY, Inquilino INT, Rescindido VARCHAR(1));
CREATE TABLE IF NOT EXISTS [Lançamentos] (Contrato INT, [Parâmetro] INT, [Data de Vencimento] TIMESTAMP, [Data de Pagamento] TIMESTAMP,
	[Data da Baixa] TIMESTAMP);
CREATE TABLE IF NOT EXISTS [Parâmetros] ([Parâmetro] INT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS InquilinosOcupantes (Inquilino INT PRIMARY KEY, CGC VARCHAR(14), CPF VARCHAR(11), Nome VARCHAR(200));
CREATE TABLE IF NOT EXISTS vw_Boleto (Contrato INT PRIMARY KEY, Inquilino INT, Nome VARCHAR(200), CPF VARCHAR(11), CGC VARCHAR(14));

-- sitab
CREATE TABLE IF NOT EXISTS TB_TipoPessoa (TPeCodigo INT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS TB_TipoDocumentoTipoPessoa (TDPTPeCodigo INT, TDPTDoCodigo INT);
