package com.melvanor.nexor.client.login;

import com.nexor.entity.db.Customer;
import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.exception.UnAuthorizedException;
import com.nexor.entity.rest.response.ResponseCustomerVerification;
import com.melvanor.nexor.client.ClientController_AC;
import com.ultramixer.laddafx.LaddaButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TextField;

public class VerifyAccountController extends ClientController_AC {

	@FXML
	private LaddaButton verifyAccountButton;
	
	@FXML
	private TextField verificationCode;
	
	private Customer currentCustomer;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Sends the entered code for the current customer. Only a success moves on to login with the
	 * same customer, which prefills its email, and an unreachable server goes to connection failed;
	 * otherwise the view stays as is.
	 */
	public void handleVerify(ActionEvent actionEvent) {
		ResponseCustomerVerification response;
		try {
			response = getMainController().getNexorManager().getCustomerRest()
					.verify(currentCustomer, verificationCode.getText());
			if (response.isSuccess()) {
				getMainController().showLogin(currentCustomer);
			}
		} catch (NotConnectedException e) {
			e.printStackTrace();
			getMainController().showConnectionFailed();
		} catch (UnAuthorizedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set by showVerifyAccount before the pane is shown; may be null.
	 */
	public void setCurrentCustomer(Customer currentCustomer) {
		this.currentCustomer = currentCustomer;
	}
	
	public Customer getCurrentCustomer() {
		return currentCustomer;
	}
}
