/*
 * Reads student data for the Aluno entity from the academic database, mostly through native SQL.
 * Result rows are turned into GenericoVO objects by the SDK helper, with each selected column
 * paired with a label from a list in the same order. The entity manager injected for the
 * "service_context" unit backs every query, and the one cached JPQL query is registered in
 * createCachedNamedQueries under the key that findByMatricula later reads. getAlunoGradeHoraria
 * builds an enrollment declaration: it loads personal and course data, reshapes two fields, fills
 * a nine-row weekly timetable from the student's class hours, and adds the dates and wording of
 * the first period returned by the period repository.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.Periodo;
import br.unb.util.GenericoVO;
import br.unb.util.UtilApplication;

import java.sql.Blob;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AlunoRepository extends EmsRepository<Aluno> {

	/**
	 * Key under which the JPQL lookup by registroAcademico is cached and later fetched;
	 * registration and lookup must use this same string.
	 */
	private static String SQL_BUSCA_ALUNO_POR_REGISTRO_ACADEMICO = "PerfilRespostaRepository.findByMatricula";

	/**
	 * Bound to the "service_context" persistence unit; getEntityManager returns it, so every query
	 * in this class runs against that unit.
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Aluno> getClassOfModel() {
		return Aluno.class;
	}

	/**
	 * Registers the single cached query; findByMatricula depends on it being present under the key
	 * above.
	 */
	@Override
	protected void createCachedNamedQueries() {
		createNamedQuery(SQL_BUSCA_ALUNO_POR_REGISTRO_ACADEMICO,
				"SELECT this from Aluno this   WHERE this.registroAcademico = :registroAcademico");

		
	}

	/**
	 * Returns the raw image bytes for the student whose FotAluMatricula equals id. getSingleResult
	 * fails when no row or more than one row matches, and that failure, like any other here, is
	 * printed and rethrown as an EmsValidationException carrying the id.
	 */
	public byte[] buscaFotoAluno(int id) {

		try {

			int mat = id;

			StringBuilder sql = new StringBuilder()
			.append("SELECT FotoAluno.FotImage ")
			.append("FROM  [BDSiac].[dbo].[FotoAluno] AS fotoAluno ")
			.append("WHERE fotoAluno.FotAluMatricula  = :pId ");
			
			Blob objFoto = (Blob)getEntityManager().createNativeQuery(sql.toString()).setParameter("pId", mat).getSingleResult();
			// Blob positions start at 1, so this reads the whole blob; its length is cast to int,
			// which limits a photo to Integer.MAX_VALUE bytes.
			return objFoto.getBytes(1, (int) objFoto.length() );
			

		} catch (Exception e) {
			e.printStackTrace();
			throw new EmsValidationException("Não foi encontrado foto do aluno para os parâmetros informados. Parâmetro informado: " + id);
		}	
	}

	/**
	 * Same lookup as buscaFotoAluno, but it returns the Blob itself and leaves reading the bytes
	 * to the caller.
	 */
	public Blob buscaFotoAlunoBlob(int id) {

		try {
			int mat = id;

			StringBuilder sql = new StringBuilder()
			.append("SELECT FotoAluno.FotImage ")
			.append("FROM  [BDSiac].[dbo].[FotoAluno] AS fotoAluno ")
			.append("WHERE fotoAluno.FotAluMatricula  = :pId ");
			
			return (Blob)getEntityManager().createNativeQuery(sql.toString()).setParameter("pId", mat).getSingleResult();
			

		} catch (Exception e) {
			e.printStackTrace();
			throw new EmsValidationException("Não foi encontrado foto do aluno para os parâmetros informados. Parâmetro informado: " + id);
		}	
	}

	/**
	 * Lists the AluRA of students in course idCurso who have an open option (DadRegistro 1, exit
	 * period 99999) and no exit from the university. It joins option and course rows that are
	 * valid in the option's period. The idCurso property must hold an Integer; a null or another
	 * type fails on the cast.
	 */
	public List<GenericoVO> getCursosAlunosCIC(final IEmsRequest request) {
	
		int idCurso = (int) request.getProperty("idCurso");
		
		StringBuilder sql = new StringBuilder()
		.append("SELECT Aluno.AluRA ")
		.append("FROM  [BDSiac].[dbo].[Aluno] AS aluno ")
		.append("INNER JOIN [BDSiac].[dbo].[DadosOpcao] AS dadosOpcao ")
		.append("ON (aluno.AluMatricula = dadosOpcao.DadAluMatricula ")
			.append("AND dadosOpcao.DadRegistro = 1 ")
			.append("AND dadosOpcao.dadpersaidopc = 99999) ")
		.append("INNER JOIN [BDSiac].[dbo].[Opcao] opcao ")
		.append("ON (dadosOpcao.DadOpcOpcao = opcao.OpcOpcao ")
			.append("AND dadosOpcao.DadPerCur BETWEEN opcao.OpcPerIni AND opcao.OpcPerFim) ")
		.append("INNER JOIN [BDSiac].[dbo].[vw_Curso] curso ")
		.append("ON (curso.CurCurso = opcao.OpcCurCurso ")
			.append("AND dadosOpcao.dadpercur BETWEEN curso.curperini AND curso.curperfim) ")
		.append("WHERE aluno.alupersaiunb = 99999 ")
		.append("and CurCurso = :pIdCurso ");

			final List<?> listObj = getEntityManager().createNativeQuery(sql.toString())
			.setParameter("pIdCurso", idCurso).getResultList();

		// One label for the single selected column.
		List<String> colunasAlias = new ArrayList<>();

		colunasAlias.addAll(Arrays.asList(
				"Matrícula Aluno"				
				));

		return UtilApplication.getInstance().getImplementarSDK()
				.retornaObjGenerico(colunasAlias, listObj);
			}
		/**
		 * Looks up contact data for the student whose alura equals the request's matAluno
		 * property, which must hold an Integer. Five columns are selected and five labels follow
		 * in the same order.
		 */
		public List<GenericoVO> getAlunosMatCIC(final IEmsRequest request) {
			int aluRa = (int) request.getProperty("matAluno");
		
			StringBuilder sql = new StringBuilder()
			.append("SELECT Aluno.alura, Aluno.alunome, Aluno.aluemail, Aluno.alutelefone, Aluno.alucelular ")
			.append("FROM [BDSiac].[dbo].[Aluno] AS aluno ")
			.append("WHERE Aluno.alura = :pAluRa ");
		
			final List<?> listObj = getEntityManager().createNativeQuery(sql.toString()).setParameter("pAluRa", aluRa)
						.getResultList();
	
			List<String> colunasAlias = new ArrayList<>();
		
			colunasAlias.addAll(Arrays.asList(
					"Matrícula", 
					"Nome", 
					"E-mail", 
					"Telefone fixo",
					"Celular" 
					));
		
			return UtilApplication.getInstance().getImplementarSDK()
					.retornaObjGenerico(colunasAlias, listObj);
	}

	/**
	 * Runs the cached JPQL query and returns null instead of throwing when no student matches;
	 * more than one match still throws from getSingleResult.
	 */
	public Aluno findByMatricula(String registroAcademico) {
		try {
			return (Aluno) getNamedQuery(SQL_BUSCA_ALUNO_POR_REGISTRO_ACADEMICO)
					.setParameter("registroAcademico", registroAcademico).getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
	}

	/**
	 * Resolves the campus name through the student's registered options, matching DadAluMatricula
	 * to the entity id. Rows are sorted by OpcPerFim descending, so the first row belongs to the
	 * option with the latest end period. With no rows, a fixed Portuguese message is returned
	 * instead of null.
	 */
	public String getCampus(Aluno aluno) {
		StringBuilder sql = new StringBuilder()
		.append("SELECT CamDenominacao as denominacao")
		.append(" FROM BDSiac.dbo.DadosOpcao")
		.append(" INNER JOIN BDSiac.dbo.Opcao ON OpcOpcao = DadOpcOpcao")
		.append(" INNER JOIN BDTabelaApoio.dbo.TB_OrgaoInterno ON OpcDepto = OInCodigoSipes")
		.append(" INNER JOIN BDTabelaApoio.dbo.TB_Campus ON OInCamCodigo = CamCodigo")
		.append(" WHERE DadRegistro = 1 AND DadAluMatricula = :pMatricula ")
		.append(" ORDER BY OpcPerFim DESC");
		List<String> listObj = getEntityManager().createNativeQuery(sql.toString()).setParameter("pMatricula", aluno.getId()).getResultList();
		if (listObj != null && listObj.size() > 0) {
			return listObj.get(0);
		} else {
			return "Campus não encontrado";
		}
	}

	/**
	 * Returns details for level-2 students whose alura matches. It joins priority-1 open options,
	 * course and the IRA summary, and uses left joins for department, campus and quota category.
	 * The CASE yields 'Não' when alucotid is null and the quota name otherwise. Ten labels match
	 * the ten selected columns in order.
	 */
	public List<GenericoVO> getAlunoSIPIC(int aluRa) {
	
		StringBuilder sql = new StringBuilder()
		.append("select distinct a.alumatricula AS IdAluno, a.alunome as 'Nome', a.alucpf as 'CPF', a.alura as 'Matrícula',")
		.append("gra.IRA as 'IRA', ")
		.append("op.OpcDenominacao as 'Opção', oi.OInDenominacao as 'Departamento', a.aluemail as 'e-mail', a.alutelefone as 'Telefone', ")
		.append("case when a.alucotid is null  ")
			.append("then 'Não' ")
			.append("else cin.CInDenominacao ")
		.append("end as 'Cotista' ")
		.append("FROM [BDSiac].[dbo].[Aluno] AS a ")
		.append("inner join BDSiac..DadosOpcao do on (do.DadAluMatricula = a.alumatricula and do.DadRegistro =1 and do.DadPriori = 1 and do.DadPerSaidOpc = 99999) ")
		.append("inner join BDSiac..Opcao op on (op.OpcOpcao = do.DadOpcOpcao and do.DadPerCur between op.OpcPerIni and op.OpcPerFim) ")
		.append("inner join BDSiac..Curso c on (op.OpcCurCurso = c.CurCurso and do.DadPerCur between c.CurPerIni and c.CurPerFim) ")
		.append("inner join BDSiac..HEQuadroResumoGra gra on (gra.AluMatricula = a.alumatricula and op.OpcOpcao = gra.DadOpcOpcao) ")
		.append("LEFT JOIN BDTabelaApoio..TB_OrgaoInterno OI ON(OI.OInCodigoSipes=c.CurDepto) ")
		.append("LEFT JOIN BDTabelaApoio..TB_Campus cam ON(CamCodigo=OI.OInCamCodigo) ")
		.append("LEFT JOIN BDTabelaApoio..TB_CotaIngresso cin ON (a.alucotid=cin.CInCodigo) ")
		.append("where a.alunivel = 2 and a.alura = :pAluRa ")
		.append("order by 1");
		
			final List<?> listObj = getEntityManager().createNativeQuery(sql.toString())                             
					.setParameter("pAluRa", aluRa)
					.getResultList();

		List<String> colunasAlias = new ArrayList<>();

		colunasAlias.addAll(Arrays.asList(
				"IdAluno",
				"Nome", 
				"CPF", 
				"Matrícula",
				"IRA",
				"Opção",
				"Departamento",
				"e-mail",
				"Telefone", 
				"Cotista"));

		return UtilApplication.getInstance().getImplementarSDK()
				.retornaObjGenerico(colunasAlias, listObj);
	}

/**
 * Builds the data for an enrollment declaration for the student with the given alumatricula. It
 * throws EmsValidationException when no row is found; otherwise it takes the first row and adds
 * the timetable, period dates and declaration text.
 */
public GenericoVO getAlunoGradeHoraria(int matricula) {

	StringBuilder sql = new StringBuilder()
			.append("SELECT ")
			.append("	AluNome,")
			.append("			Alura,  ")
			.append("         Alumatricula, ")
			.append("			Opcao.OpcNomeAbrev,")
			.append("			OpcDenomGrau = CASE WHEN AluSexo = 'F' THEN Grau.t02DenominacaoF ELSE Grau.t02Denominacao END,")
			.append("			DadosOpcao.DadPerCur,")
			.append("			AluPai, ")
			.append("			AluMae, ")
			.append("			CONVERT(VARCHAR(10),AluDtNasc,103) AluDtNasc,  ")
			.append("			AluEndereco, ")
			.append("			AluEndCidade, ")
			.append("			AluTelefone, ")
			.append("			AluIdentidade,")
			.append("			CurNomeTurno = CASE CurTurno WHEN 1 THEN 'Diurno' WHEN 2 THEN 'Noturno' ELSE  '' END,")
			.append("			t03Denominacao,")
			.append("			AluCPF,")
			.append("			CASE AluSexo WHEN 'M' THEN ")
			.append("	'Masculino'")				
			.append("	ELSE 'Feminino'")			
			.append("	END SEXO,")				
			.append("			AluUfNasc,")
			.append("			AluEndUf, ")
			.append("			AluEndCEP ")
			.append("FROM ")
			.append("      BDSiac.dbo.Aluno ")
			.append("	LEFT JOIN ")
			.append("	BDSitab.dbo.NivelAcademico ON t03CodNivel = AluNivel")
			.append("	LEFT JOIN")
			.append("	BDSIAC.DBO.DadosOpcao DadosOpcao ON AluMatricula = DadosOpcao.DadAluMatricula AND DadosOpcao.DadRegistro = 1 AND DadosOpcao.DadPerSaidOpc = 99999")
			.append("	LEFT JOIN")
			.append("	BDSIAC.DBO.Opcao Opcao ON DadosOpcao.DadOpcOpcao = Opcao.OpcOpcao")
			.append("	LEFT JOIN")
			.append("	BDSitab.dbo.Grau Grau ON Grau.t02CodGrau = Opcao.OpcGrau")
			.append("	LEFT JOIN")
			.append("	BDSiac.dbo.Curso curso ON Opcao.OpcCurCurso = CURSO.CurCurso")
			.append(" WHERE Aluno.alumatricula = :pAlumatricula ");			

		final List<?> listObj = getEntityManager().createNativeQuery(sql.toString())
			.setParameter("pAlumatricula", matricula)
			.getResultList();

	List<String> colunasAlias = new ArrayList<>();

	// Twenty labels, one per SELECT column in the same order; they become the keys read back
	// below.
	colunasAlias.addAll(Arrays.asList("nome", "registroAcademico", "matricula", "curso", "grau", "periodoCurso", 
		"nomePai", "nomeMae", "dataNascimento", "endereco", "cidade", "telefone", "identidade", "turno", "cursoNivel",
		"cpf", "sexo", "ufNascimento", "uf", "cep"));          
	// Checked before get(0) so that a missing student produces a validation message instead of an
	// index error.
	if (listObj.isEmpty()) {
		throw new EmsValidationException("Não foi encontrado aluno para os parâmetros informados. Parâmetro informado: " + matricula);
	}

				GenericoVO retorno = UtilApplication.getInstance().getImplementarSDK().retornaObjGenerico(colunasAlias, listObj).get(0);

				String curso = retorno.getObjGenerico().get("curso").toString();
	// The course name is rewritten through toCamelCase, which also leaves a trailing space.
	retorno.getObjGenerico().put("curso", this.toCamelCase(curso));

	String periodoCurso = retorno.getObjGenerico().get("periodoCurso").toString();

	// periodoCurso is read as four year digits followed by one period digit, so "12345" becomes
	// "1234/5"; a value shorter than five characters makes substring throw.
	StringBuffer buffer = new StringBuffer();
	buffer.append(periodoCurso.substring(0, 4));
	buffer.append("/");
	buffer.append(periodoCurso.substring(4, 5));

	retorno.getObjGenerico().put("periodoCurso", buffer.toString());


	// Fetches day, start, end and subject of each class the student took, leaving out rows whose
	// HpeMencao is TR or TJ, sorted by day and then by start time.
	String sqlTabela = "	SELECT "+
			"	Horario.HorDia,"
			+ "			Horario.HorHoraInicio,"
			+ "			Horario.HorHoraFim,"
			+ "			HPeriodo.HpeDisDisciplina "
			+ "	FROM "
			+ "	BDSiac.dbo.HPeriodo"
			+ "			INNER JOIN BDSiac.dbo.Oferta ON Oferta.OfeDisDisciplina = HPeriodo.HpeDisDisciplina "
			+ "										AND Oferta.OfeTurma = HPeriodo.HpeTurma "
			+ "										AND Oferta.OfePerRef = HPeriodo.HpePerPeriodo"
			+ "			INNER JOIN BDSiac.dbo.Horario ON OfeIdOferta = HorOfeIdOferta "
			+ "	WHERE "
			+ "	HPeriodo.HpeAluMatricula = "+ matricula +"	AND		HPeriodo.HpeMencao NOT IN ('TR','TJ')"
			+ "	ORDER BY "
			+ "	HorDia, HorHoraInicio";















	final List<?> tabela = getEntityManager().createNativeQuery(sqlTabela)
			.getResultList();

	List<String> colunasAliasTabela = new ArrayList<>();

	colunasAliasTabela.addAll(Arrays.asList("HorDia", "HorHoraInicio", "HorHoraFim", 
			"HpeDisDisciplina"));   

	// Rows become GenericoVOs keyed by these four labels, which the grid-filling loop reads back.
	List<GenericoVO> tabelaVO = UtilApplication.getInstance().getImplementarSDK().retornaObjGenerico(colunasAliasTabela, tabela);

	List<GenericoVO> ocorrencias = new Vector<GenericoVO>();

	// Both arrays have nine entries, one per grid row; turno holds the shift label shown in the
	// last cell of some rows.
	String [] horaDia ={"06-08","08-10","10-12", "12-14", "14-16", "16-18", "18-20","20-22",  "22-24"};
	String [] turno ={"", "MATUTINO","", "", "VESPERTINO","", "", "NOTURNO", ""};

	// Each row is a Vector of eight cells: the time band at index 0, six "---" placeholders at 1
	// to 6, and the shift label at 7.
	for (int i = 0; i < 9 ;i++) {

		GenericoVO dados = new GenericoVO();
		Vector colunas = new Vector();
		colunas.add(horaDia[i]);
		for (int j = 1; j < 7; j++) {
			colunas.add("---");
		}
		colunas.add(turno[i]);
		dados.getObjGenerico().put("linhaTabela", colunas);

		ocorrencias.add(dados);
	}



	// Row start times in the same order as horaDia, so indexOf on this list gives the grid row.
	Vector<String> horarios = new Vector<String>();

	horarios.add("600");
	horarios.add("800");
	horarios.add("1000");
	horarios.add("1200");
	horarios.add("1400");
	horarios.add("1600");
	horarios.add("1800");
	horarios.add("2000");
	horarios.add("2200");


	// maps a class start time to the start time of its row in the grid
	HashMap horariosAlternativos = new HashMap();
	horariosAlternativos.put("1100", "1000");
	horariosAlternativos.put("1150", "1000");
	horariosAlternativos.put("1205", "1200");
	horariosAlternativos.put("1230", "1200");
	horariosAlternativos.put("1250", "1200");
	horariosAlternativos.put("1000", "1200");
	horariosAlternativos.put("1330", "1200");
	horariosAlternativos.put("1430", "1400");
	horariosAlternativos.put("1455", "1400");
	horariosAlternativos.put("1530", "1400");
	horariosAlternativos.put("1540", "1400");
	horariosAlternativos.put("1550", "1400");
	horariosAlternativos.put("1700", "1600");
	horariosAlternativos.put("1745", "1600");
	horariosAlternativos.put("1750", "1600");
	horariosAlternativos.put("1755", "1600");
	horariosAlternativos.put("1815", "1800");
	horariosAlternativos.put("1820", "1800");
	horariosAlternativos.put("1830", "1800");
	horariosAlternativos.put("1900", "1800");
	horariosAlternativos.put("2010", "2000");
	horariosAlternativos.put("2040", "2000");
	horariosAlternativos.put("2050", "2000");
	horariosAlternativos.put("2100", "2000");
	horariosAlternativos.put("2150", "2000");

	horariosAlternativos.put("700", "600");
	horariosAlternativos.put("730", "600");

	horariosAlternativos.put("810", "800");
	horariosAlternativos.put("820", "800");
	horariosAlternativos.put("830", "800");
	horariosAlternativos.put("850", "800");
	horariosAlternativos.put("900", "800");
	horariosAlternativos.put("950", "800");

	// Row starts map to themselves so that exact start times also pass the lookup below. Every
	// value in the map is one of the nine entries in horarios, so indexOf always finds a row.
	horariosAlternativos.put("600", "600");
	horariosAlternativos.put("800", "800");
	horariosAlternativos.put("1000", "1000");
	horariosAlternativos.put("1200", "1200");
	horariosAlternativos.put("1400", "1400");
	horariosAlternativos.put("1600", "1600");
	horariosAlternativos.put("1800", "1800");
	horariosAlternativos.put("2000", "2000");
	horariosAlternativos.put("2200", "2200");

	// Marks each class in the grid. For example, a class with HorDia 3 starting at "1455" maps to
	// "1400", which is index 4 (row "14-16", shift VESPERTINO), and cell 2 of that row becomes
	// "SIM". Start times absent from the map are printed and skipped.
	for (int i = 0; i < tabelaVO.size() ;i++) {

		GenericoVO dadosBanco = tabelaVO.get(i);
		// HorDia must be numeric or parsing throws. A value d sets cell d-1, so values 2 to 7 land
		// in the six placeholder cells.
		int dia = new Integer(dadosBanco.getObjGenerico().get("HorDia").toString());
		String HorHoraInicio = dadosBanco.getObjGenerico().get("HorHoraInicio").toString();

		if (horariosAlternativos.get(HorHoraInicio) != null) {
			HorHoraInicio = horariosAlternativos.get(HorHoraInicio).toString();        				


			Vector v = (Vector) (ocorrencias.get(horarios.indexOf(HorHoraInicio))).getObjGenerico().get("linhaTabela");

			v.set(dia-1, "SIM");
		}
		else {
			System.out.println("[ERRO] Horário não encontrado na grade horária "+HorHoraInicio);
		}

	}       		

	retorno.getObjGenerico().put("ocorrencias", ocorrencias);

	// Uses the first period returned by getPeriodoPosAtual; an empty list would make get(0) throw.
	Periodo p = AcademicoInfra.getInstance().getPeriodoRepository().getPeriodoPosAtual().get(0);

	String periodo = new SimpleDateFormat("dd/MM/yyyy").format(p.getPerDtInicio());

	periodo += " - " + new SimpleDateFormat("dd/MM/yyyy").format(p.getPerDtFim());

	retorno.getObjGenerico().put("periodo", periodo);

	String ano = p.getPerPeriodo().toString().substring(0, 4);
	String sem = p.getPerPeriodo().toString().substring(4, 5);

	// sem is a single character, so at most one replacement applies: 1, 2 or 0 become the
	// Portuguese period names, and any other digit stays as it is.
	sem = sem.replaceAll("1", "primeiro período ");        	
	sem = sem.replaceAll("2", "segundo período ");
	sem = sem.replaceAll("0", "período especial de verão ");

	retorno.getObjGenerico().put("periodoDescricao", "        Declaramos, a pedido e para os devidos fins, que o aluno acima identificado está devidamente matriculado no "+sem+
			"de "+ano + ", cumprindo o seguinte HORÁRIO DE AULAS:");

	return retorno;

}	

/**
 * Lowercases the text, splits it on whitespace and capitalizes the first letter of each word,
 * appending a space after every word. "ENGENHARIA DE SOFTWARE" therefore returns "Engenharia De
 * Software " with a trailing space. Null and empty input come back unchanged, and input made only
 * of whitespace returns an empty string.
 */
public String toCamelCase(String str) {
	int strLen;
	if (str == null || (strLen = str.length()) == 0) {
		return str;
	}
	StringTokenizer token = new StringTokenizer(str.toLowerCase());
	StringBuffer retorno = new StringBuffer(strLen);
	while (token.hasMoreTokens()) {
		String palavra = token.nextToken();
		retorno.append(Character.toTitleCase(palavra.charAt(0)))
		.append(palavra.substring(1))
		.append(" ");
	}
	return retorno.toString();
}

}
