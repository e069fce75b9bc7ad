/*
 * Takes a pasted encrypted license and applies it: handleApplyClick hands the text to the manager,
 * then starts a license check with no specific license and reacts to the result through a
 * listener.
 */
package com.melvanor.nexor.client.offlineLicense;

import com.nexor.client.LicenseNotificationListener;
import com.melvanor.nexor.client.ClientController_AC;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TextArea;

public class UseOfflineLicenseController extends ClientController_AC {

    @FXML
    private TextArea textOfflineLicense;

    public UseOfflineLicenseController() {

    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * The text is used exactly as typed, with no trimming or empty check before it reaches the
     * manager.
     */
    public void handleApplyClick(ActionEvent actionEvent) {
        String encryptedLicense = textOfflineLicense.getText();
        // An IOException is only printed, and the check below still starts, so it runs on whatever
        // license state the manager holds at that point.
        try {
            getMainController().getNexorManager().setEncryptedLicense(encryptedLicense);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The check results are written to standard output; a valid license also shows the
        // successful pane.
        getMainController().getNexorManager().startLicenseCheck(null, new LicenseNotificationListener() {
            @Override
            public void licenseValid() {
                System.out.println("license valid");
                getMainController().showSuccessful();
            }

            @Override
            public void licenseInvalid() {
                System.out.println("license invalid");
            }

            @Override
            public void licenseOverdue() {
                System.out.println("license overdue");
            }

        });
    }

    /**
     * Nothing is reloaded, so the text area keeps whatever was last entered.
     */
    @Override
    public void refresh() {

    }
}
