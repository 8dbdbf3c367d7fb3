/*
 * Drives the finite-difference editor's grid generator through its Swing controls and also calls
 * the two grid generators directly on a hand-built 2D earth. It checks cell counts shown in text
 * fields and the colours of the drawn grid. It also checks the z nodes, which resistivity each
 * cell takes, and how irregular cell widths grow.
 */
package Extension.FD.toolbar.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DataStructures.Point3D;

import EM.earth2D.EarthModel2D;

import Extension.FD.FiniteDifferenceGrid;
import Extension.FD.FiniteDifferenceGrid3D;
import Extension.FD.IrregularFiniteDifferenceGrid3D;
import Extension.FD.Main;

import Image.JPanelToJpeg;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

public class ToolbarEditorGeneratorTest {

	private static int count(javax.swing.JTextField f){
		// The fields show counts as plain integers; parseInt throws if they show anything else.
		return Integer.parseInt(f.getText());
	}

	@Test
	public void generatesRegularAndIrregularGridsAndDrawsThem() {
		Main main = new Main();
		ToolbarEditorGenerator g = main.editor.generator;
		// doClick runs the button's listeners before returning, so the fields are updated when the
		// next line reads them.
		g.generateGrid.doClick();
		int regular = count(g.numberXCells);
		assertEquals(400, regular);
		// The total shown is the x count times the z count.
		assertEquals(regular * count(g.numberZCells), count(g.numberOfCells));

		BufferedImage im = JPanelToJpeg.getBufferedImage(main.editor.getSelectedEditor());
		// water (0.3 Ohm m) is shaded blue, the sediment (1.5 Ohm m) below it green
		Color water = new Color(im.getRGB(400, 50));
		Color sediment = new Color(im.getRGB(400, 350));
		assertTrue(water.getBlue() > water.getGreen() + 40);
		assertTrue(sediment.getGreen() > sediment.getBlue() + 20);

		g.gridType.setSelectedIndex(g.IRREGULAR_FINITE_DIFFERENCE);
		g.generateGrid.doClick();
		// The irregular grid needs fewer x cells than the regular one's 400.
		assertTrue(count(g.numberXCells) < regular);

		g.gridType.setSelectedIndex(g.REGULAR_FINITE_DIFFERENCE);
		// The count goes from 400 to 800 with no further click, so changing this value alone
		// regenerates the grid.
		g.xDiscretisation.setValue(25);
		assertEquals(2 * regular, count(g.numberXCells));

		// the third type has no generator: the grid shown stays
		g.gridType.setSelectedIndex(2);
		g.generateGrid.doClick();
		assertEquals(2 * regular, count(g.numberXCells));
	}

	/**
	 * A lithology is a Properties object whose "resistivity" entry is a string.
	 */
	private static Properties lithology(String resistivity){
		Properties p = new Properties();
		p.setProperty("resistivity", resistivity);
		return p;
	}

	private static ArrayList<Point3D> level(double z){
		// A flat line at depth z across the whole model, from x = -1000 to 1000.
		return new ArrayList<Point3D>(Arrays.asList(new Point3D(-1000, 0, z), new Point3D(1000, 0, z)));
	}

	/** Cells are 100 m wide and, above the seafloor at -200 m, 50 m high. */
	@Test
	public void cellsTakeTheWaterRowOrTheLithologyOfTheHorizonAbove() {
		EarthModel2D earth = new EarthModel2D();
		earth.setBathymetry(level(-200));
		earth.setHorizons(new ArrayList<ArrayList<Point3D>>(Arrays.asList(level(-400), level(-600))), new ArrayList<Properties>(Arrays.asList(lithology("2"), lithology("5"))));
		// Pairs of depth and resistivity: 0.3 from 0 m and 0.4 from -150 m.
		earth.setWaterColumnResistivity(new ArrayList<ArrayList<Double>>(Arrays.asList(new ArrayList<Double>(Arrays.asList(0.0, 0.3)), new ArrayList<Double>(Arrays.asList(-150.0, 0.4)))));
		FiniteDifferenceGrid grid = FiniteDifferenceGrid3D.generateGrid(null, 1.5, 100, 100, 10, 50, earth, new Main().toolbar.surveyGeometry.s, new Point3D(-1000, 0, 0), new Point3D(1000, 0, -1000));
		assertEquals(20, grid.getNX());
		// 50 m steps down to the -200 m seafloor, then steps growing by 1.5 from 100 m: 100, 150
		// and 225 reach -675. The next step of 337.5 would pass the bottom, so the last node is
		// cut to -1000.
		assertEquals(Arrays.asList(0.0, -50.0, -100.0, -150.0, -200.0, -300.0, -450.0, -675.0, -1000.0), Arrays.asList(Arrays.stream(grid.z).boxed().toArray()));
		// Column 10 is the cell from x = 0 to 100, as 2000 m split into 100 m cells gives 20.
		double[] column = grid.resistivity[10];
		assertEquals(0.3, column[0], 0);
		assertEquals(0.4, column[3], 0);
		// The cell just below the seafloor, above the first horizon at -400, already holds 2. The
		// cell from -450 to -675 also holds 2 though it reaches past -600, and 5 starts with the
		// cell from -675.
		assertEquals(2, column[4], 0);
		assertEquals(2, column[6], 0);
		assertEquals(5, column[7], 0);

		// The same earth with a growth of 2 in place of 1.5.
		FiniteDifferenceGrid irregular = IrregularFiniteDifferenceGrid3D.generateGrid(null, 2, 100, 100, 10, 50, earth, new Main().toolbar.surveyGeometry.s, new Point3D(-1000, 0, 0), new Point3D(1000, 0, -1000));
		// a receiver sits at x = -1000: 100 m there, then 100 x 2^(100 / 100)
		assertEquals(100, irregular.x[1] - irregular.x[0], 1e-9);
		assertEquals(200, irregular.x[2] - irregular.x[1], 1e-9);
	}
}
