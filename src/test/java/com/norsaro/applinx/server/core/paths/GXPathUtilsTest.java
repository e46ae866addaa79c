/*
 * Checks that sorting a step's actions puts its put actions in screen-position order inside the
 * same vector it was given. A helper builds each put action with a resolved position and a
 * sequence number.
 */
package com.norsaro.applinx.server.core.paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norsaro.core_tech.entities.element.Action_Element;

import java.util.Vector;

import org.junit.Test;

public class GXPathUtilsTest {

	/**
	 * Builds an action of type 1, the kind this test treats as a put. The sequence tells apart
	 * actions that share a position.
	 */
	private static Action_Element put(int position, int sequence) {
		Action_Element action = new Action_Element();
		action.setType(1);
		action.setResolvedPosition(position);
		action.setSequence(sequence);
		return action;
	}

	/** Auto input sort types the put actions of a step in screen order, in place. */
	@Test
	public void sortsPutActionsByScreenPosition() {
		// b and c share position 90 but are added as c then b, so expecting b before c means a tie
		// comes out in sequence order, not insertion order.
		Action_Element a = put(400, 0), b = put(90, 1), c = put(90, 2), d = put(1, 3);
		Vector<Action_Element> actions = new Vector<Action_Element>();
		actions.add(a);
		actions.add(c);
		actions.add(b);
		actions.add(d);

		Vector sorted = GXPathUtils.sortStepActions(actions);

		// assertSame proves the vector returned is the one passed in, sorted in place.
		assertSame(actions, sorted);
		assertSame(d, sorted.get(0));
		assertSame(b, sorted.get(1));
		assertSame(c, sorted.get(2));
		assertSame(a, sorted.get(3));
		assertEquals(4, sorted.size());
	}
}
