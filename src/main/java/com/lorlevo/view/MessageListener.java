package com.lorlevo.view;

/**
 * Told which button of a ConfirmDialogView was pressed: 0 confirm, 1 cancel.
 */
public interface MessageListener {
	void touch(int index);
}
