/*
 * Shows the current license as encrypted text together with its UTC validity date, and lets the
 * user save that license to a file. refresh reads both values from the manager held by the main
 * controller. handleApplySave asks for a target path with a save dialog, suggesting a name built
 * from the validity date and the license file encryption key, then passes the license and file to
 * the manager. Save failures are printed as stack traces and not shown in the UI.
 */
package com.melvanor.nexor.client.offlineLicense;

import com.nexor.client.NexorManager;
import com.nexor.entity.db.License;
import com.nexor.entity.exception.LicenseInvalidException;
import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.exception.UnAuthorizedException;
import com.melvanor.nexor.client.ClientController_AC;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.stage.FileChooser;

public class ShowOfflineLicenseController extends ClientController_AC {




    @FXML
    private Label textLicenseValidTime;

    @FXML
    private TextArea textOfflineLicense;

    public ShowOfflineLicenseController() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    public void handleApplySave(ActionEvent actionEvent) {
        // The license is read again at click time rather than taken from the last refresh, so the
        // license saved is the one the manager holds now.
        final License license = getMainController().getNexorManager().getCurrentLicense();
        FileChooser fileChooser = new FileChooser();
        // The filter comes from NexorManager's default, so the dialog lists and suggests files by
        // that extension.
        FileChooser.ExtensionFilter extFilter = NexorManager.getDefaultLicenseFileFilter();
        fileChooser.getExtensionFilters().add(extFilter);
        // Both values are joined by string concatenation, so their toString forms end up in the
        // suggested name.
        fileChooser.setInitialFileName("License_" +  license.getLicenseValidDateUTC() + "_" + license.getEncryptionKeyForLicenseFile());
        // Passing null gives the dialog no owner window, and the call blocks until the user closes
        // it.
        File file = fileChooser.showSaveDialog(null);
        // Each of the four checked exceptions is caught separately and only printed, so the user
        // gets no feedback on failure.
        try {
            getMainController().getNexorManager().saveLicenseKeyFile(license, file);
        } catch (UnAuthorizedException e) {
            e.printStackTrace();
        } catch (LicenseInvalidException e) {
            e.printStackTrace();
        } catch (NotConnectedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void refresh() {
        String cryptedLicense = getMainController().getNexorManager().getCryptedLicense();
        textOfflineLicense.setText(cryptedLicense);
        // The "" prefix turns the date into a String for the label, whatever its type.
        textLicenseValidTime.setText("" +getMainController().getNexorManager().getCurrentLicense().getLicenseValidDateUTC());
    }

}
