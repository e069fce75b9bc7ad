/*
 * Controller for the connection-failed pane; it adds no behaviour beyond the inherited
 * main-controller link.
 */
package com.melvanor.nexor.client.connection;

import com.melvanor.nexor.client.ClientController_AC;

import java.net.URL;
import java.util.ResourceBundle;

public class ConnectionFailedController extends ClientController_AC {

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
	}

}
