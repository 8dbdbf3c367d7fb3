/*
 * Builds the left-hand settings column from three titled panels: the viewer profile, the survey
 * frequency and the target body. It also holds a fourth, the earth layering, which the main window
 * places on its own. Every slider reads back in physical units through SliderPanel's scaling, and
 * each constructor sets its defaults after its sliders exist. Investigation reads the public
 * fields directly each time it runs.
 */
package BraneTix;

import BraneTix.Viewer.Viewer;

import GUI.ChangeListener;
import GUI.SliderPanel;

import Structures.LayeredEarth;
import Structures.LayeredEarthGrid;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * The investigation's settings, each part a panel of its controls. Lengths are in m, x east of the
 * transmitter, depths below the seafloor.
 */
public class Settings extends JPanel {

	public ViewerSettings viewer = new ViewerSettings();
	public SurveySettings survey = new SurveySettings();
	public EarthBodies earthBodies = new EarthBodies();
	public EarthLayering earthLayering = new EarthLayering();

	public Settings() {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(viewer);
		add(survey);
		// earthLayering is left out of this column because the main window adds it to its east
		// side, and a Swing component can have only one parent.
		add(earthBodies);
	}

	public static class ViewerSettings extends JPanel {
		/**
		 * Starts unflagged and is shared by both profile sliders, so a move of either one sets it.
		 */
		ChangeListener listener = new ChangeListener(false);
		/**
		 * Zero decimals, so whole metres from 0 to 20000.
		 */
		public SliderPanel profileEast = new SliderPanel(listener, 0, 20000, 0, true, "Profile East", "m", JSlider.HORIZONTAL);
		public SliderPanel profileWest = new SliderPanel(listener, 0, 20000, 0, true, "Profile West", "m", JSlider.HORIZONTAL);
		/** Receiver spacings in m. */
		public JComboBox<Integer> profileResolution = new JComboBox<Integer>(new Integer[]{10, 25, 50, 100, 250, 500, 1000});
		public ArrayList<Viewer> views = new ArrayList<Viewer>();

		ViewerSettings() {
			super(new GridLayout(0, 1));
			setBorder(BorderFactory.createTitledBorder("Viewer"));
			profileEast.setValue(5000);
			profileWest.setValue(5000);
			// Index 3 selects 100 m. With the default 5000 m east and west, Investigation places
			// floor(10000 / 100) + 1 = 101 receivers.
			profileResolution.setSelectedIndex(3);
			// Only one viewer is created; both Investigation and the main window use index 0.
			views.add(new Viewer());
			add(profileEast);
			add(profileWest);
			add(profileResolution);
		}
	}

	public static class SurveySettings extends JPanel {
		ChangeListener listener = new ChangeListener(false);
		/**
		 * Two decimals: the slider holds 1 to 1000 in hundredths, so the default of 0.5 Hz is
		 * slider value 50.
		 */
		public SliderPanel frequency = new SliderPanel(listener, 0.01, 10, 2, true, "Frequency", "Hz", JSlider.HORIZONTAL);

		SurveySettings() {
			super(new BorderLayout());
			setBorder(BorderFactory.createTitledBorder("Survey"));
			frequency.setValue(0.5);
			add(frequency);
		}
	}

	public static class EarthBodies extends JPanel {
		public JCheckBox enableTargetBody = new JCheckBox("Target Body");
		public TargetBody target = new TargetBody();

		EarthBodies() {
			super(new BorderLayout());
			setBorder(BorderFactory.createTitledBorder("Earth Bodies"));
			add(enableTargetBody, BorderLayout.NORTH);
			add(target);
		}
	}

	public static class TargetBody extends JPanel {
		ChangeListener listener = new ChangeListener(false);
		/**
		 * Three decimals, so the integer range is 100 to 1,000,000; bodyX's reaches ±20,000,000,
		 * still within int.
		 */
		public SliderPanel resistivity = new SliderPanel(listener, 0.1, 1000, 3, true, "Resistivity", "Ohm m", JSlider.HORIZONTAL);
		public SliderPanel bodyX = new SliderPanel(listener, -20000, 20000, 3, true, "X", "m", JSlider.HORIZONTAL);
		public SliderPanel bodyLengthX = new SliderPanel(listener, 0, 20000, 3, true, "Length X", "m", JSlider.HORIZONTAL);
		public SliderPanel bodyZ = new SliderPanel(listener, 0, 5000, 3, true, "Depth", "m", JSlider.HORIZONTAL);

		TargetBody() {
			super(new GridLayout(0, 1));
			resistivity.setValue(50);
			bodyX.setValue(-4000);
			bodyLengthX.setValue(3000);
			bodyZ.setValue(500);
			add(resistivity);
			add(bodyX);
			add(bodyLengthX);
			add(bodyZ);
		}
	}

	/**
	 * The target and background layered earths; the panel shows the target's.
	 */
	public static class EarthLayering extends JPanel {
		private final LayeredEarth target = new LayeredEarth();
		private final LayeredEarth background = new LayeredEarth();
		/**
		 * The panel shows the target earth's own grid component, and the background earth has no
		 * panel.
		 */
		public LayeredEarthGrid targetGrid = target.grid;

		EarthLayering() {
			super(new BorderLayout());
			setBorder(BorderFactory.createTitledBorder("Target Earth"));
			add(targetGrid);
		}

		/**
		 * true gives the target earth and false the background; Investigation computes one survey
		 * from each.
		 */
		public LayeredEarth getLayeredEarth(boolean target){
			return target ? this.target : background;
		}
	}
}
