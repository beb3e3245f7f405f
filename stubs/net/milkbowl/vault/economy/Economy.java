// Stand-in for Vault's Economy: balances by player name, kept in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public boolean hasAccount(String name) {
		return balances.containsKey(name);
	}

	public double getBalance(String name) {
		return balances.getOrDefault(name, 0.0);
	}

	public boolean has(String name, double amount) {
		return getBalance(name) >= amount;
	}

	// Opens the account if there is none.
	public void depositPlayer(String name, double amount) {
		balances.put(name, getBalance(name) + amount);
	}

	/**
	 * Returns void; Vault returns an EconomyResponse.
	 */
	public void withdrawPlayer(String name, double amount) {
		depositPlayer(name, -amount);
	}

	public String format(double amount) {
		return String.format("$%.2f", amount);
	}
}
