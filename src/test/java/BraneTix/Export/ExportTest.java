/*
 * Runs the default investigation from InvestigationTest's window, then exports every viewer first
 * as images and then as text. It checks the file names, the snapshot width and the layout of the
 * text rows.
 */
package BraneTix.Export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import BraneTix.BraneTix_2;
import BraneTix.InvestigationTest;
import BraneTix.Viewer.Viewer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void exportsEachViewersSnapshotAndData() throws Exception {
		BraneTix_2 main = InvestigationTest.window();
		main.investigation.executeAndWait();
		ArrayList<Viewer> views = main.investigation.settings.viewer.views;

		// The number 42 shows up zero-padded to six digits in the file name, and viewers are
		// counted from 1.
		ImageExport.export(views, "run", dir.getRoot().getPath(), 42);
		BufferedImage im = ImageIO.read(new File(dir.getRoot(), "Snapshot_Viewer_1_000042.jpg"));
		assertEquals(views.get(0).getWidth(), im.getWidth());

		TextExport.export(views, "run", dir.getRoot().getPath(), 7);
		List<String> lines = Files.readAllLines(new File(dir.getRoot(), "run7.txt").toPath());
		assertEquals(1 + 2 * 101, lines.size());
		assertTrue(lines.get(101).startsWith("7\t1000.0\tTarget\t"));
		assertTrue(lines.get(102).startsWith("7\t1000.0\tBack\t"));
	}
}
