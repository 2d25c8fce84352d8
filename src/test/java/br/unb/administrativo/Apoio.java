package br.unb.administrativo;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** What the administrativo tests share: the text of a PDF's first page (its lines joined). */
public final class Apoio {

	private Apoio() {
	}

	public static String texto(byte[] pdf) throws Exception {
		// Only page 1 is read. \s+ joins lines and spacing so phrases can be searched across line
		// breaks.
		return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1).replaceAll("\\s+", " ");
	}
}
