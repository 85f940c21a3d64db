// Stand-in for the maker's UI component library: supplies a TextComponent's text.
package com.lzlm.component.model;

import com.lzlm.component.TextComponent;

public interface TextModel {
	String getText(TextComponent textComponent);
}
