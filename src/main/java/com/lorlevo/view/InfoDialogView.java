/*
 * Message dialog. The layout's 内容 text field reads its text from this view, and the 确定 button
 * removes the view from its parent.
 */
package com.lorlevo.view;

import com.lzlm.component.ButtonComponent;
import com.lzlm.component.TextFieldComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TextFieldModel;

import java.util.Hashtable;

/**
 * Shows a message until its button closes it; the scrolling form has a taller text area for long
 * descriptions.
 */
public class InfoDialogView extends DefaultView implements TextFieldModel {

	private static final String LABEL_TEXT = "内容";
	private static final String LABEL_BUTTON_OK = "确定";
	private final String text;

	public InfoDialogView(String text) {
		this(text, false);
	}

	public InfoDialogView(String text, boolean scroll) {
		// The flag only picks the layout. Both forms show the same text the same way.
		super(scroll ? "info_scroll_dialog.bin" : "info_dialog.bin");
		this.text = text;
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		((TextFieldComponent) ui.getComponent(LABEL_TEXT)).setModel(this);
	}

	public String getContent(TextFieldComponent component) {
		// A null message shows as an empty text.
		return text == null ? "" : text;
	}

	protected void touchAction(Object target) {
		if (target instanceof ButtonComponent
				&& LABEL_BUTTON_OK.equals(((ButtonComponent) target).getLabel())) {
			getParent().removeView(this);
		}
	}
}
