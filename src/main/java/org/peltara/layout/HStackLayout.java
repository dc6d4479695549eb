package org.peltara.layout;

/**
 * A StackLayout turned: lays its components out left to right. The String given with add()
 * places a component across the height: "North" or "Top" at the top, "South" or "Bottom" at the
 * bottom, "Fill" across the whole height, anything else centred. The String given to the
 * constructor places the whole row in a wider container: "West" at the left, "East" at the
 * right, anything else in the middle.
 */
public class HStackLayout extends StackLayout {

	public HStackLayout(String position) {
		super(position);
		horizontal = true;
		start = new String[] {"North", "Top"};
		end = new String[] {"South", "Bottom"};
		stackStart = new String[] {"West"};
		stackEnd = new String[] {"East"};
	}

	public HStackLayout() {
		this("Center");
	}
}
