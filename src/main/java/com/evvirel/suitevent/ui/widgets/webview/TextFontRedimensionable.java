/*
 * Lets a view's text size be read and set, plus a remembered first size.
 */
package com.evvirel.suitevent.ui.widgets.webview;

public interface TextFontRedimensionable {
    float redimGetTextSize();
    void redimSetTextSize(float size);
    float redimGetFirstTextSize();
    void redimSetFirstTextSize(float size);
}
