package com.melvanor.nexor.client;

import javafx.fxml.Initializable;

/**
 * Base for every view controller; the main controller hands itself in after FXML loading.
 */
public abstract class ClientController_AC implements Initializable {
	
	protected ClientLicenseManagerController mainController;
	
	public void setMainController(ClientLicenseManagerController mainController) {
		this.mainController = mainController;
	}
	
	public ClientLicenseManagerController getMainController() {
		return mainController;
	}

	/**
	 * Called by the main controller when it shows a pane whose data can change; does nothing here.
	 */
	public void refresh() {
	}
}
