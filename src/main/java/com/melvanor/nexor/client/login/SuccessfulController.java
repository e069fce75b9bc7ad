/*
 * Controller for the success pane; it keeps only the inherited main-controller link and does
 * nothing on initialize.
 */
package com.melvanor.nexor.client.login;

import com.melvanor.nexor.client.ClientController_AC;

import java.net.URL;
import java.util.ResourceBundle;

public class SuccessfulController extends ClientController_AC {

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
	}
}
