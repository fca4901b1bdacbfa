/*
 * Command-line run of the framework where every argument after the first names a Person that is
 * validated, saved and logged. The first saved person is submitted and updated, then rows are
 * listed using the first argument as a name prefix and counted. Last comes a first page of ten
 * ordered by id.
 */
package com.cylanor.zdk.example;

import com.cylanor.zdk.app.ZAction;
import com.cylanor.zdk.app.ZAppBlock;
import com.cylanor.zdk.app.ZLogger;
import com.cylanor.zdk.domain.ZDAO;
import com.cylanor.zdk.domain.ZEntity;

/**
 * Saves a Person for each name given, submits the first one, then searches by the name prefix.
 * Arguments: prefix name...
 */
public class Example
{
	public static void main(String[] args) throws Exception {
		// Set before any logging so the log file goes under target/.
		ZLogger.gblLogDirectory = "target/";
		ZDAO dao = ZEntity.getDAO();
		Person first = null;
		// Starts at 1 because args[0] is the search prefix.
		for (int i = 1; i < args.length; i++) {
			Person person = (Person) ZEntity.createEntity("person");
			person.setName(args[i]);
			ZAppBlock tx = new ZAppBlock(ZAppBlock.OP_INSERT, person);
			person.doValidate(tx);
			// doValidate requires a non-blank name, so a failing entry is reported and skipped and
			// no row is saved for it.
			if (tx.lastError != null) {
				System.out.println(ZAppBlock.INSERT_FAILURE + ": " + tx.lastError.attrCode + " " + tx.lastError.errorCode);
				continue;
			}
			dao.saveZObject(person);
			System.out.println(ZAppBlock.INSERT_SUCCESS + " id " + person.getId());
			person.logMessage(ZAppBlock.INSERT_SUCCESS + " " + person);
			if (first == null) first = person;
		}
		if (first != null) {
			// onAction changes only the object in memory, so the update call stores the new
			// status.
			first.onAction(ZAction.SUBMIT, "Submit");
			dao.updateZObject(first, null);
		}

		Person byPrefix = new Person();
		byPrefix.setName(args[0]);
		System.out.println("Names starting with " + args[0] + ": " + dao.searchByExample(byPrefix, true, 0, "name"));
		System.out.println("Count: " + dao.getRowCount(byPrefix, true));
		System.out.println("First page of all: " + dao.searchByExample(new Person(), false, 10, "id", 0));
	}
}
