/*
 * Builds one Spring bean factory from applicationContext.xml on the classpath on the first
 * getObjectFactory call, then hands out beans by name through getObject. The factory and the
 * initialized flag are static, so all callers share one configuration.
 */
package com.cylanor.zdk.app;

import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class ObjectFactory {

	private static boolean initialized = false;
	private static XmlBeanFactory factory;

	// Private constructor prevents instantiation from other classes
	private ObjectFactory() {
		initialize();
	}

	private static ObjectFactory instance;

	public static synchronized ObjectFactory getObjectFactory() {
		// The method is synchronized, so two first calls cannot both load the XML; once
		// initialized is set, the cached instance is returned.
		if (initialized)
			return instance;

		instance = new ObjectFactory();
		return instance;
	}

	private void initialize() {
		if (initialized)
			return;

		ClassPathResource res = new ClassPathResource("applicationContext.xml");
		factory = new XmlBeanFactory(res);
		initialized = true;
		System.out
				.println("[Object Factory] object factory initialized from spring config!!!");
	}

	public Object getObject(String classname) {
		Object o = factory.getBean(classname);
		return o;
	}
}
