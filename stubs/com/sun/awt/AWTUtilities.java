/*
 * Stand-in for com.sun.awt.AWTUtilities, the JDK 8 class that Java 11 removed. Substance 7.3 calls
 * these two members; they hand on to GraphicsDevice and Window.
 */
package com.sun.awt;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Shape;
import java.awt.Window;

public class AWTUtilities {

	public enum Translucency {
		PERPIXEL_TRANSPARENT
	}

	public static boolean isTranslucencySupported(Translucency translucency){
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.valueOf(translucency.name()));
	}

	public static void setWindowShape(Window window, Shape shape){
		window.setShape(shape);
	}
}
