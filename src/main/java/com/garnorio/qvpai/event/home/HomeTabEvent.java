package com.garnorio.qvpai.event.home;

/**
 * Asks the main screen to switch its home tab.
 */
public class HomeTabEvent {

    private int tab;

    public HomeTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
