/*
 * Sends the typed email and password as a login through the shared manager and routes by the
 * outcome. Success opens license selection, a verification-needed error opens account
 * verification, and any other NexorBaseException opens connection failed. Pressing Enter in the
 * password field fires the login button.
 */
package com.melvanor.nexor.client.login;

import com.nexor.entity.db.Customer;
import com.nexor.entity.exception.CustomerVerificationNeededException;
import com.nexor.entity.exception.NexorBaseException;
import com.nexor.entity.rest.UserLogin;
import com.melvanor.nexor.client.ClientController_AC;
import com.ultramixer.laddafx.LaddaButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class LoginController extends ClientController_AC {

	@FXML
	private PasswordField passwd;
	
	@FXML
	private TextField email;
	
	@FXML
	private LaddaButton loginButton;

	private Customer currentCustomer;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		passwd.setOnKeyPressed(new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				if (event.getCode().equals(KeyCode.ENTER)) {
					// Firing the button runs its action handler, so Enter behaves exactly like a
					// click.
					loginButton.fire();
				}
			}
		});
	}
	
	public void handleLogin(ActionEvent actionEvent) {
		UserLogin userLogin = new UserLogin();
		userLogin.setEmail(email.getText());
		userLogin.setPass(passwd.getText());
		try {
			getMainController().getNexorManager().login(userLogin);
		} catch (CustomerVerificationNeededException e) {
			e.printStackTrace();
			// No customer is passed, so the verification view's current customer is set to null.
			getMainController().showVerifyAccount(null);
			return;
		} catch (NexorBaseException e) {
			e.printStackTrace();
			getMainController().showConnectionFailed();
			return;
		}
		
		// Reached only when login threw nothing, because both catch branches return.
		getMainController().showSelectLicense();
	}

	public void setCurrentCustomer(Customer currentCustomer) {
		this.currentCustomer = currentCustomer;
		
		// A null customer leaves whatever email was already typed.
		if (this.currentCustomer != null) {
			email.setText(this.currentCustomer.getEmail());
		}
	}
	
	public Customer getCurrentCustomer() {
		return currentCustomer;
	}
}
