/*
 * Mutable email and password pair passed to the login action.
 */
package com.jalnetor.filebrowser.login.model;

public class Credentials {

	public String email;
	public String password;

}
