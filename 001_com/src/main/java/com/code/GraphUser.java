package com.code;

/**
 * App registration of one tenant (client id, secret, tenant id) and the user it acts for.
 */
public class GraphUser {
	public String clientId;
	public String secret;
	public String tanentId;
	public String userId;
}
