package com.lorlevo.view;

/**
 * Gives a ConfirmDialogView its text and what its confirm button does.
 */
public interface ConfirmDialogModel {
	String getTip();

	void confirmAction(ConfirmDialogView view);
}
