/*
 * Lets a logged-in customer pick one of their licenses and apply it. initialize binds the combo
 * box to an observable list and makes its cells show product names. renewLicensesList refills that
 * list from the customer in the manager's access token. handleApplyClick starts a check for the
 * chosen license and then writes the current license to a key file. handleEditProfile opens the
 * registration form with the logged-in customer, or none.
 */
package com.melvanor.nexor.client.selectLicense;

import com.nexor.client.LicenseNotificationListener;
import com.nexor.entity.db.Customer;
import com.nexor.entity.db.License;
import com.nexor.entity.exception.LicenseInvalidException;
import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.exception.UnAuthorizedException;
import com.melvanor.nexor.client.ClientController_AC;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

public class SelectLicenseController extends ClientController_AC {

    @FXML
    private ComboBox<License> cbSelectedLicenses;

    /**
     * Backing list bound to the combo box once in initialize, so later changes to its contents
     * show up without setting the items again.
     */
    private ObservableList<License> licenseList;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        licenseList = FXCollections.observableArrayList();
        cbSelectedLicenses.setItems(licenseList);

        //setup showing name of products in listbox
        cbSelectedLicenses.setCellFactory(new Callback<ListView<License>, ListCell<License>>() {
            @Override
            public ListCell<License> call(ListView<License> p) {

                final ListCell<License> cell = new ListCell<License>() {
                    @Override
                    protected void updateItem(License item, boolean empty) {
                        super.updateItem(item, empty);

                        // Cells are reused while scrolling, so an empty cell must clear its text
                        // or it would keep a previous product name.
                        if (item != null) {
                            setText(item.getProduct().getName());
                        } else {
                            setText(null);
                        }

                    }

                };
                return cell;
            }
        });

    }


    public void renewLicensesList() {
        // This needs a non-null access token with a customer, so call it only after login.
        List<License> licenses = getMainController().getNexorManager().getAccessToken().getCustomer().getLicenses();
        // setAll replaces the contents rather than appending, so repeated calls do not duplicate
        // entries.
        licenseList.setAll(licenses);
    }


    public void handleApplyClick(ActionEvent actionEvent) {
        // This is null when nothing is selected, and it is passed on unchanged.
        License selectedLicense = cbSelectedLicenses.getSelectionModel().getSelectedItem();
        getMainController().getNexorManager().startLicenseCheck(selectedLicense, new LicenseNotificationListener() {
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

        // The save runs as soon as startLicenseCheck returns, whatever the listener later reports,
        // and the relative path resolves against the working directory.
        try {
            getMainController().getNexorManager().saveCurrentLicenseKeyFile(new File("ultramixer.um6key"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NotConnectedException e) {
            e.printStackTrace();
        } catch (UnAuthorizedException e) {
            e.printStackTrace();
        } catch (LicenseInvalidException e) {
            e.printStackTrace();
        }

    }

    public void handleEditProfile(ActionEvent actionEvent) {
        Customer customer = null;
        // Without an access token the customer stays null, so the form opens in register mode
        // instead of update mode.
        if(getMainController().getNexorManager().getAccessToken() != null) {
            customer = getMainController().getNexorManager().getAccessToken().getCustomer();
        }
        getMainController().showRegister(customer, null);
    }
}
