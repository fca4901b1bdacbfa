/*
 * getSetting returns its default unchanged, getSessionFactory fetches the sessionFactory bean
 * through ObjectFactory, and getUserID returns a fixed ID.
 */
package com.cylanor.zdk.app;

import org.hibernate.SessionFactory;

public class ZApp 
{
	public Object getSetting(String paramName, String defValue)
	{
		return defValue;
	}
	
	static public SessionFactory getSessionFactory() {
		ObjectFactory of = ObjectFactory.getObjectFactory();
		SessionFactory sf = (SessionFactory)of.getObject("sessionFactory");
		return sf;
	}

	static public String getUserID() {
		return "demo_user";
	}
}
