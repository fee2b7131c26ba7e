/*
 * Stand-in for the handset's Nokia UI API (com.nokia.mid.ui.DirectGraphics), which no registry
 * serves: only the image drawing with a manipulation that the game calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

    int FLIP_HORIZONTAL = 1;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
