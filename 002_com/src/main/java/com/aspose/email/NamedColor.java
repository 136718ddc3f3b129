/*
 * Keeps a fixed table of colors and compares colors by their components or by their names. Each
 * color has an optional name and red, green and blue components stored as Java bytes. A static
 * initializer fills one shared list when the class is initialized, taking each name from
 * StringDecoder.decode, and getColors hands out that same list. compareColor is the only
 * comparison routine, and compareTo just casts its argument and delegates to it, so the two always
 * give the same result. Two colors count as equal when all three components match or, failing
 * that, when both have non-empty names that agree after StringUtils.normalize.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

/**
 * Implements the raw Comparable type, so compareTo receives an Object and must cast it. The class
 * does not override equals or hashCode, so collections that rely on those methods compare
 * instances by identity rather than through compareColor.
 */
class NamedColor implements Comparable {
	/**
	 * Every caller shares this one list through getColors. The static block below fills it once
	 * during class initialization, before any caller can reach it, and list positions follow the
	 * order in which the entries are added.
	 */
	private static final List<NamedColor> colors= new List<NamedColor>();
	
	static {
		// Each component passes through a byte cast, so values above 127 wrap to negative numbers:
		// 240 is stored as -16 and 255 as -1. Values from 0 to 127, such as 0 or 127, keep their
		// value. There are 140 entries, one on each addItem line down to the end of this block.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 240, (byte) 248, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 250, (byte) 235, (byte) 215));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 255, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 127, (byte) 255, (byte) 212));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 240, (byte) 255, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 245, (byte) 245, (byte) 220));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 228, (byte) 196));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 235, (byte) 205));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 138, (byte) 43, (byte) 226));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 165, (byte) 42, (byte) 42));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 222, (byte) 184, (byte) 135));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 95, (byte) 158, (byte) 160));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 127, (byte) 255, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 210, (byte) 105, (byte) 30));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 127, (byte) 80));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 100, (byte) 149, (byte) 237));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 248, (byte) 220));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 220, (byte) 20, (byte) 60));
		// This entry has the same components as the third entry, 0, 255, 255. compareColor
		// therefore returns 0 for the pair by components alone, whatever their names.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 255, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0, (byte) 139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 139, (byte) 139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 184, (byte) 134, (byte) 11));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 169, (byte) 169, (byte) 169));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 100, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 189, (byte) 183, (byte) 107));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 139, (byte) 0, (byte) 139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 85, (byte) 107, (byte) 47));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 140, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 153, (byte) 50, (byte) 204));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 139, (byte) 0, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 233, (byte) 150, (byte) 122));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 143, (byte) 188, (byte) 139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 72, (byte) 61, (byte) 139));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 47, (byte) 79, (byte) 79));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 206, (byte) 209));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 148, (byte) 0, (byte) 211));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 20, (byte) 147));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 191, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 105, (byte) 105, (byte) 105));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 30, (byte) 144, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 178, (byte) 34, (byte) 34));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 250, (byte) 240));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 34, (byte) 139, (byte) 34));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 0, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 220, (byte) 220, (byte) 220));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 248, (byte) 248, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 215, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 218, (byte) 165, (byte) 32));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 128, (byte) 128, (byte) 128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 128, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 173, (byte) 255, (byte) 47));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 240, (byte) 255, (byte) 240));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 105, (byte) 180));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 205, (byte) 92, (byte) 92));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 75, (byte) 0, (byte) 130));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 255, (byte) 240));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 240, (byte) 230, (byte) 140));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 230, (byte) 230, (byte) 250));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 240, (byte) 245));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 124, (byte) 252, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 250, (byte) 205));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 173, (byte) 216, (byte) 230));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 240, (byte) 128, (byte) 128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 224, (byte) 255, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 250, (byte) 250, (byte) 210));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 211, (byte) 211, (byte) 211));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 144, (byte) 238, (byte) 144));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 182, (byte) 193));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 160, (byte) 122));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 32, (byte) 178, (byte) 170));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 135, (byte) 206, (byte) 250));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 119, (byte) 136, (byte) 153));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 176, (byte) 196, (byte) 222));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 255, (byte) 224));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 255, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 50, (byte) 205, (byte) 50));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 250, (byte) 240, (byte) 230));
		// This entry repeats the components 255, 0, 255 of an earlier entry, so compareColor
		// treats the two as equal without looking at their names.
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 0, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 128, (byte) 0, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 102, (byte) 205, (byte) 170));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0, (byte) 205));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 186, (byte) 85, (byte) 211));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 147, (byte) 112, (byte) 219));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 60, (byte) 179, (byte) 113));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 123, (byte) 104, (byte) 238));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 250, (byte) 154));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 72, (byte) 209, (byte) 204));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 199, (byte) 21, (byte) 133));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 25, (byte) 25, (byte) 112));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 245, (byte) 255, (byte) 250));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 228, (byte) 225));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 228, (byte) 181));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 222, (byte) 173));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0, (byte) 128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 253, (byte) 245, (byte) 230));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 128, (byte) 128, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 107, (byte) 142, (byte) 35));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 165, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 69, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 218, (byte) 112, (byte) 214));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 238, (byte) 232, (byte) 170));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 152, (byte) 251, (byte) 152));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 175, (byte) 238, (byte) 238));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 219, (byte) 112, (byte) 147));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 239, (byte) 213));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 218, (byte) 185));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 205, (byte) 133, (byte) 63));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 192, (byte) 203));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 221, (byte) 160, (byte) 221));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 176, (byte) 224, (byte) 230));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 128, (byte) 0, (byte) 128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 0, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 188, (byte) 143, (byte) 143));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 65, (byte) 105, (byte) 225));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 139, (byte) 69, (byte) 19));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 250, (byte) 128, (byte) 114));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 244, (byte) 164, (byte) 96));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 46, (byte) 139, (byte) 87));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 245, (byte) 238));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 160, (byte) 82, (byte) 45));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 192, (byte) 192, (byte) 192));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 135, (byte) 206, (byte) 235));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 106, (byte) 90, (byte) 205));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 112, (byte) 128, (byte) 144));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 250, (byte) 250));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 255, (byte) 127));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 70, (byte) 130, (byte) 180));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 210, (byte) 180, (byte) 140));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 128, (byte) 128));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 216, (byte) 191, (byte) 216));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 99, (byte) 71));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 64, (byte) 224, (byte) 208));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 238, (byte) 130, (byte) 238));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 245, (byte) 222, (byte) 179));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 255, (byte) 255));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 245, (byte) 245, (byte) 245));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 255, (byte) 255, (byte) 0));
		colors.addItem(new NamedColor(StringDecoder.decode(new byte[] {}), (byte) 154, (byte) 205, (byte) 50));
	}
	
	/**
	 * Returns the static list object itself, not a copy. An item added or removed through the
	 * result changes what every later caller of getColors sees.
	 */
	public static List<NamedColor> getColors() {
		return colors;
	}

	/**
	 * The name of the color
	 */
	private String name;
	/**
	 * The red component of the color
	 */
	private final byte red;
	/**
	 * The blue component of the color
	 */
	private final byte blue;
	/**
	 * The green component of the color
	 */
	private final byte green;

	/**
	 * Assigns the name through setName before the final components, so any later change to setName
	 * also applies here. The byte arguments are stored as given, with no range check.
	 */
	public NamedColor(String name, byte r, byte g, byte b) {
		setName(name);
		this.red = r;
		this.green = g;
		this.blue = b;
	}

	/**
	 * Constructs colors with no name
	 *
	 * @param r the red component
	 * @param g the green component
	 * @param b the blue component
	 */
	public NamedColor(byte r, byte g, byte b) {
		// name is never assigned here, so it keeps Java's default of null until setName is called.
		// Until then, compareColor has no name to fall back on and can match this color only by
		// its components.
		this.red = r;
		this.green = g;
		this.blue = b;
	}

	/**
	 * Gets name
	 *
	 * @return the name
	 */
	public final String getName() {
		// Returns null for a color built with the three-argument constructor if setName was never
		// called.
		return name;
	}

	/**
	 * Sets the name
	 *
	 * @param name the name
	 */
	public final void setName(String name) {
		// name is the only field that can change after construction, because the components are
		// final. Renaming an entry taken from the shared list changes it for every holder of that
		// list.
		this.name = name;
	}

	/**
	 * Gets the red component
	 *
	 * @return the red value
	 */
	public final byte getRed() {
		// Returns the signed stored byte, not the 0 to 255 value. For a component built from 250
		// this gives -6, and getRed() & 0xFF turns it back into 250 before arithmetic or output.
		return red;
	}

	/**
	 * Gets the blue component
	 *
	 * @return the blue value
	 */
	public final byte getBlue() {
		// Follows the same signed-byte rule as getRed. The fields are declared red, blue, green,
		// but the constructors assign by name, so each getter returns its own component.
		return blue;
	}

	/**
	 * Gets the green component
	 *
	 * @return the green value
	 */
	public final byte getGreen() {
		// Also returns a signed byte; mask it with 0xFF to recover the unsigned value.
		return green;
	}

	/**
	 * Compares the color
	 *
	 * @param color the other color
	 * @return 1 if the other color is null, 0 if the RGB values or the non-empty names match, -1 otherwise
	 */
	public final int compareColor(NamedColor color) {
		int cmp;
		// A null argument ranks this color above it. The early return also keeps the getters below
		// from being called on null.
		if (color == null) {

			return 1;
		}
		// Comparing the signed bytes for equality gives the same answer as comparing the unsigned
		// values, so a wrapped component such as -16 for 240 still matches exactly. If any single
		// component differs, the provisional result is -1.
		cmp = getRed() == color.getRed() && getBlue() == color.getBlue() && getGreen() == color.getGreen()
				? 0
				: -1;
		// The name fallback runs only when the components differ and both names are neither null
		// nor empty; the two names then go through StringUtils.normalize and StringUtils.areEqual.
		// Example: components 255, 0, 0 against 128, 0, 0 give -1 from the line above, but the
		// result becomes 0 if both colors carry names that compare equal after normalizing. If
		// either name is missing, the -1 stands. For a non-null argument the method returns only 0
		// or -1.
		return (cmp == -1 && !(StringUtils.isNullOrEmpty(getName()) || StringUtils.isNullOrEmpty(color.getName()))
				&& StringUtils.areEqual(StringUtils.normalize(getName()), StringUtils.normalize(color.getName())))
						? 0
						: cmp;
	}

	/**
	 * Compares the color
	 *
	 * @param obj The other color
	 * @return 1 if the other color is null, 0 if the RGB values or the non-empty names match, -1 otherwise
	 */
	@Override
	public int compareTo(Object obj) {
		// Casts without a type check, so an argument that is not a NamedColor throws
		// ClassCastException. A null argument casts without error and reaches compareColor, which
		// returns 1.
		return compareColor((NamedColor) obj);
	}

}
