package com.melvanor.nexor.client;

import com.nexor.client.NexorManager;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Starts the client: loads the main view, hands its controller a manager and shows the first pane.
 */
public class ClientLicenseManager extends Application {

	@Override
	public void start(Stage stage) throws Exception {
		FXMLLoader loader = new FXMLLoader(getClass().getResource("ClientLicenseManager.fxml"));
		stage.setScene(new Scene(loader.load()));
		ClientLicenseManagerController controller = loader.getController();
		controller.setNexorManager(new NexorManager());
		controller.showSerialOrLogin();
		stage.show();
	}

	public static void main(String[] args) {
		launch(args);
	}
}
