/*
 * Exercises ZDAO against the Spring-configured Hibernate session factory: bean lookup, save, load,
 * update, merge and delete round trips, sessions being closed when operations fail, example and
 * HQL searches, and entity actions. Saved rows use name prefixes of their own ("Pers", "Q"), so
 * the query counts only see rows this class created.
 */
package com.cylanor.zdk.domain;

import static org.junit.Assert.*;

import com.cylanor.zdk.app.ObjectFactory;
import com.cylanor.zdk.app.ZAction;
import com.cylanor.zdk.app.ZApp;
import com.cylanor.zdk.app.ZAppBlock;
import com.cylanor.zdk.example.Person;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.LockMode;
import org.hibernate.stat.Statistics;
import org.junit.Test;

/**
 * Data access through the DAO and the entity beans of the Spring config, on names of its own.
 */
public class ZDAOTest
{
	/**
	 * JUnit creates a new instance for each test method, so this field is fetched again for each
	 * test.
	 */
	private ZDAO dao = ZEntity.getDAO();

	private Person save(String name) throws Exception {
		// Saving fills in the generated id that the tests then read back through getId.
		Person p = (Person) ZEntity.createEntity("person");
		p.setName(name);
		dao.saveZObject(p);
		return p;
	}

	private Person named(String name) {
		Person p = new Person();
		p.setName(name);
		return p;
	}

	@Test
	public void beanLookUp() {
		assertSame(ObjectFactory.getObjectFactory(), ObjectFactory.getObjectFactory());
		// Entity beans are prototypes, so two lookups give two objects, while the factory itself
		// is one shared instance.
		assertNotSame(ZEntity.createEntity("person"), ZEntity.createEntity("person"));
		assertTrue(ZEntity.createEntity("person") instanceof Person);
		assertNotNull(ZApp.getSessionFactory());
	}

	@Test
	public void persistence() throws Exception {
		Person p = save("Pers");
		assertEquals("Pers", ((Person) dao.getById(Person.class, p.getId())).getName());
		// An id with no row gives null rather than an exception.
		assertNull(dao.getById(Person.class, -1));

		p.setStatus("A");
		// Updates are checked with LockMode.NONE, with a null lock mode and through merge, each
		// read back by id.
		dao.updateZObject(p, LockMode.NONE);
		assertEquals("A", ((Person) dao.getById(Person.class, p.getId())).getStatus());
		p.setStatus("B");
		dao.updateZObject(p, null);
		assertEquals("B", ((Person) dao.getById(Person.class, p.getId())).getStatus());
		p.setStatus("C");
		dao.mergeZObject(p);
		assertEquals("C", ((Person) dao.getById(Person.class, p.getId())).getStatus());

		Person other = save("Pers");
		// Delete takes a blank instance plus an id, so only that row goes and the other row with
		// the same name stays.
		dao.deleteZObject(new Person(), p.getId(), null);
		assertNull(dao.getById(Person.class, p.getId()));
		assertNotNull(dao.getById(Person.class, other.getId()));
	}

	@Test
	public void sessionsCloseOnErrors() throws Exception {
		Statistics stats = ZApp.getSessionFactory().getStatistics();
		stats.setStatisticsEnabled(true);
		// Open minus closed sessions before the failures must equal the same figure afterwards, so
		// each failing call closed the session it opened.
		long open = stats.getSessionOpenCount() - stats.getSessionCloseCount();
		try {
			// "nosuch" stands where the other calls pass the sort property "name", and Person has
			// no such property, so the search throws.
			dao.searchByExample(named("q"), true, 10, "nosuch", 0);
			fail();
		} catch (RuntimeException e) {
		}
		try {
			// Deleting an id with no row throws.
			dao.deleteZObject(new Person(), -1, null);
			fail();
		} catch (RuntimeException e) {
		}
		try {
			// An anonymous ZEntity subclass has no mapping, so counting it throws.
			dao.getRowCount(new ZEntity() {}, false);
			fail();
		} catch (RuntimeException e) {
		}
		assertEquals(open, stats.getSessionOpenCount() - stats.getSessionCloseCount());
	}

	@Test
	public void queries() throws Exception {
		save("Qbert");
		save("Qadir");
		save("Qcole");
		save("Qdan");

		// The match ignores case, so "qbert" finds "Qbert". With the flag true, "q" acts as a
		// prefix and matches all four rows sorted by name, a limit of 2 keeps Qadir and Qbert, and
		// a start of 1 skips Qadir.
		assertEquals(1, dao.searchByExample(named("qbert"), 0, null).size());
		List all = dao.searchByExample(named("q"), true, 0, "name");
		assertEquals(Arrays.asList("Qadir", "Qbert", "Qcole", "Qdan"), names(all));
		assertEquals(2, dao.searchByExample(named("q"), true, 2, "name").size());
		assertEquals(Arrays.asList("Qbert", "Qcole", "Qdan"), names(dao.searchByExample(named("q"), true, 10, "name", 1)));
		assertEquals(all.size(), dao.getRowCount(named("q"), true));
		// The HQL string runs as written.
		assertEquals(Arrays.asList("Qbert"), names(dao.searchByQuery("from Person where name = 'Qbert'", 0)));

		// Other tests' rows also differ from Qbert, so only membership is checked, not the full
		// list.
		List kept = names(dao.searchByNegate(new Person(), "name", "Qbert", "name", 0));
		assertTrue(kept.contains("Qadir"));
		assertFalse(kept.contains("Qbert"));
	}

	private List names(List persons) {
		List names = new ArrayList();
		for (Object p : persons) names.add(((Person) p).getName());
		return names;
	}

	@Test
	public void actions() {
		Person p = named("Act");
		// Null means handled without error: SUBMIT sets the status to the action code, while
		// Person leaves VOID unhandled and status stays null.
		assertNull(p.onAction(ZAction.SUBMIT, "Submit"));
		assertEquals(ZAction.SUBMIT, p.getStatus());
		Person q = named("Act");
		q.onAction(ZAction.VOID, "Void");
		assertNull(q.getStatus());
		Person r = new Person() {
			// Overriding doAction to record an error shows that onAction returns the block's last
			// error.
			public boolean doAction(ZAppBlock tx, String actionCode, String actionCaption) {
				tx.AddError("status", "error.state");
				return true;
			}
		};
		assertEquals("error.state", r.onAction(ZAction.SUBMIT, "Submit").errorCode);
	}
}
