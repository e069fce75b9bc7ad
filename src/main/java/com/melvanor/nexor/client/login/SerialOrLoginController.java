/*
 * Container controller for the combined serial and login pane; its setMainController passes the
 * main controller on to its nested serial and login controllers, which the main controller's loop
 * does not reach.
 */
package com.melvanor.nexor.client.login;

import com.melvanor.nexor.client.ClientController_AC;
import com.melvanor.nexor.client.ClientLicenseManagerController;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;

public class SerialOrLoginController extends ClientController_AC {

	@FXML
	private LoginController loginController;

	@FXML
	private SerialController serialController;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}

	@Override
	public void setMainController(ClientLicenseManagerController mainController) {
		super.setMainController(mainController);

		// Each nested controller is null when its include is absent from the FXML, so it is
		// skipped.
		if (serialController != null) {
			serialController.setMainController(mainController);
		}

		if (loginController != null) {
			loginController.setMainController(mainController);
		}
	}

}
