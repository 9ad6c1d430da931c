/*
 * Holds a menu tile's title, label and icon, and is handed to each PopSubView as PopMenu builds
 * its grid.
 */
package app.popmenu;

import android.graphics.drawable.Drawable;

public class PopMenuItem {

	public String title;
	public String label;
	public Drawable icon;

	public PopMenuItem(String title, String label, Drawable icon) {
		this.title = title;
		this.label = label;
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getLabel() {
		return label;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
}
