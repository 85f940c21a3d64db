// Stand-in for the maker's UI component library: supplies a TextFieldComponent's (multi-line) text.
package com.lzlm.component.model;

import com.lzlm.component.TextFieldComponent;

public interface TextFieldModel {
	String getContent(TextFieldComponent component);
}
