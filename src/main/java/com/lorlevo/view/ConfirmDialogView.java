/*
 * Confirmation dialog on the confirm_dialog.bin layout. Each constructor sets one of listener and
 * model, and the other stays null.
 */
package com.lorlevo.view;

import com.lzlm.component.ButtonComponent;
import com.lzlm.component.TextFieldComponent;
import com.lzlm.component.UI;
import com.lzlm.component.model.TextFieldModel;

import java.util.Hashtable;

/**
 * Asks to confirm. With a MessageListener, confirm calls touch(0) and cancel touch(1); with a
 * ConfirmDialogModel, its tip is shown and confirm calls confirmAction. Either button closes it.
 */
public class ConfirmDialogView extends DefaultView implements TextFieldModel {

	private static final String LABEL_TEXT = "内容";
	private static final String LABEL_BUTTON_OK = "确定";
	private static final String LABEL_BUTTON_CANCEL = "取消";
	private static final String DEFAULT_TIP = "是否继续?";
	private MessageListener listener;
	private ConfirmDialogModel model;

	public ConfirmDialogView(MessageListener listener) {
		super("confirm_dialog.bin");
		this.listener = listener;
	}

	public ConfirmDialogView(ConfirmDialogModel model) {
		super("confirm_dialog.bin");
		this.model = model;
	}

	protected void init(UI ui, Hashtable images, int width, int height) {
		((TextFieldComponent) ui.getComponent(LABEL_TEXT)).setModel(this);
	}

	public String getContent(TextFieldComponent component) {
		// With only a listener the model is null, so the fixed default question is shown.
		return model != null ? model.getTip() : DEFAULT_TIP;
	}

	protected void touchAction(Object target) {
		if (!(target instanceof ButtonComponent)) {
			return;
		}
		String label = ((ButtonComponent) target).getLabel();
		// Buttons are told apart by their layout label: 确定 gives 0, 取消 gives 1, and any other
		// label gives -1, which is ignored without closing.
		int index = LABEL_BUTTON_OK.equals(label) ? 0 : LABEL_BUTTON_CANCEL.equals(label) ? 1 : -1;
		if (index < 0) {
			return;
		}
		// The dialog is removed before the callback runs, so the callback always finds it already
		// closed.
		getParent().removeView(this);
		if (listener != null) {
			listener.touch(index);
		} else if (index == 0) {
			model.confirmAction(this);
		}
	}
}
