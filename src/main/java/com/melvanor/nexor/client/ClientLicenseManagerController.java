/*
 * Keeps several stacked panes so that one at a time is visible, and gives each pane's controller a
 * link back here so it can ask for the next pane. After FXML injection, initialize pairs each pane
 * with its controller, hands every controller this instance, then hides every pane, so nothing
 * shows until a show method is called. Each show method hides all panes, passes any customer or
 * serial to the target controller, then makes its pane visible. The NexorManager set from outside
 * is shared with the sub-controllers through getNexorManager.
 */
package com.melvanor.nexor.client;

import com.nexor.client.NexorManager;
import com.nexor.entity.db.Customer;
import com.nexor.entity.db.SerialNumber;
import com.melvanor.nexor.client.connection.ConnectionFailedController;
import com.melvanor.nexor.client.helper.StackPane2Controller;
import com.melvanor.nexor.client.login.LoginController;
import com.melvanor.nexor.client.login.SerialOrLoginController;
import com.melvanor.nexor.client.login.SuccessfulController;
import com.melvanor.nexor.client.login.VerifyAccountController;
import com.melvanor.nexor.client.offlineLicense.ShowOfflineLicenseController;
import com.melvanor.nexor.client.offlineLicense.UseOfflineLicenseController;
import com.melvanor.nexor.client.register.RegisterController;
import com.melvanor.nexor.client.selectLicense.SelectLicenseController;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class ClientLicenseManagerController implements Initializable {
		
	@FXML
	private StackPane connectionFailed;

	@FXML
	private StackPane useOfflineLicense;
	
	@FXML
	private StackPane showOfflineLicense;
	
	@FXML
	private VBox serialOrLogin;
	
	@FXML
	private StackPane login;
	
	@FXML
	private StackPane verifyAccount;
	
	@FXML
	private StackPane register;

	@FXML
	private StackPane selectLicense;
	
	@FXML
	private StackPane successful;
	
	/**
	 * Filled only in initControllers; unshowAll and setAllMainController walk just these pairs, so
	 * a pane left out would neither be hidden on a switch nor get its main controller.
	 */
	private ArrayList<StackPane2Controller> stacks = new ArrayList<>();
	
	/**
	 * The FXML loader injects each nested controller by the fx:id of its included pane plus the
	 * Controller suffix, so these names must match the pane fields above.
	 */
	@FXML
	private SerialOrLoginController serialOrLoginController;
	
	@FXML
	private LoginController loginController;
	
	@FXML
	private VerifyAccountController verifyAccountController;
	
	@FXML
	private RegisterController registerController;
	
	@FXML
	private SelectLicenseController selectLicenseController;
	
	@FXML
	private ShowOfflineLicenseController showOfflineLicenseController;
	
	@FXML
	private UseOfflineLicenseController useOfflineLicenseController;
	
	@FXML
	private SuccessfulController successfulController;
	
	@FXML
	private ConnectionFailedController connectionFailedController;
	
	/**
	 * Null until setNexorManager is called; sub-controllers such as login dereference it when
	 * their buttons fire.
	 */
	private NexorManager nexorManager;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		initControllers();
	}

	private void initControllers() {
		stacks.add(new StackPane2Controller(serialOrLogin,   serialOrLoginController));
		stacks.add(new StackPane2Controller(login,           loginController));
		stacks.add(new StackPane2Controller(verifyAccount,   verifyAccountController));
		stacks.add(new StackPane2Controller(register,        registerController));
		stacks.add(new StackPane2Controller(selectLicense,   selectLicenseController));
		stacks.add(new StackPane2Controller(showOfflineLicense,   showOfflineLicenseController));
		stacks.add(new StackPane2Controller(useOfflineLicense,   useOfflineLicenseController));
		stacks.add(new StackPane2Controller(successful,      successfulController));
		stacks.add(new StackPane2Controller(connectionFailed,      connectionFailedController));

		// Must run before any pane is shown, so that getMainController in a sub-controller is not
		// null when its handlers run.
		setAllMainController();
		unshowAll();
	}
	
	private void setAllMainController() {
		for (StackPane2Controller stack : stacks) {
			// SerialOrLoginController overrides this to pass the link on to its nested serial and
			// login controllers.
			stack.getController().setMainController(this);
		}
	}
	
	private void unshowAll() {
		for (StackPane2Controller stack : stacks) {
			stack.getStackedNode().setVisible(false);
		}
	}

	public void showSerialOrLogin() {
		// Hiding first keeps exactly one pane visible; showing first and then hiding all would
		// leave the screen blank.
		unshowAll();
		serialOrLogin.setVisible(true);
	}
	
	public void showLogin(Customer customer) {
		unshowAll();
		// A null customer leaves the email field as it was; otherwise the field is prefilled with
		// the customer's email.
		loginController.setCurrentCustomer(customer);
		login.setVisible(true);
	}
	
	public void showSuccessful() {
		unshowAll();
		successful.setVisible(true);
	}
	
	public void showVerifyAccount(Customer customer) {
		unshowAll();
		verifyAccountController.setCurrentCustomer(customer);
		verifyAccount.setVisible(true);
	}

	public void showRegister(Customer customer, SerialNumber serialNumber) {
		unshowAll();
		registerController.setCurrentCustomer(customer);
		registerController.setCurrentSerialNumber(serialNumber);
		register.setVisible(true);
	}
	
	public void showSelectLicense() {
		unshowAll();
		selectLicense.setVisible(true);
		// The licenses list is reloaded each time the pane is shown, so it reflects the current
		// login.
		selectLicenseController.renewLicensesList();
	}

	public void showOfflineLicense() {
		unshowAll();
		showOfflineLicense.setVisible(true);
		// refresh does nothing in the base class, so this only has an effect if the controller
		// overrides it.
		showOfflineLicenseController.refresh();
	}
	
	public void useOfflineLicense() {
		unshowAll();
		useOfflineLicense.setVisible(true);
		useOfflineLicenseController.refresh();
	}

	public void showConnectionFailed() {
		unshowAll();
		connectionFailed.setVisible(true);
	}

	
	public void setNexorManager(NexorManager nexorManager) {
		this.nexorManager = nexorManager;
	}
	
	public NexorManager getNexorManager() {
		return nexorManager;
	}
}
