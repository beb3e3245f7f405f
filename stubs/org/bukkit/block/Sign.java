// Stand-in for the server API's Sign: four lines; getLines() is the sign's own array.
package org.bukkit.block;

public class Sign {
	private final String[] lines = {"", "", "", ""};

	public String[] getLines() {
		return lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	// The stand-in block holds this state itself, so there is nothing to write back.
	public boolean update() {
		return true;
	}
}
