/*
 * Form for registering a new customer or updating an existing one. setCurrentCustomer fills the
 * fields and switches the button label to update mode. handleRegisterOrUpdate copies every field
 * into the current customer, or into a new one, and then either edits that customer through the
 * REST client or creates a new customer linked to the current serial number. Which branch runs
 * depends only on whether setCurrentCustomer received a non-null customer before the click.
 */
package com.melvanor.nexor.client.register;

import com.nexor.entity.db.Customer;
import com.nexor.entity.db.SerialNumber;
import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.exception.UnAuthorizedException;
import com.melvanor.nexor.client.ClientController_AC;
import com.ultramixer.laddafx.LaddaButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

public class RegisterController extends ClientController_AC {

    @FXML
    private LaddaButton registerButton;

    @FXML
    private TextField companyTextField;

    @FXML
    private TextField email;

    @FXML
    private PasswordField passwd;

    @FXML
    private TextField firstnameTextField;
    @FXML
    private TextField lastnameTextField;
    @FXML
    private TextField cityTextField;
    @FXML
    private TextField countryTextField;
    @FXML
    private TextField faxTextField;
    @FXML
    private TextField phoneTextField;
    @FXML
    private TextField stateTextField;
    @FXML
    private TextField streetTextField;
    @FXML
    private TextField zipTextField;

    /**
     * Only used when creating a new customer, and it stays null unless setCurrentSerialNumber was
     * called.
     */
    private SerialNumber currentSerialNumber;


    /**
     * Null means register mode and non-null means update mode. customerFromTextfields writes into
     * this same object.
     */
    private Customer currentCustomer;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }


    public void handleRegisterOrUpdate(ActionEvent actionEvent) {
        // Passing currentCustomer overwrites its fields in place before the server call, so the
        // in-memory object holds the form values even if the edit then fails.
        Customer customer = customerFromTextfields(currentCustomer);
        if(currentCustomer != null) {
            try {
                // Both REST exceptions are only printed, so the form gives no sign of success or
                // failure.
                getMainController().getNexorManager().getCustomerRest().edit(customer);

            } catch (NotConnectedException e) {
                e.printStackTrace();
            } catch (UnAuthorizedException e) {
                e.printStackTrace();
            }

        } else {

            try {
                // The serial number is sent only in this branch, so in update mode it has no
                // effect.
                getMainController().getNexorManager().getCustomerRest().createNewCustomerWithSerialNumber(customer, currentSerialNumber);

            } catch (NotConnectedException e) {
                e.printStackTrace();
            } catch (UnAuthorizedException e) {
                e.printStackTrace();
            }

        }

    }

    private void setTextfieldsFromCustomer(Customer customer) {
        // The check is on the field, not the parameter. setCurrentCustomer assigns the field
        // first, so both are the same here, and a null customer leaves the fields and the button
        // label unchanged.
        if(currentCustomer == null) return;
        this.registerButton.setText("Update customer");
        this.firstnameTextField.setText(customer.getFirstname());
        this.lastnameTextField.setText(customer.getLastname());
        this.email.setText(customer.getEmail());
        this.passwd.setText(customer.getPassword());
        this.companyTextField.setText(customer.getCompany());
        this.cityTextField.setText(customer.getCity());
        this.countryTextField.setText(customer.getCountry());
        this.faxTextField.setText(customer.getFax());
        this.phoneTextField.setText(customer.getPhone());
        this.stateTextField.setText(customer.getState());
        this.streetTextField.setText(customer.getStreet());
        this.zipTextField.setText(customer.getZip());
    }

    /**
     * A null argument yields a fresh Customer. Otherwise the given object is changed and returned,
     * with all twelve fields replaced by the current field text.
     */
    private Customer customerFromTextfields(Customer customer) {
        if(customer == null) {
            customer = new Customer();
        }
        customer.setFirstname(firstnameTextField.getText());
        customer.setLastname(lastnameTextField.getText());
        customer.setEmail(email.getText());
        customer.setPassword(passwd.getText());
        customer.setCompany(companyTextField.getText());
        customer.setCity(cityTextField.getText());
        customer.setCountry(countryTextField.getText());
        customer.setFax(faxTextField.getText());
        customer.setPhone(phoneTextField.getText());
        customer.setState(stateTextField.getText());
        customer.setStreet(streetTextField.getText());
        customer.setZip(zipTextField.getText());

        return customer;
    }



    public void setCurrentSerialNumber(SerialNumber currentSerialNumber) {
        this.currentSerialNumber = currentSerialNumber;
    }

    public SerialNumber getCurrentSerialNumber() {
        return currentSerialNumber;
    }


    public void setCurrentCustomer(Customer currentCustomer) {
        // The field must be set before filling, because setTextfieldsFromCustomer decides from the
        // field whether to fill at all.
        this.currentCustomer = currentCustomer;
        setTextfieldsFromCustomer(currentCustomer);
    }

    public Customer getCurrentCustomer() {
        return currentCustomer;
    }

}
