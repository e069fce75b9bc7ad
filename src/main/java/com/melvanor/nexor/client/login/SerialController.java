package com.melvanor.nexor.client.login;

import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.exception.UnAuthorizedException;
import com.nexor.entity.rest.response.ResponseSerialActivation;
import com.melvanor.nexor.client.ClientController_AC;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TextField;

public class SerialController extends ClientController_AC {
	@FXML
	private TextField serial;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
	}

	/**
	 * Activates the typed serial and routes by its customer. A verified customer goes to login, an
	 * unverified one to verification, and none to registration with the serial attached. Without an
	 * answer from the service it goes to connection failed.
	 */
	public void handleSerial(ActionEvent actionEvent) {
		ResponseSerialActivation response = null;
		try {
			response = getMainController().getNexorManager().getSerialRest()
					.activateSerial(serial.getText());
		} catch (NotConnectedException e) {
			e.printStackTrace();
		} catch (UnAuthorizedException e) {
			e.printStackTrace();
		}

		
		if (response != null && response.isSuccess())  {
			if (response.getSerialNumber().getCustomer() != null) {
				// getIsVerified is a Boolean; null counts as not verified.
				if (response.getSerialNumber().getCustomer().getIsVerified() != null && response.getSerialNumber().getCustomer().getIsVerified() ) {
					getMainController().showLogin(response.getSerialNumber().getCustomer());
				} else {
					getMainController().showVerifyAccount(response.getSerialNumber().getCustomer());
				}
			} else {
				getMainController().showRegister(
						null,
						response.getSerialNumber());
			}
		} else if (response == null) {
			getMainController().showConnectionFailed();
		} else {
			getMainController().showRegister(
					null,
					response.getSerialNumber());
		}
	}
}
