/*
 * Pairs a stacked view node with the controller that drives it, so the main controller can hide
 * every node and link every controller in one loop.
 */
package com.melvanor.nexor.client.helper;

import com.melvanor.nexor.client.ClientController_AC;

import javafx.scene.Node;

public class StackPane2Controller {
	private Node stackedNode;
	private ClientController_AC controller;
	
	public StackPane2Controller(Node stackedNode, ClientController_AC controller) {
		this.stackedNode = stackedNode;
		this.controller  = controller;
	}

	public Node getStackedNode() {
		return stackedNode;
	}

	public void setStackedNode(Node stackedNode) {
		this.stackedNode = stackedNode;
	}

	public ClientController_AC getController() {
		return controller;
	}

	public void setController(ClientController_AC controller) {
		this.controller = controller;
	}
}
