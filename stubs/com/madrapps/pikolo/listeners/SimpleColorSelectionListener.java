// Stand-in for the colour picker's listener.
package com.madrapps.pikolo.listeners;

public class SimpleColorSelectionListener {

    public void onColorSelected(int color) {
    }
}
