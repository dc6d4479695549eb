package org.peltara.gui11;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A dialog window that belongs to a frame.
 */
public class DlgWindow extends Dialog {

	public DlgWindow(Frame parent) {
		super(parent);
	}
}
