package com.lorlevo.login.view;

import com.framework.view.View;

/**
 * Builds the login screen shown at start, after logout and when the server list closes.
 */
public class LoginViewFactory {

	public static View createLoginView() {
		return new LoginView();
	}
}
