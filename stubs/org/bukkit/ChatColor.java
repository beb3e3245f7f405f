// Stand-in for the server API's ChatColor: the colours this plug-in uses; toString() is the code.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), YELLOW('e'), GREEN('a'), GRAY('7'), RED('c'), ITALIC('o'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
