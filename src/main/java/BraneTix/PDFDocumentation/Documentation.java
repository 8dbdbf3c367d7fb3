/*
 * Adds one assignment page to an iText PDF. The page has a bold heading with the model number and
 * whether the target body is on, then one full-width table row holding the answer text and two
 * images loaded from files. The document must already be open, as iText requires before adding
 * content.
 */
package BraneTix.PDFDocumentation;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Documentation {

	/** A 16:9 landscape page, in points. */
	public static final Rectangle PRESENTATION = new Rectangle(960, 540);

	/**
	 * Adds one page: a title, then the answer text beside the earth and data images.
	 */
	public static void assignmentDocument(Document document, File earthImage, File dataImage, ArrayList<String> text, int modelNumber, boolean bodyOn) throws DocumentException, IOException {
		document.newPage();
		document.add(new Paragraph("Assignment " + modelNumber + (bodyOn ? " B: with target body" : " A: layered earth"), new Font(Font.FontFamily.HELVETICA, 20, Font.BOLD)));
		Paragraph answer = new Paragraph();
		for(String s : text){
			// Strings are appended with no separator, so any line breaks must already be in the
			// strings.
			answer.add(s.replace("\t", "    "));
		}
		// Relative widths 3:2:4 give the text a third of the row, the earth image two ninths and
		// the data image four ninths.
		PdfPTable table = new PdfPTable(new float[]{3, 2, 4});
		table.setWidthPercentage(100);
		table.setSpacingBefore(10);
		table.addCell(new PdfPCell(answer));
		// The true flag scales each image to fit its cell's width.
		table.addCell(new PdfPCell(Image.getInstance(earthImage.getPath()), true));
		table.addCell(new PdfPCell(Image.getInstance(dataImage.getPath()), true));
		document.add(table);
	}
}
