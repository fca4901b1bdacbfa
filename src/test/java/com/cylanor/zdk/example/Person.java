package com.cylanor.zdk.example;

import com.cylanor.zdk.app.ZAction;
import com.cylanor.zdk.app.ZAppBlock;
import com.cylanor.zdk.domain.ZAttribute;
import com.cylanor.zdk.domain.ZEntity;

/**
 * An application's entity, mapped by Person.hbm.xml and declared as the "person" bean in
 * entities.xml.
 */
public class Person extends ZEntity
{
	private long id;
	private String name;
	private String status;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The name is required.
	 */
	public boolean doValidate(ZAppBlock tx) {
		return doValidateAttr(tx, "name", name, true, ZAttribute.ECP_ATTR_REQUIRED);
	}

	/**
	 * Handles SUBMIT by setting the status. Any other code is left unhandled.
	 */
	public boolean doAction(ZAppBlock tx, String actionCode, String actionCaption) {
		if (!ZAction.SUBMIT.equals(actionCode)) return false;
		status = ZAction.SUBMIT;
		tx.setHandled(true);
		return true;
	}

	public String toString() {
		return id + " " + name + " " + status;
	}
}
