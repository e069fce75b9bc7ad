/*
 * Drives the client's main view end to end, with no mocks except one swapped manager. Each test
 * loads the view with a fresh NexorManager, types into whichever matching field is visible, fires
 * buttons by their label and checks the visible pane by id. The registered interceptor runs every
 * test method on the JavaFX application thread, which the toolkit started once in startToolkit.
 * Standard output is redirected into a buffer around each test, so verification codes and licence
 * messages can be read back through printed. The helpers build on one another: register feeds
 * verifiedCustomer, which feeds loggedIn.
 */
package com.melvanor.nexor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvanor.nexor.client.register.RegisterController;
import com.nexor.client.NexorManager;
import com.nexor.client.SerialRest;
import com.nexor.entity.exception.NotConnectedException;
import com.nexor.entity.rest.response.ResponseSerialActivation;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * One test a job: each types into the real fields and fires the real buttons on the FX thread, then
 * reads which of the nine panes is visible.
 */
class ClientLicenseManagerTest {

	/**
	 * Being static, JUnit registers it for the whole class, so every test body runs on the FX
	 * thread; creating a Stage in startShowsOnlyTheSerialAndLoginForms requires that thread.
	 */
	@RegisterExtension
	static final InvocationInterceptor ON_FX_THREAD = new InvocationInterceptor() {
		@Override
		public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
				ExtensionContext extensionContext) throws Throwable {
			// The JUnit thread blocks on this future while the FX thread runs the test body, and
			// completing it, normally or exceptionally, releases that wait.
			CompletableFuture<Void> done = new CompletableFuture<>();
			Platform.runLater(() -> {
				try {
					invocation.proceed();
					done.complete(null);
				} catch (Throwable t) {
					done.completeExceptionally(t);
				}
			});
			// Waits at most 20 seconds; a slower test ends in a TimeoutException thrown by get.
			try {
				done.get(20, TimeUnit.SECONDS);
			} catch (ExecutionException e) {
				// A failed assertion inside the test arrives wrapped in ExecutionException and is
				// unwrapped here, so JUnit reports the original error.
				throw e.getCause();
			}
		}
	};

	/**
	 * Under JUnit's default per-method lifecycle each test gets its own buffer, so codes printed
	 * by earlier tests never reach verificationCode.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so restoreStandardOut can put the real stream back after each test.
	 */
	private final PrintStream standardOut = System.out;
	private Parent root;
	private ClientLicenseManagerController main;

	@BeforeAll
	static void startToolkit() {
		// Platform.startup may run only once per JVM, and a second call throws, which is why this
		// sits in a static BeforeAll method.
		Platform.startup(() -> {
		});
		// Without this, closing the stage in the first test could shut the FX runtime down, and
		// later runLater calls would never run.
		Platform.setImplicitExit(false);
	}

	@BeforeEach
	void catchStandardOut() {
		// Autoflush is on, and the UTF-8 encoding matches the decoding in printed.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void restoreStandardOut() {
		System.setOut(standardOut);
	}

	/** Loads the main view and hands it a manager exactly as ClientLicenseManager.start does. */
	private void load() throws Exception {
		FXMLLoader loader = new FXMLLoader(ClientLicenseManager.class.getResource("ClientLicenseManager.fxml"));
		root = loader.load();
		main = loader.getController();
		main.setNexorManager(new NexorManager());
		main.showSerialOrLogin();
	}

	private List<String> visiblePanes() {
		List<String> visible = new ArrayList<>();
		// Takes the root's first child as the container whose direct children are the panes; each
		// pane's id is what assertShown compares.
		for (Node pane : ((Parent) root.getChildrenUnmodifiable().get(0)).getChildrenUnmodifiable()) {
			if (pane.isVisible()) {
				visible.add(pane.getId());
			}
		}
		return visible;
	}

	private void assertShown(String pane) {
		// Exactly one pane must be visible; two visible panes give a list of size two and fail the
		// check.
		assertEquals(List.of(pane), visiblePanes());
	}

	/** The one node a person can see that matches, as panes share field ids and button texts. */
	private Node find(String selector, Predicate<Node> matches) {
		// lookupAll also returns nodes inside hidden panes, so a node counts only if it and every
		// ancestor are visible. For example, with one email field in a hidden register pane and
		// another in the visible login pane, the login one is returned.
		for (Node node : root.lookupAll(selector)) {
			boolean shown = matches.test(node);
			for (Node up = node; up != null; up = up.getParent()) {
				shown &= up.isVisible();
			}
			if (shown) {
				return node;
			}
		}
		// Reached on a mistyped label or id, or when a different pane than expected is showing.
		throw new AssertionError("nothing shown matches " + selector);
	}

	private TextInputControl field(String id) {
		// The instanceof test skips any non-text node that carries the same id.
		return (TextInputControl) find("#" + id, node -> node instanceof TextInputControl);
	}

	private void type(String id, String text) {
		field(id).setText(text);
	}

	/**
	 * The predicate casts every node with the button style class to Button. fire dispatches the
	 * action at once, so the next step sees its effect.
	 */
	private void click(String text) {
		((Button) find(".button", node -> text.equals(((Button) node).getText()))).fire();
	}

	/**
	 * Needs the login pane to be the visible one holding the email and passwd fields.
	 */
	private void logIn(String email, String password) {
		type("email", email);
		type("passwd", password);
		click("Log in");
	}

	private String printed() {
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Walks from the serialOrLogin pane through serial activation into the register form, filling
	 * only email, password and first name.
	 */
	private void register(String email, String password) {
		click("Serial or login");
		type("serial", "SN-1");
		click("Activate serial");
		type("email", email);
		type("passwd", password);
		type("firstnameTextField", "Ada");
		click("Register");
	}

	private String verificationCode(String email) {
		Matcher matcher = Pattern.compile("Verification code for " + Pattern.quote(email) + ": (\\d{6})").matcher(printed());
		// The captured output becomes the failure message, so a miss shows what was printed.
		assertTrue(matcher.find(), printed());
		return matcher.group(1);
	}

	/** Registers and verifies a customer, ending on the login pane. */
	private void verifiedCustomer(String email, String password) {
		register(email, password);
		click("Serial or login");
		// This first login lands on verifyAccount because the new account is not yet verified.
		logIn(email, password);
		type("verificationCode", verificationCode(email));
		// A correct code leads to the login pane, as verifyingNeedsThePrintedCode asserts.
		click("Verify account");
	}

	private void loggedIn(String email, String password) {
		verifiedCustomer(email, password);
		// The second login succeeds now that the account is verified.
		logIn(email, password);
		assertShown("selectLicense");
	}

	private static String offlineLicense(String product, String validDate, String key) {
		// Joins the three parts with newlines and Base64-encodes the UTF-8 bytes, e.g. Mixer,
		// 2027-01-31 and k1 as three lines.
		return Base64.getEncoder().encodeToString((product + "\n" + validDate + "\n" + key).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void startShowsOnlyTheSerialAndLoginForms() throws Exception {
		Stage stage = new Stage();
		// Goes through the real start method rather than load, so the scene that start builds is
		// the one checked.
		new ClientLicenseManager().start(stage);
		root = stage.getScene().getRoot();
		assertShown("serialOrLogin");
		stage.close();
	}

	@Test
	void activatingASerialOpensRegistrationWithThatSerial() throws Exception {
		load();
		type("serial", "SN-1");
		click("Activate serial");
		assertShown("register");
		// The controller is read reflectively through setAccessible.
		Field field = ClientLicenseManagerController.class.getDeclaredField("registerController");
		field.setAccessible(true);
		RegisterController registerController = (RegisterController) field.get(main);
		assertNotNull(registerController.getCurrentSerialNumber());
		// Before anyone registers, the activated serial has no customer.
		assertNull(registerController.getCurrentSerialNumber().getCustomer());
		// A manager whose serial service throws NotConnectedException checks that a failed
		// activation lands on connectionFailed.
		main.setNexorManager(new NexorManager() {
			@Override
			public SerialRest getSerialRest() {
				return new SerialRest() {
					@Override
					public ResponseSerialActivation activateSerial(String serial) throws NotConnectedException {
						throw new NotConnectedException("unreachable");
					}
				};
			}
		});
		click("Serial or login");
		click("Activate serial");
		assertShown("connectionFailed");
	}

	@Test
	void registeringMakesACustomerThatMustVerify() throws Exception {
		load();
		register("ada@example.org", "secret");
		click("Serial or login");
		logIn("ada@example.org", "secret");
		assertShown("verifyAccount");
	}

	@Test
	void registeringATakenEmailIsRefused() throws Exception {
		load();
		register("ada@example.org", "secret");
		register("ada@example.org", "other");
		// Splitting on the phrase gives one piece more than it occurs, so one occurrence means 2
		// pieces and the second registration printed no code.
		assertEquals(1, printed().split("Verification code").length - 1);
		click("Serial or login");
		// The second password fails, showing that the first registration's password was kept.
		logIn("ada@example.org", "other");
		assertShown("connectionFailed");
	}

	@Test
	void verifyingNeedsThePrintedCode() throws Exception {
		load();
		register("ada@example.org", "secret");
		click("Serial or login");
		logIn("ada@example.org", "secret");
		type("verificationCode", "wrong");
		click("Verify account");
		// A wrong code leaves the verify pane showing.
		assertShown("verifyAccount");
		type("verificationCode", verificationCode("ada@example.org"));
		click("Verify account");
		assertShown("login");
	}

	@Test
	void loggingInNeedsTheRightPasswordAndEnterSubmits() throws Exception {
		load();
		verifiedCustomer("ada@example.org", "secret");
		logIn("ada@example.org", "wrong");
		assertShown("connectionFailed");
		click("Serial or login");
		type("email", "ada@example.org");
		type("passwd", "secret");
		// A raw ENTER key press on the password field replaces the Log in click.
		field("passwd").fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
		assertShown("selectLicense");
	}

	@Test
	void editingTheProfileKeepsTheChangedEmail() throws Exception {
		load();
		loggedIn("ada@example.org", "secret");
		click("Edit profile");
		assertShown("register");
		// The profile form opens prefilled with the logged-in customer's email.
		assertEquals("ada@example.org", field("email").getText());
		type("email", "ada@example.net");
		click("Update customer");
		click("Serial or login");
		// Logging in under the new email proves the edit was kept.
		logIn("ada@example.net", "secret");
		assertShown("selectLicense");
	}

	@Test
	void applyingASelectedLicenseIsRefused() throws Exception {
		load();
		loggedIn("ada@example.org", "secret");
		click("Apply licence");
		// Licence checks report invalid, so applying prints the message and the pane stays on
		// selectLicense.
		assertTrue(printed().contains("license invalid"), printed());
		assertShown("selectLicense");
	}

	@Test
	void usingAnOfflineLicenseRunsTheCheck() throws Exception {
		load();
		click("Use offline licence");
		assertShown("useOfflineLicense");
		type("textOfflineLicense", offlineLicense("Mixer", "2027-01-31", "k1"));
		click("Apply offline licence");
		// Even a well-formed offline licence is reported invalid.
		assertTrue(printed().contains("license invalid"), printed());
		// Cleared so the next assertion sees only output from the malformed attempt.
		out.reset();
		type("textOfflineLicense", "not a licence");
		click("Apply offline licence");
		assertTrue(printed().contains("license invalid"), printed());
	}

	@Test
	void showingTheOfflineLicenseShowsTheAppliedOne() throws Exception {
		load();
		String license = offlineLicense("Mixer", "2027-01-31", "k1");
		click("Use offline licence");
		type("textOfflineLicense", license);
		click("Apply offline licence");
		// The malformed text is rejected without replacing the applied licence, so the show pane
		// displays the first text and its date.
		type("textOfflineLicense", "not a licence");
		click("Apply offline licence");
		click("Show offline licence");
		assertShown("showOfflineLicense");
		assertEquals(license, field("textOfflineLicense").getText());
		assertEquals("2027-01-31", ((Label) root.lookup("#textLicenseValidTime")).getText());
	}
}
