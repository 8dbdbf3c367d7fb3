/*
 * Runs the assignment generator end to end under a German default locale and checks what it leaves
 * in the assignments folder. Each of twenty models gets an A and a B pass, and each pass has a
 * data table, an answer file and two images. The folder also holds a forty-line water resistivity
 * list and a forty-page PDF. The folder is cleared first, so files from an earlier run cannot
 * satisfy the checks.
 */
package BraneTix.AssignmentCreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.pdf.PdfReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;

public class AssignmentCreatorTest {

	private static double exAmplitude(String row){
		// Double.parseDouble ignores the locale and throws on a comma, so reading column 30 also
		// requires the rows to be written with decimal points despite the German default.
		return Double.parseDouble(row.split("\t")[30]);
	}

	@Test
	public void writesTwentyModelsWithAAndBPasses() throws Exception {
		File dir = new File("assignments");
		if(dir.exists()){
			// Reverse order puts every path after its own children, so files and subfolders are
			// deleted before the folder that holds them, which must be empty to go.
			Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		// a comma decimal separator, as in German
		Locale.setDefault(Locale.GERMANY);
		AssignmentCreator.main(new String[0]);

		for(int model = 1; model <= 20; model++){
			for(String pass : new String[]{"A", "B"}){
				// For example model 3, pass B gives "03_B", the stem shared by the table, the
				// answer file and both images.
				String id = String.format("%02d_%s", model, pass);
				List<String> rows = Files.readAllLines(new File(dir, id + ".txt").toPath());
				// receivers every 500 m from -13000 to 13000
				assertEquals(1 + 53, rows.size());
				// The third column is the row type; the first data row comes from the target
				// survey.
				assertEquals("Target", rows.get(1).split("\t")[2]);
				// Rows 1 to 53 hold receivers from x = -13000 upward in 500 m steps. Row 26 is at
				// -500 and row 28 at 500, so both checks compare a far end with a receiver near
				// the middle.
				assertTrue(exAmplitude(rows.get(1)) < exAmplitude(rows.get(26)));
				assertTrue(exAmplitude(rows.get(53)) < exAmplitude(rows.get(28)));
				assertTrue(new File(dir, "Answers/Images/" + id + ".txt").exists());
				BufferedImage earth = ImageIO.read(new File(dir, "Answers/Images/Earth_" + id + ".jpeg"));
				// Pixels 20 rows from the top and from the bottom must differ, so the picture
				// shows more than one shade down the earth.
				assertNotEquals(earth.getRGB(100, 20), earth.getRGB(100, earth.getHeight() - 20));
				assertTrue(ImageIO.read(new File(dir, "Answers/Images/Data_" + id + ".jpeg")).getWidth() > 0);
			}
		}
		// 40 is the 20 models times the two passes.
		assertEquals(40, Files.readAllLines(new File(dir, "waterResistivites.txt").toPath()).size());
		assertEquals(40, new PdfReader(new File(dir, "ALL_ASSIGNMENTS.pdf").getPath()).getNumberOfPages());
	}
}
