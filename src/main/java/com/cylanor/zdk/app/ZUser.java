/*
 * Holds a user's ID, login, names and group behind getters and setters. getFullName recomputes
 * fullName from the current first and last names on each call, so the setters never leave it
 * stale.
 */
package com.cylanor.zdk.app;

public class ZUser 
{
	
	protected String userID;
	protected String loginName;
	protected String firstName;
	protected String lastName;
	protected String fullName;
	protected String group;

	
	
	public ZUser()
	{
		
	}

	public ZUser(String userId, String loginName, String firstName, String lastName, String group)
	{
		this.userID = userId;
		this.loginName = loginName;
		this.firstName = firstName;
		this.lastName = lastName;
		this.group = group;
		this.fullName = firstName+" "+lastName;
	}

	
	/**
	 * Null parts become empty; for example, first name Ann with a null last name gives "Ann ".
	 * When both parts are null or blank, the login name is returned instead.
	 */
	public String getFullName() {
		fullName = (firstName==null ? "" : firstName)+" "+(lastName==null ? "" : lastName);
		if (fullName.trim().equalsIgnoreCase(""))
			fullName = loginName;
		return fullName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getGroup() {
		return group; 
	}

	public String getLastName() {
		return lastName;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getUserID() {
		return userID;
	}

	public void setFirstName(String i_firstName) {
		this.firstName = i_firstName;
	}

	public void setGroup(String i_group) {
		this.group = i_group;
	}


	public void setLastName(String i_lastName) {
		this.lastName = i_lastName;
	}

	public void setLoginName(String i_loginName) {
		this.loginName = i_loginName;
	}

	public void setUserID(String i_userId) {
		this.userID = i_userId;
	}
	
	
	
	
}
