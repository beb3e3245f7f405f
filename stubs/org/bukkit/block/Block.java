// Stand-in for the server API's Block: the state it holds (a Sign), or null for air.
package org.bukkit.block;

public class Block {
	private final Object state;

	public Block(Object state) {
		this.state = state;
	}

	public Object getState() {
		return state;
	}
}
