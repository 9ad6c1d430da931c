package app.popmenu;

/**
 * pop menu icon 点击回调接口
 */
public interface PopMenuItemListener {
	/**
	 * position is the item's index in the menu's items list.
	 */
	public void onItemClick(PopMenu popMenu, int position);
}
