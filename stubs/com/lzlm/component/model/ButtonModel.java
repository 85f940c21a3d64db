// Stand-in for the maker's UI component library: a button's text (null: the button shows its
// label) and, as a ComponentModel, what is painted on it.
package com.lzlm.component.model;

import com.lzlm.component.ButtonComponent;

public interface ButtonModel extends ComponentModel {
	String getButtonText(ButtonComponent component);
}
