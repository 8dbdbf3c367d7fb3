/*
 * Builds a program window whose target and background earths get the same four layers. It runs the
 * investigation with and without the target body and checks that the body alters only target data
 * whose transmitter-receiver path crosses its x extent. Each run replaces the surveys held by the
 * first viewer, so every survey is read straight after its own run.
 */
package BraneTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import EM.data.FDDatatype;
import EM.survey.Survey;
import EM.survey.receiver.Receiver;
import EM.survey.transmitter.ElectricBipoleTransmitter;

import Structures.LayeredEarth;

import org.junit.Test;

public class InvestigationTest {

	/** Water 1000 m, 100 m and 600 m of sediment, then the halfspace. */
	public static BraneTix_2 window(){
		BraneTix_2 main = new BraneTix_2(false);
		// Both earths are given identical layers, so any gap between target and background data
		// can come only from the body.
		for(boolean target : new boolean[]{true, false}){
			LayeredEarth e = main.investigation.settings.earthLayering.getLayeredEarth(target);
			e.addLayer(1000, 0.3, 100);
			e.addLayer(100, 2, 100);
			e.addLayer(600, 1.5, 100);
			e.addLayer(10000, 2, 100);
		}
		return main;
	}

	private static double amplitudeAt(Survey s, double x){
		for(Object i : s.dataTable.getAllItems()){
			FDDatatype d = (FDDatatype) i;
			// The x positions are compared exactly; this suits receivers placed on whole-metre
			// positions.
			if(((Receiver) s.receiverTable.getItem(d.recID)).getPosition().getX() == x){
				return d.field.primary.E.x.getAmplitude();
			}
		}
		// Throwing here makes a missing receiver fail the test instead of yielding a made-up
		// amplitude.
		throw new AssertionError("no receiver at " + x);
	}

	/** The default body lies from x = -4000 to -1000, 500 m below the seafloor. */
	@Test
	public void theBodyChangesOnlyTargetDataWhosePathCrossesIt() {
		Investigation inv = window().investigation;
		// The body is switched on, but this first run uses the default algorithm, and its data
		// serve as the "without" case.
		inv.settings.earthBodies.enableTargetBody.setSelected(true);
		inv.executeAndWait();
		Survey without = inv.settings.viewer.views.get(0).targetSurvey;
		assertEquals(101, without.dataTable.getAllItems().size());
		// The transmitter sits at 950 m, 50 m above the 1000 m seafloor.
		assertEquals(950, ((ElectricBipoleTransmitter) without.transmitterTable.getItem(0)).getPosition().getZ(), 0);

		inv.selectedAlgorithm = Investigation.LAYERED_EARTH_WITH_BODY;
		inv.executeAndWait();
		Survey with = inv.settings.viewer.views.get(0).targetSurvey;
		Survey background = inv.settings.viewer.views.get(0).backgroundSurvey;
		// A receiver at -3000 lies inside the body's range of -4000 to -1000, so its path crosses
		// the body wherever the transmitter is. The receiver at 3000 lies outside that range and
		// must keep its value.
		assertNotEquals(amplitudeAt(without, -3000), amplitudeAt(with, -3000), 0);
		assertEquals(amplitudeAt(without, 3000), amplitudeAt(with, 3000), 0);
		// The background survey stays free of the body.
		assertEquals(amplitudeAt(without, -3000), amplitudeAt(background, -3000), 0);

		inv.settings.earthBodies.enableTargetBody.setSelected(false);
		inv.executeAndWait();
		// With the body switched off again, the body algorithm gives the same data as the first
		// run.
		assertEquals(amplitudeAt(without, -3000), amplitudeAt(inv.settings.viewer.views.get(0).targetSurvey, -3000), 0);
	}
}
