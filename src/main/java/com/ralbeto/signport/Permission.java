/*
 * Maps each guarded action to the permission node string that getPermission returns, covering the
 * warp commands and the placing, breaking and use of sign ports.
 */
package com.ralbeto.signport;

public enum Permission {
	HELP("signport.help"),
	CREATE("signport.warp.create"),
	REMOVE("signport.warp.remove"),
	LIST("signport.list"),
	SETUP("signport.setup"), 
	CREATE_SIGNPORT("signport.sign.create"),
	REMOVE_SIGNPORT("signport.sign.remove"),
	USE_SIGNPORT("signport.use");

	private final String permission;
	
	private Permission(String perm) {
		permission = perm;
	}
	
	public String getPermission() {
		return permission;
	}
}
