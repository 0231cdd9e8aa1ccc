// Stand-in for the kankan android-wheel library: the items a WheelView shows.
package kankan.wheel.widget;

public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);

	/** The longest item, in characters; used to size the wheel. */
	int getMaximumLength();
}
