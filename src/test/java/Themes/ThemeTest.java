/*
 * Checks the look-and-feel helper. It sets a named Substance skin, then the inverted variant, then
 * installs one font for all UIManager font entries.
 */
package Themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Font;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.junit.Test;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;

public class ThemeTest {

	/**
	 * Skin changes may be queued on the event thread. Each invokeAndWait waits for everything
	 * queued before it, and the repeats also catch tasks those posted in turn.
	 */
	private static void flushEventQueue() throws Exception {
		for(int i = 0; i < 4; i++){
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		}
	}

	@Test
	public void setsTheNamedSkinAndInvertsIt() throws Exception {
		assertTrue(Theme.getThemes().contains(Theme.RAVEN));
		Theme.setDefaultTheme(Theme.RAVEN, false, false, null);
		flushEventQueue();
		assertEquals("Raven", SubstanceLookAndFeel.getCurrentSkin().getDisplayName());

		// With the inversion flag set, the skin reports itself as "Inverted current".
		Theme.setDefaultTheme(Theme.CREME, true, false, null);
		flushEventQueue();
		assertEquals("Inverted current", SubstanceLookAndFeel.getCurrentSkin().getDisplayName());
	}

	@Test
	public void setUIFontReplacesEveryFontResource() {
		FontUIResource f = new FontUIResource("Dialog", Font.BOLD, 17);
		Theme.setUIFont(f);
		// assertSame requires the very object passed in, not an equal font.
		assertSame(f, UIManager.get("Label.font"));
		assertSame(f, UIManager.get("Button.font"));
	}
}
