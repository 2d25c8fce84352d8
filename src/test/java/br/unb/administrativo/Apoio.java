package br.unb.administrativo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** What the administrativo tests share: a filter in the query string and the text of a PDF's first page (its lines joined). */
public final class Apoio {

	private Apoio() {
	}

	public static String filtro(String json) {
		return "filter=" + URLEncoder.encode(json, StandardCharsets.UTF_8);
	}

	public static String texto(byte[] pdf) throws Exception {
		return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1).replaceAll("\\s+", " ");
	}
}
