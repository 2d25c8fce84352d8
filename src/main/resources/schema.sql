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
