// Stand-in for the host translation framework.
package com.e1c.langtool.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewPart;

/** Finds and reloads the open views. */
public final class ViewUtils {

	/** The composites of the open views by id; each holds its view as data. */
	private static final Map<String, Composite> PARENTS = new HashMap<>();

	/** Shows a view in a composite, as the host does when it opens the view. */
	public static void showView(String id, IViewPart view, Composite parent) {
		parent.setData(view);
		PARENTS.put(id, parent);
		view.createPartControl(parent);
		parent.layout(true, true);
	}

	/** Returns the open view of an id, or {@code null}. */
	public static IViewPart getView(String id) {
		Composite parent = PARENTS.get(id);
		return parent == null || parent.isDisposed() ? null : (IViewPart)parent.getData();
	}

	/** Builds the controls of the open view of an id again. */
	public static void reloadView(String id) {
		Composite parent = PARENTS.get(id);
		for(Control child : parent.getChildren()) {
			child.dispose();
		}
		showView(id, (IViewPart)parent.getData(), parent);
	}
}
