// Stand-in for the maker's own animated button library, which no registry serves: a plain button.
package com.ultramixer.laddafx;

import javafx.scene.control.Button;

public class LaddaButton extends Button {
}
