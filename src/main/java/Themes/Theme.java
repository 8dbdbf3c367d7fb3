/*
 * Lists the names of Substance look-and-feel skins and applies a chosen skin on the Swing event
 * thread. setDefaultTheme queues a task that finds the named skin among all installed skins and
 * sets it. When inversion or negation is requested, that task builds a SkinChanger whose update
 * queues a second task, which transforms the current skin and refreshes every open window.
 * setUIFont separately swaps the font resources held in the UIManager defaults.
 */
package Themes;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.ColorSchemeTransform;
import org.pushingpixels.substance.api.SubstanceColorScheme;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.skin.SkinInfo;

public class Theme {

	public static final String AUTUMN = "Autumn";
	public static final String BUSINESS = "Business";
	public static final String BUSINESS_BLACK_STEEL = "Business Black Steel";
	public static final String BUSINESS_BLUE_STEEL = "Business Blue Steel";
	public static final String CHALLENGER_DEEP = "Challenger Deep";
	public static final String CREME = "Creme";
	public static final String CREME_COFFEE = "Creme Coffee";
	public static final String DUST = "Dust";
	public static final String DUST_COFFEE = "Dust Coffee";
	public static final String EMERALD_DUSK = "Emerald Dusk";
	public static final String GEMINI = "Gemini";
	public static final String GRAPHITE = "Graphite";
	public static final String GRAPHITE_AQUA = "Graphite Aqua";
	public static final String GRAPHITE_GLASS = "Graphite Glass";
	public static final String MAGELLAN = "Magellan";
	public static final String MIST_AQUA = "Mist Aqua";
	public static final String MIST_SILVER = "Mist Silver";
	public static final String MODERATE = "Moderate";
	public static final String NEBULA = "Nebula";
	public static final String NEBULA_BRICK_WALL = "Nebula Brick Wall";
	public static final String OFFICE_BLUE_2007 = "Office Blue 2007";
	public static final String OFFICE_SILVER_2007 = "Office Silver 2007";
	public static final String RAVEN = "Raven";
	public static final String SAHARA = "Sahara";
	public static final String TWILIGHT = "Twilight";


	/**
	 * Builds a new vector on each call, with the names in the order they are added; each name is
	 * meant to match a key of SubstanceLookAndFeel.getAllSkins().
	 */
	public static Vector<String> getThemes() {
		Vector<String> themes = new Vector<>();

		themes.add(AUTUMN);
		themes.add(BUSINESS);
		themes.add(BUSINESS_BLACK_STEEL);
		themes.add(BUSINESS_BLUE_STEEL);
		themes.add(CHALLENGER_DEEP);
		themes.add(CREME);
		themes.add(CREME_COFFEE);
		themes.add(DUST);
		themes.add(DUST_COFFEE);
		themes.add(EMERALD_DUSK);
		themes.add(GEMINI);
		themes.add(GRAPHITE);
		themes.add(GRAPHITE_AQUA);
		themes.add(GRAPHITE_GLASS);
		themes.add(MAGELLAN);
		themes.add(MIST_AQUA);
		themes.add(MIST_SILVER);
		themes.add(MODERATE);
		themes.add(NEBULA);
		themes.add(NEBULA_BRICK_WALL);
		themes.add(OFFICE_BLUE_2007);
		themes.add(OFFICE_SILVER_2007);
		themes.add(RAVEN);
		themes.add(SAHARA);
		themes.add(TWILIGHT);

		return themes;
	}

	public static void setDefaultTheme(final String defaultSkin, final boolean invert, final boolean negate,
			final Component c) {
		try {
			Runnable r = new Runnable() {
				public void run() {
					Map<String, SkinInfo> skinMap = SubstanceLookAndFeel.getAllSkins();

					for (Map.Entry<String, SkinInfo> en : skinMap.entrySet()) {
						try {
							// Only an exact, case-sensitive key match sets the skin, so an unknown
							// name leaves the current skin in place; an exception from one entry
							// is swallowed and the loop goes on.
							if (en.getKey().equals(defaultSkin)) {
								SubstanceLookAndFeel.setSkin(en.getValue().getClassName());
							}
						} catch (Exception ecx) {
						}
					}

					SkinChanger s = new SkinChanger(new ColorSchemeTransform() {

						@Override
						public SubstanceColorScheme transform(SubstanceColorScheme colorScheme) {
							// Exactly one flag must be set for a change: invert=true with
							// negate=true, or both false, returns the scheme unchanged.
							if (invert && !negate) {
								return colorScheme.invert();
							} else if (negate && !invert) {
								return colorScheme.negate();
							}
							return colorScheme;
						}
					}, "Inverted current", c, defaultSkin, negate, negate);
					// update defers its work again through invokeLater, so the transform runs only
					// after this task has finished setting the base skin.
					if (invert || negate)
						s.update();

				}
			};
			// All skin work is deferred to the event thread, so this method returns before any
			// skin is applied.
			SwingUtilities.invokeLater(r);
		} catch (Exception e) {

		}
	}


	/**
	 * Applies a color transform to the current skin, either directly through update or as a
	 * listener on an action event.
	 */
	protected static class SkinChanger implements ActionListener {
		protected ColorSchemeTransform transform;
		protected String name;

		/**
		 * These fields are stored but not read by update, which uses only transform and name.
		 */
		final String defaultSkin;
		final boolean invert, negate;

		Component c;

		public SkinChanger(ColorSchemeTransform transform, String name, Component c, String defaultSkin,
				boolean invert, boolean negate) {
			this.transform = transform;
			this.name = name;
			this.c = c;

			this.defaultSkin = defaultSkin;
			this.invert = invert;
			this.negate = negate;

		}

		/**
		 * Queues update, which queues its own task, so the skin changes two event-thread turns
		 * after the action.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					update();
				}
			});
		}

		/**
		 * Transforms whatever skin is current when the task runs, so each call stacks on the
		 * result of the previous one.
		 */
		public void update() {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// apply the transform to the current skin and refresh all open windows
					SubstanceLookAndFeel.setSkin(SubstanceLookAndFeel.getCurrentSkin().transform(transform, name));
					for (Window window : Frame.getWindows()) {
						SwingUtilities.updateComponentTreeUI(window);
					}
				}
			});
		}
	}




	/**
	 * Replaces only entries whose value is a FontUIResource and leaves all other defaults as they
	 * are; components that already exist keep their old fonts until their UI is updated.
	 */
	public static void setUIFont(javax.swing.plaf.FontUIResource f) {
		java.util.Enumeration keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof javax.swing.plaf.FontUIResource) {
				UIManager.put(key, f);
			}
		}
	}
}
